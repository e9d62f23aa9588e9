/*
 * Ties the first player to the lifecycle of its drawing surface. On creation it makes sure a
 * player exists and gives it the surface. On destruction it marks that preparation is needed again
 * and stops any playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final PDAboutFragmentActivity activity;
	
	public VideoSurfaceCallback(PDAboutFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		PDAboutFragmentActivity.setFirstNeedsPrepare(this.activity, false);
		if (PDAboutFragmentActivity.getFirstPlayer(this.activity) == null) {
			PDAboutFragmentActivity.setFirstPlayer(this.activity, new MediaPlayer());
		}
		try {
			// A failure to attach the surface is only logged, and the player keeps whatever
			// display it had.
			PDAboutFragmentActivity.getFirstPlayer(this.activity).setDisplay(holder);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// A stopped MediaPlayer must be prepared again before it can start, and this flag records
		// that need.
		PDAboutFragmentActivity.setFirstNeedsPrepare(this.activity, true);
		try {
			if (PDAboutFragmentActivity.getFirstPlayer(this.activity) != null && PDAboutFragmentActivity.getFirstPlayer(this.activity).isPlaying())
				PDAboutFragmentActivity.getFirstPlayer(this.activity).stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
