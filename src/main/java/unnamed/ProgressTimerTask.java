/*
 * Timer tick that sends message 3 to the activity's handler to refresh the progress display, but
 * only while a player exists and is playing. An error from the check is printed and that tick is
 * skipped.
 */
package unnamed;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
	final PDMediaPlayerActivity activity;

	public ProgressTimerTask(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PDMediaPlayerActivity.getMediaPlayer(activity) != null) {
			try {
				if (PDMediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
					PDMediaPlayerActivity.getHandler(activity).sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
