/*
 * Pre-draw listener that, only on the fragment's first launch, stores the trailer image's measured
 * height and width as the fragment's original size. It then clears the flag so later passes skip
 * this step.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class PreDrawSizer implements ViewTreeObserver.OnPreDrawListener{
	final PDMyStudiesDetailFragment fragment;
	
	public PreDrawSizer(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreDraw() {
		/*get trailer image height and width on load*/
		if(PDMyStudiesDetailFragment.isFirstLaunch(fragment)){
			PDMyStudiesDetailFragment.setOriginalHeight(fragment, PDMyStudiesDetailFragment.getTrailerImage(fragment).getMeasuredHeight());
			PDMyStudiesDetailFragment.setOriginalWidth(fragment, PDMyStudiesDetailFragment.getTrailerImage(fragment).getMeasuredWidth());
			PDMyStudiesDetailFragment.clearFirstLaunch(fragment);
		}
		
		// Returning true lets every draw pass go ahead.
		return true;
	}

}
