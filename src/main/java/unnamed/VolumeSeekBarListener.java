/*
 * Mirrors a seek bar's progress onto the player activity's volume bar and the music stream's
 * volume, on every change whether from the user or from code; touch start and stop do nothing.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class VolumeSeekBarListener implements
		SeekBar.OnSeekBarChangeListener {
	final PDMediaPlayerActivity activity;

	public VolumeSeekBarListener(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		PDMediaPlayerActivity.getVolumeBar(activity).setProgress(progress);
		// Progress is passed as the volume index unchanged, so the bar's range must match the
		// stream's volume steps; flag 0 shows no system volume panel.
		PDMediaPlayerActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}

}
