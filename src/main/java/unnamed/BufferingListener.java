/*
 * Mirrors the second player's play state onto the app-wide tutorial flag and the second play
 * button each time that player reports buffering progress. The button's tag records which icon is
 * showing, so the drawable is swapped only when the state actually changes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final PDAboutFragmentActivity activity;
	
	public BufferingListener(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onBufferingUpdate(MediaPlayer player, int percent) {
		if (player != null && player.isPlaying()) {
			// The app's tutorial-playing flag is set true while playing and false otherwise.
			PDAboutFragmentActivity.getApp(this.activity).setTutorialVideoPlaying(true);
			// The tag must already hold a String. Tag "play" goes with the pause icon and "pause"
			// with the play icon, so a button already tagged "play" is left untouched here.
			if (!((String) PDAboutFragmentActivity.getSecondPlayButton(this.activity).getTag()).equals("play")) {
				PDAboutFragmentActivity.getSecondPlayButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pause));
				PDAboutFragmentActivity.getSecondPlayButton(this.activity).setTag("play");
			}
		} else {
			PDAboutFragmentActivity.getApp(this.activity).setTutorialVideoPlaying(false);
			if (!((String) PDAboutFragmentActivity.getSecondPlayButton(this.activity).getTag()).equals("pause")) {
				PDAboutFragmentActivity.getSecondPlayButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play));
				PDAboutFragmentActivity.getSecondPlayButton(this.activity).setTag("pause");
			}
		}
	}
}
