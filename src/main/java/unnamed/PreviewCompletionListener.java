/*
 * When the second player finishes, clears the second player's saved playback position through the
 * activity and puts the play icon back on the second play button; the button's tag is left
 * unchanged.
 */
package unnamed;

import android.media.MediaPlayer;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
	final PDAboutFragmentActivity activity;
	
	public PreviewCompletionListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer player) {
		PDAboutFragmentActivity.resetSecondPlaybackPosition(this.activity);
		PDAboutFragmentActivity.getSecondPlayButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play));
	}
}
