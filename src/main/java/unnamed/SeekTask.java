/*
 * Applies a finished seek bar drag. In the background it seeks the activity's player to the
 * listener's stored progress, then on the UI thread shows that position as mm:ss. Both steps act
 * only while the player is playing.
 */
package unnamed;

import android.os.AsyncTask;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

final class SeekTask extends AsyncTask {
	final ProgressSeekListener listener;

	SeekTask(ProgressSeekListener listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... args) {

		// Nothing happens unless the player is playing.
		if (PDMediaPlayerActivity.getMediaPlayer(listener.activity) != null && PDMediaPlayerActivity.getMediaPlayer(listener.activity).isPlaying() && listener.progress >= 0) {
			PDMediaPlayerActivity.getMediaPlayer(listener.activity).seekTo(listener.progress);
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {

		if (PDMediaPlayerActivity.getMediaPlayer(listener.activity) != null && PDMediaPlayerActivity.getMediaPlayer(listener.activity).isPlaying()) {
			// The listener's progress is rewritten in seconds here. For example, 61,000 ms becomes
			// 61, which shows as 01:01.
			listener.progress = listener.progress / 1000;
			int minutes = (listener.progress / 60);
			int seconds = (listener.progress % 60);
			minutes = minutes % 60;
			PDMediaPlayerActivity.getTimeText(listener.activity).setText(String.format("%02d:%02d", minutes, seconds));
		}

	}
}
