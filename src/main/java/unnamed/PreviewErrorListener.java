/*
 * Recovers the second player after a playback error by rebuilding it from the follow video URL and
 * preparing it again asynchronously. The play button stays disabled and the progress frame visible
 * until PreviewPreparedListener re-enables the button.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PreviewErrorListener implements MediaPlayer.OnErrorListener {
	final PDAboutFragmentActivity activity;
	
	public PreviewErrorListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		PDAboutFragmentActivity.getSecondPlayButton(this.activity).setEnabled(false);
		PDAboutFragmentActivity.getSecondProgressFrame(this.activity).setVisibility(View.VISIBLE);
		// PreviewPreparedListener and PreviewReleaseTask can leave this reference null, so a fresh
		// player is created before reuse.
		if (PDAboutFragmentActivity.getSecondPlayer(this.activity) == null)
			PDAboutFragmentActivity.setSecondPlayer(this.activity, new MediaPlayer());
		try {
			// reset returns the player to its idle state, the only state in which setDataSource is
			// accepted.
			PDAboutFragmentActivity.getSecondPlayer(this.activity).reset();
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setDataSource(PDAboutFragmentActivity.getFollowVideoUrl(this.activity));
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setDisplay(PDAboutFragmentActivity.getSecondSurface(this.activity).getHolder());
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setAudioStreamType(AudioManager.STREAM_MUSIC);
			PDAboutFragmentActivity.getSecondPlayer(this.activity).prepareAsync();
			// The listeners are set after prepareAsync, so keep the prepared listener set here or
			// preparation may finish unobserved.
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setOnPreparedListener(new PreviewPreparedListener(this.activity));
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setOnCompletionListener(new PreviewCompletionListener(this.activity));
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setOnBufferingUpdateListener(new BufferingListener(this.activity));
			PDAboutFragmentActivity.getSecondPlayer(this.activity).setScreenOnWhilePlaying(true);
		} catch (Exception ex) {
			// Any setup failure is only logged, which leaves the button disabled and the progress
			// frame showing.
			ex.printStackTrace();
		}
		// Returning false tells MediaPlayer the error was not handled, so it also calls the
		// completion listener.
		return false;
	}
}
