/*
 * Relays ViewPager events to a PagerTitleStrip: scroll offsets move the titles, and a page
 * selection or adapter data change rewrites the title text. An adapter swap is passed on to the
 * strip. The last reported scroll state is kept, so a selection rewrites text only while the pager
 * is idle (state 0).
 */
package android.support.v4.view;

import android.database.DataSetObserver;

import unnamed.OnAdapterChangeListener;
import unnamed.OnPageChangeListener;

public final class PagerTitleStripObserver extends DataSetObserver implements OnPageChangeListener, OnAdapterChangeListener {
	private int scrollState;
	
	final PagerTitleStrip strip;
	public PagerTitleStripObserver(PagerTitleStrip strip) {
		this.strip = strip;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset) {
        // Past halfway the next page counts as current. For example, position 2 with offset 0.6
        // reaches the strip as position 3 with offset 0.6.
        if (positionOffset > 0.5f) {
            // Consider ourselves to be on the next page
            position += 1;
        }
        strip.updateTextPositions(position, positionOffset);
	}

	@Override
	public final void onPageSelected(int position) {
        if (scrollState == 0) {
            // Only update the text here if we're not dragging or settling.
        	strip.updateText(strip.mPager.getCurrentItem(), strip.mPager.getAdapter());
        }
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		this.scrollState = state;
	}

	@Override
	public final void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
		strip.updateAdapter(oldAdapter, newAdapter);
	}

	@Override
	public final void onChanged() {
		strip.updateText(strip.mPager.getCurrentItem(), strip.mPager.getAdapter());
	}
}
