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
	public boolean onTouch(View arg0, MotionEvent arg1) {
		/*consume all touch events*/
		return true;
	}
}
