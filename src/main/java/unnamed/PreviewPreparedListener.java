/*
 * Starts the second player once asynchronous preparation finishes, but only if the stream reports
 * a nonzero video size. The width and height go into the same resume-point fields that
 * PlayerPreparedListener writes for the first player. The values last written by either listener
 * are what both read back.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
	final PDAboutFragmentActivity activity;
	
	public PreviewPreparedListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPrepared(MediaPlayer player) {
		try {
			if (PDAboutFragmentActivity.getSecondPlayer(this.activity) != null) {
				PDAboutFragmentActivity.setFirstResumePoint(this.activity, PDAboutFragmentActivity.getSecondPlayer(this.activity).getVideoWidth());
				PDAboutFragmentActivity.setSecondResumePoint(this.activity, PDAboutFragmentActivity.getSecondPlayer(this.activity).getVideoHeight());
				// If the width or height is zero, nothing else runs: the progress frame stays
				// visible and the play button stays disabled.
				if (PDAboutFragmentActivity.getSecondResumePoint(this.activity) != 0 && PDAboutFragmentActivity.getFirstResumePoint(this.activity) != 0) {
					PDAboutFragmentActivity.getSecondSurface(this.activity).getHolder().setFixedSize(PDAboutFragmentActivity.getFirstResumePoint(this.activity), PDAboutFragmentActivity.getSecondResumePoint(this.activity));
					PDAboutFragmentActivity.getSecondProgressFrame(this.activity).setVisibility(View.GONE);
					PDAboutFragmentActivity.getSecondPlayer(this.activity).start();
					// Seeking comes after start and is skipped when the saved position is zero or
					// less.
					if (PDAboutFragmentActivity.getSecondPlaybackPosition(this.activity) > 0)
						PDAboutFragmentActivity.getSecondPlayer(this.activity).seekTo(PDAboutFragmentActivity.getSecondPlaybackPosition(this.activity));
					PDAboutFragmentActivity.getSecondPlayButton(this.activity).setEnabled(true);
				}
			}
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			// On an illegal-state failure the player is released and its reference dropped, so the
			// next surface creation or error builds a new one.
			PDAboutFragmentActivity.getSecondPlayer(this.activity).release();
			PDAboutFragmentActivity.setSecondPlayer(this.activity, (MediaPlayer) null);
		}
	}
}
