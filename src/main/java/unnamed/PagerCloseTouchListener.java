/*
 * Touch listener that clears the pager activity's skip-history flag on any touch. It returns
 * false, so the touch still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;

public final class PagerCloseTouchListener implements View.OnTouchListener{
	final PDPagerViewFragmentActivity activity;
	
	public PagerCloseTouchListener(PDPagerViewFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PDPagerViewFragmentActivity.setSkipHistory(activity, false);
		return false;
	}
}
