/*
 * Recovers the first player after a playback error by rebuilding it from the follow video URL and
 * preparing it again asynchronously. The play button stays disabled and the progress frame visible
 * until PlayerPreparedListener re-enables the button.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final PDAboutFragmentActivity activity;
	
	public PlaybackErrorListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		PDAboutFragmentActivity.getFirstPlayButton(this.activity).setEnabled(false);
		PDAboutFragmentActivity.getFirstProgressFrame(this.activity).setVisibility(View.VISIBLE);
		// PlayerPreparedListener and ReleasePlayerTask can leave this reference null, so a fresh
		// player is created before reuse.
		if (PDAboutFragmentActivity.getFirstPlayer(this.activity) == null)
			PDAboutFragmentActivity.setFirstPlayer(this.activity, new MediaPlayer());
		try {
			// reset returns the player to its idle state, the only state in which setDataSource is
			// accepted.
			PDAboutFragmentActivity.getFirstPlayer(this.activity).reset();
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setDataSource(PDAboutFragmentActivity.getFollowVideoUrl(this.activity));
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setDisplay(PDAboutFragmentActivity.getFirstSurface(this.activity).getHolder());
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setAudioStreamType(AudioManager.STREAM_MUSIC);
			PDAboutFragmentActivity.getFirstPlayer(this.activity).prepareAsync();
			// The listeners are set after prepareAsync, so keep the prepared listener set here or
			// preparation may finish unobserved.
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setOnPreparedListener(new PlayerPreparedListener(this.activity));
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setOnCompletionListener(new PlaybackCompletionListener(this.activity));
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setOnBufferingUpdateListener(new PlaybackStateListener(this.activity));
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setScreenOnWhilePlaying(true);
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
