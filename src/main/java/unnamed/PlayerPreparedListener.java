/*
 * Starts the first player once asynchronous preparation finishes, but only if the stream reports a
 * nonzero video size. The width and height are stored through the activity's resume-point setters,
 * which PreviewPreparedListener also writes. They are then read back to size the first surface.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final PDAboutFragmentActivity activity;
	
	public PlayerPreparedListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPrepared(MediaPlayer player) {
		try {
			if (PDAboutFragmentActivity.getFirstPlayer(this.activity) != null) {
				PDAboutFragmentActivity.setFirstResumePoint(this.activity, PDAboutFragmentActivity.getFirstPlayer(this.activity).getVideoWidth());
				PDAboutFragmentActivity.setSecondResumePoint(this.activity, PDAboutFragmentActivity.getFirstPlayer(this.activity).getVideoHeight());
				// If the width or height is zero, nothing else runs: the progress frame stays
				// visible and the play button stays disabled.
				if (PDAboutFragmentActivity.getSecondResumePoint(this.activity) != 0 && PDAboutFragmentActivity.getFirstResumePoint(this.activity) != 0) {
					PDAboutFragmentActivity.getFirstSurface(this.activity).getHolder().setFixedSize(PDAboutFragmentActivity.getFirstResumePoint(this.activity), PDAboutFragmentActivity.getSecondResumePoint(this.activity));
					PDAboutFragmentActivity.getFirstProgressFrame(this.activity).setVisibility(View.GONE);
					PDAboutFragmentActivity.getFirstPlayer(this.activity).start();
					// Seeking comes after start and is skipped when the saved position is zero or
					// less.
					if (PDAboutFragmentActivity.getFirstPlaybackPosition(this.activity) > 0)
						PDAboutFragmentActivity.getFirstPlayer(this.activity).seekTo(PDAboutFragmentActivity.getFirstPlaybackPosition(this.activity));
					PDAboutFragmentActivity.getFirstPlayButton(this.activity).setEnabled(true);
				}
			}
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			// On an illegal-state failure the player is released and its reference dropped, so the
			// next surface creation or error builds a new one.
			PDAboutFragmentActivity.getFirstPlayer(this.activity).release();
			PDAboutFragmentActivity.setFirstPlayer(this.activity, null);
		}
	}
}
