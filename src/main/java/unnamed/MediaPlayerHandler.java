/*
 * Handles UI-thread messages for the media player activity, reading and writing its shared player
 * state through the activity's static accessors. Message 0 sizes the surface to the video and
 * starts playback. Message 3, which the progress timer sends while the player is playing,
 * refreshes the seek bar and the elapsed-time label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class MediaPlayerHandler extends Handler {
	final PDMediaPlayerActivity activity;

	public MediaPlayerHandler(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:

			// The width and height are stored in the position and last-position fields, and
			// playback starts only when both are non-zero, so a video with no known size stays
			// stopped.
			PDMediaPlayerActivity.setPosition(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getVideoWidth());
			PDMediaPlayerActivity.setLastPosition(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getVideoHeight());
			if (PDMediaPlayerActivity.getLastPosition(activity) != 0 && PDMediaPlayerActivity.getPosition(activity) != 0) {
				PDMediaPlayerActivity.getSurfaceHolder(activity).setFixedSize(PDMediaPlayerActivity.getPosition(activity), PDMediaPlayerActivity.getLastPosition(activity));
				PDMediaPlayerActivity.getMediaPlayer(activity).start();
			}

			break;

		case 3:
			try {

				int pos = PDMediaPlayerActivity.getMediaPlayer(activity).getCurrentPosition();

				if (PDMediaPlayerActivity.getMediaPlayer(activity).getDuration() > 0) {
					PDMediaPlayerActivity.getProgressBar(activity).setProgress(pos);
					// Milliseconds become mm:ss with the minutes wrapped at 60. For example,
					// 3,725,000 ms is 3725 s, which is 62 min 5 s and shows as 02:05.
					int duration = pos / 1000;
					int minutes = (duration / 60);
					int seconds = (duration % 60);
					minutes = minutes % 60;
					PDMediaPlayerActivity.getTimeText(activity).setText(String.format("%02d:%02d", minutes, seconds));
				}

				// The seek bar maximum and the duration label are set only while the label still
				// reads 00:00, so once a non-zero duration is shown this step is skipped.
				if (PDMediaPlayerActivity.getDurationText(activity).getText().equals("00:00")) {
					PDMediaPlayerActivity.setPendingSeek(activity, PDMediaPlayerActivity.getMediaPlayer(activity).getDuration());
					PDMediaPlayerActivity.getProgressBar(activity).setMax(PDMediaPlayerActivity.getPendingSeek(activity));

					PDMediaPlayerActivity.setPendingSeek(activity, PDMediaPlayerActivity.getPendingSeek(activity) / 1000);
					int minutes = (PDMediaPlayerActivity.getPendingSeek(activity) / 60);
					int seconds = (PDMediaPlayerActivity.getPendingSeek(activity) % 60);
					minutes = minutes % 60;
					PDMediaPlayerActivity.getDurationText(activity).setText(String.format("%02d:%02d", minutes, seconds));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}

	}
}
