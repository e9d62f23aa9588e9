/*
 * Runs once the activity's player has prepared its source. It sizes the surface, starts playback
 * and resumes from the saved position, then fills the seek bar and the time and duration labels.
 * It reads the activity's stored player rather than the callback argument. The seek listener is
 * attached and the play, rewind and forward buttons are enabled only here, after the player is
 * ready.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class MediaPreparedListener implements
		MediaPlayer.OnPreparedListener {
	final PDMediaPlayerActivity activity;

	public MediaPreparedListener(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(final MediaPlayer vidPlayer) {
		PDMediaPlayerActivity.setPosition(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getVideoWidth());
		PDMediaPlayerActivity.setLastPosition(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getVideoHeight());
		// Sizing the surface, hiding the loading layout, starting and seeking all need a non-zero
		// width and height. The seek bar and labels below are set either way.
		if (PDMediaPlayerActivity.getLastPosition(activity) != 0 && PDMediaPlayerActivity.getPosition(activity) != 0) {
			PDMediaPlayerActivity.getSurfaceHolder(activity).setFixedSize(PDMediaPlayerActivity.getPosition(activity), PDMediaPlayerActivity.getLastPosition(activity));
			PDMediaPlayerActivity.getLoadingLayout(activity).setVisibility(View.GONE);
			PDMediaPlayerActivity.getMediaPlayer(activity).start();
			// Seeking comes after start and happens only for a saved position above zero, so a
			// fresh video plays from its beginning.
			if (PDMediaPlayerActivity.getSavedPosition(activity) > 0)
				PDMediaPlayerActivity.getMediaPlayer(activity).seekTo(PDMediaPlayerActivity.getSavedPosition(activity));
			PDMediaPlayerActivity.getProgressBar(activity).setEnabled(true);
		}

		PDMediaPlayerActivity.setPendingSeek(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getDuration());
		PDMediaPlayerActivity.getProgressBar(activity).setMax(PDMediaPlayerActivity.getPendingSeek(activity));
		PDMediaPlayerActivity.getProgressBar(activity).setProgress(PDMediaPlayerActivity.getSavedPosition(activity));

		// The saved position is overwritten with its value in seconds, so after this the field
		// holds seconds. For example, 95,000 ms becomes 95, which shows as 01:35.
		PDMediaPlayerActivity.setSavedPosition(activity, PDMediaPlayerActivity.getSavedPosition(activity) / 1000);
		int minutes = (PDMediaPlayerActivity.getSavedPosition(activity) / 60);
		int seconds = (PDMediaPlayerActivity.getSavedPosition(activity) % 60);
		minutes = minutes % 60;
		PDMediaPlayerActivity.getTimeText(activity).setText(String.format("%02d:%02d", minutes, seconds));

		PDMediaPlayerActivity.setPendingSeek(activity, PDMediaPlayerActivity.getPendingSeek(activity) / 1000);
		int pendingMinutes = (PDMediaPlayerActivity.getPendingSeek(activity) / 60);
		int pendingSeconds = (PDMediaPlayerActivity.getPendingSeek(activity) % 60);
		pendingMinutes = pendingMinutes % 60;
		PDMediaPlayerActivity.getDurationText(activity).setText(String.format("%02d:%02d", pendingMinutes, pendingSeconds));

		PDMediaPlayerActivity.getProgressBar(activity).setOnSeekBarChangeListener(new ProgressSeekListener(activity));

		PDMediaPlayerActivity.getPlayButton(activity).setEnabled(true);
		PDMediaPlayerActivity.getRewindButton(activity).setEnabled(true);
		PDMediaPlayerActivity.getForwardButton(activity).setEnabled(true);

	}
}
