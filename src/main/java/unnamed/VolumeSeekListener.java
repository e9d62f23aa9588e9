/*
 * Maps the volume seek bar onto the music stream volume. Each progress change is written back to
 * the fragment's volume bar and used, unscaled and with no flags, as the stream volume index.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
	final PDMyStudiesDetailFragment fragment;
	
	public VolumeSeekListener(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {
		PDMyStudiesDetailFragment.getVolumeBar(fragment).setProgress(progressChanged);
		PDMyStudiesDetailFragment.getAudioManager(fragment).setStreamVolume(AudioManager.STREAM_MUSIC,
				progressChanged, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
