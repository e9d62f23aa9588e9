/*
 * Releases the second player on a background thread, then on the UI thread hides the second
 * surface and shows the second online button. The reference is cleared after release, so later
 * callbacks create a new player instead of touching the released one.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PreviewReleaseTask extends AsyncTask {
	final PDAboutFragmentActivity activity;
	
	public PreviewReleaseTask(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
    private Void releasePlayer() {
	  try {
		  // If the player is already null the release is skipped. Any failure is logged and the
		  // task still finishes normally.
		  if (PDAboutFragmentActivity.getSecondPlayer(this.activity) != null) {
			  PDAboutFragmentActivity.getSecondPlayer(this.activity).release();
			  PDAboutFragmentActivity.setSecondPlayer(this.activity, (MediaPlayer) null);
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
			if (PDAboutFragmentActivity.getSecondSurface(this.activity) != null) {
				PDAboutFragmentActivity.getSecondSurface(this.activity).setVisibility(android.view.View.GONE);
				PDAboutFragmentActivity.getSecondOnlineButton(this.activity).setVisibility(android.view.View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
