package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A ViewPager page listener whose scroll callback takes the position and offset only.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	void onPageScrolled(int position, float positionOffset);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		onPageScrolled(position, positionOffset);
	}
}
