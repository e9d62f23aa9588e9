package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * A page listener that is also told when the pager's adapter changes.
 */
public interface OnAdapterChangeListener extends OnPageChangeListener {
	default void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
	}
}
