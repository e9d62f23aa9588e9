/*
 * Releases the first player on a background thread, then on the UI thread hides the first surface
 * and shows the first online button. The reference is cleared after release, so later callbacks
 * create a new player instead of touching the released one.
 */
package unnamed;

import android.os.AsyncTask;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class ReleasePlayerTask extends AsyncTask {
	final PDAboutFragmentActivity activity;
	
	public ReleasePlayerTask(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
    private Void releasePlayer() {
	  try {
		  // If the player is already null the release is skipped. Any failure is logged and the
		  // task still finishes normally.
		  if (PDAboutFragmentActivity.getFirstPlayer(this.activity) != null) {
			  PDAboutFragmentActivity.getFirstPlayer(this.activity).release();
			  PDAboutFragmentActivity.setFirstPlayer(this.activity, null);
		  }
	  } catch (Exception ex) {
		  ex.printStackTrace();
	  }
	  return null;
    }
    
    @Override
	protected final Object doInBackground(Object[] params) {
		return this.releasePlayer();
	}
    
    @Override
	protected final void onPostExecute(Object param) {
		super.onPostExecute((Void) param);
		try {
			// When the surface reference is null, neither view changes; failures here are only
			// logged.
			if (PDAboutFragmentActivity.getFirstSurface(this.activity) != null) {
				PDAboutFragmentActivity.getFirstSurface(this.activity).setVisibility(android.view.View.GONE);
				PDAboutFragmentActivity.getFirstOnlineButton(this.activity).setVisibility(android.view.View.VISIBLE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
