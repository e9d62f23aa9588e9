/*
 * Runs when the fragment's player finishes preparing. If the video has a non-zero size, it hides
 * the loading view, sizes the surface to the video, starts playback, seeks to any saved position
 * and enables the play button.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener{
	final PDMyStudiesDetailFragment fragment;
	
	public VideoPreparedListener(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}

	// on loaded
	@Override
	public void onPrepared(MediaPlayer mp) {
		try{
			if (fragment.mediaPlayer != null) {
				PDMyStudiesDetailFragment.setSurfaceWidth(fragment, fragment.mediaPlayer.getVideoWidth());
				PDMyStudiesDetailFragment.setSurfaceHeight(fragment, fragment.mediaPlayer.getVideoHeight());

				// A zero width or height skips all of this, so playback only starts when the media
				// reports a frame size.
				if (PDMyStudiesDetailFragment.getSurfaceHeight(fragment) != 0 && PDMyStudiesDetailFragment.getSurfaceWidth(fragment) != 0) {

					PDMyStudiesDetailFragment.getLoadingLayout(fragment).setVisibility(View.GONE);

					PDMyStudiesDetailFragment.getVideoSurface(fragment).getHolder().setFixedSize(PDMyStudiesDetailFragment.getSurfaceWidth(fragment), PDMyStudiesDetailFragment.getSurfaceHeight(fragment));

					fragment.mediaPlayer.start();

					// The seek happens after start; a saved position of 0 leaves playback at the
					// beginning.
					if (PDMyStudiesDetailFragment.getSavedPosition(fragment) > 0) {
						fragment.mediaPlayer.seekTo(PDMyStudiesDetailFragment.getSavedPosition(fragment));
					}

					PDMyStudiesDetailFragment.getPlayButton(fragment).setEnabled(true);
				}

			}
		}catch(IllegalStateException illException){
			illException.printStackTrace();
			fragment.mediaPlayer.release();
		}
		
		// This mark is set after the try block, whether or not playback started.
		PDMyStudiesDetailFragment.markFinishRequested(fragment);
	}
}
