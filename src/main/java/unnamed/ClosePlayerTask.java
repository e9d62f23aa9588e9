/*
 * Releases the activity's media player on a background thread, then hides the activity's surface
 * view on the UI thread once that work is done.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class ClosePlayerTask extends AsyncTask {
	final PDMediaPlayerActivity activity;

	@Override
	protected final Object doInBackground(Object... args) {
		return releasePlayer();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		if (PDMediaPlayerActivity.getSurfaceView(activity) != null) {
			PDMediaPlayerActivity.getSurfaceView(activity).setVisibility(View.GONE);
		}

	}

	public ClosePlayerTask(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}

	private Void releasePlayer() {
		try {
			if (PDMediaPlayerActivity.getMediaPlayer(activity) != null) {
				PDMediaPlayerActivity.getMediaPlayer(activity).release();
				PDMediaPlayerActivity.clearMediaPlayer(activity);
			}
		} catch (Exception e) {
			// A failure during release is only printed, so the task still finishes and
			// onPostExecute still hides the surface.
			e.printStackTrace();
		}
		return null;
	}

}
