/*
 * Clickable text span for the studies detail fragment. A click while the player is playing pauses
 * it and shows the finish dialog; otherwise the next activity opens.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class PlayPauseSpan extends ClickableSpan{
	final PDMyStudiesDetailFragment fragment;
	
	public PlayPauseSpan(PDMyStudiesDetailFragment fragment){
		super();
		this.fragment = fragment;
	}	
	
	@Override
	public void onClick(View widget) {
		if(widget instanceof TextView){
			try{
				// MediaPlayer video Part
				if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying() == true) {
					fragment.mediaPlayer.pause();
					PDMyStudiesDetailFragment.showFinishDialogFor(fragment);
				} else {
					PDMyStudiesDetailFragment.openNextActivity(fragment);
				}
			}catch(IllegalStateException ilsException){
				ilsException.printStackTrace();
				// If the player is in a state where isPlaying or pause throws, the finish dialog
				// is shown anyway.
				PDMyStudiesDetailFragment.showFinishDialogFor(fragment);
			}
		}
	}

}
