package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

/**
 * <p/>
 * Loads the content in the background, then shows the trailer image in place of the video surface.
 *
 */
public final class ContentLoadTask extends AsyncTask {
	final PDMyStudiesDetailFragment fragment;

	public ContentLoadTask(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object... pArr) {
		// This runs off the UI thread, so loadContent must not touch views.
		fragment.loadContent();

		return null;
	}

	@Override
	protected void onPostExecute(Object params) {
		// Runs on the UI thread and swaps the video surface for the trailer image only when the
		// surface exists.
		super.onPostExecute((Void) params);
		if (PDMyStudiesDetailFragment.getVideoSurface(fragment) != null) {
			PDMyStudiesDetailFragment.getVideoSurface(fragment).setVisibility(View.GONE);
			PDMyStudiesDetailFragment.getTrailerImage(fragment).setVisibility(View.VISIBLE);
		}
	}
}
