/*
 * Touch listener that returns true for every event, so any view it is set on consumes every touch;
 * the fragment reference is not used.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class VideoTouchBlocker implements View.OnTouchListener{
	final PDMyStudiesDetailFragment fragment;
	
	public VideoTouchBlocker(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
