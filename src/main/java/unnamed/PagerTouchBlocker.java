/*
 * Touch listener that returns true for every event, so the view it is attached to consumes each
 * touch; the stored activity is never read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDPagerViewFragmentActivity;

public final class PagerTouchBlocker implements View.OnTouchListener{
	final PDPagerViewFragmentActivity activity;
	
	public PagerTouchBlocker(PDPagerViewFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		/*consume all touch events*/
		return true;
	}
}
