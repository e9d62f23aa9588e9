/*
 * Tracks the seek bar by storing each new value in progress. Releasing the thumb starts a
 * SeekTask, which reads that value and the activity through this listener to seek the player.
 */
package unnamed;

import android.widget.SeekBar;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	int progress;
	final PDMediaPlayerActivity activity;

	ProgressSeekListener(PDMediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
		progress = newProgress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		SeekTask seekTask = new SeekTask(this);
		seekTask.execute();
	}

}
