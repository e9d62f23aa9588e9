/*
 * Seek bar listener that remembers the latest progress value. When the touch ends, it seeks the
 * fragment's player to that value and updates the time label.
 */
package unnamed;

import android.widget.SeekBar;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class SeekTimeListener implements SeekBar.OnSeekBarChangeListener {
	int progress;
	final PDMyStudiesDetailFragment fragment;
	
	SeekTimeListener(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
		this.progress = progressValue;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (fragment.mediaPlayer != null) {
			fragment.mediaPlayer.seekTo(progress);
			// Progress is in milliseconds: 125000 becomes 125 s and is shown as 02:05. Minutes
			// wrap at 60, so hours are dropped from the label.
			int second = progress / 1000;
			int minute = second / 60;
			second = second % 60;
			minute = minute % 60;
			PDMyStudiesDetailFragment.getCurrentTimeLabel(fragment).setText(String.format("%02d:%02d", minute, second));
		}
	}

}
