package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;

public final class PagerCloseTouchListener implements View.OnTouchListener{
	final PDPagerViewFragmentActivity activity;
	
	private PagerCloseTouchListener(PDPagerViewFragmentActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored.
	 */
	public PagerCloseTouchListener(PDPagerViewFragmentActivity activity, byte b){
		this(activity);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		PDPagerViewFragmentActivity.setSkipHistory(activity, false);
		// Returning false leaves the event unconsumed, so normal touch handling still runs.
		return false;
	}
}
