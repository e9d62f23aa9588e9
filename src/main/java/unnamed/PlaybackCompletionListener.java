/*
 * When the first player finishes, clears the first player's saved playback position through the
 * activity and puts the play icon back on the first play button; the button's tag is left
 * unchanged.
 */
package unnamed;

import android.media.MediaPlayer;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final PDAboutFragmentActivity activity;
	
	public PlaybackCompletionListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer player) {
		PDAboutFragmentActivity.resetFirstPlaybackPosition(this.activity);
		PDAboutFragmentActivity.getFirstPlayButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play));
	}
}
