/*
 * Returning true from onTouch consumes every event, including down events, so the attached view's
 * own click and long-click handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

/**
 * This class blocks touches (Override the OnTouchListener)
 *
 */
public final class ViewTouchBlocker implements View.OnTouchListener{
	final PDMyStudiesDetailFragment fragment;
	
	public ViewTouchBlocker(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;			
	}
}
