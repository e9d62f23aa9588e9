package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMainActivity;

/**
 * Acts only on ACTION_UP. It returns true only on the branches marked below and false everywhere
 * else, including every other action.
 */
public final class TouchListener implements View.OnTouchListener {
	final PDMainActivity activity;
	private TouchListener(PDMainActivity activity) {
		this.activity = activity;
	}

	// The extra byte argument only distinguishes this public constructor from the private one.
	public TouchListener(PDMainActivity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With tabs enabled: if synced or paused, it sends 5 to the data handler and consumes
			// the touch. Otherwise it clears the chapter list, hides and disables both buttons,
			// and sends 1.
			if (PDMainActivity.getPdApplication(this.activity).tabsEnabled) {
				if (PDMainActivity.getPdApplication(this.activity).isSynced() || PDMainActivity.getPdApplication(this.activity).isPaused()) {
					Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
					if (dataHandler != null)
						dataHandler.sendEmptyMessage(5);
					return true;
				} else {
					PDMainActivity.getPdApplication(this.activity).getChapterList().clear();
					// Alpha 0 hides the buttons but leaves them in the layout. Clearing the
					// listeners stops taps on them.
					PDMainActivity.getFirstButton(this.activity).setAlpha(0);
					PDMainActivity.getSecondButton(this.activity).setAlpha(0);
					PDMainActivity.getFirstButton(this.activity).setOnClickListener(null);
					PDMainActivity.getSecondButton(this.activity).setOnClickListener(null);
					Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
					if (dataHandler != null)
						dataHandler.sendEmptyMessage(1);
				}
			} else
				if (PDMainActivity.getPdApplication(this.activity).isVisible()) {
					if (PDMainActivity.getPdApplication(this.activity).isRunning()) {
						PDMainActivity.getPdApplication(this.activity).setRunning(false);
						// If unlocked, it sends 3 to the network handler and 1 to the data
						// handler, then consumes the touch. If locked, it sends 8, resets the list
						// and buttons, then sends 1.
						if (PDMainActivity.getPdApplication(this.activity).isUnlocked()) {
							Handler networkHandler = PDMainActivity.getPdApplication(this.activity).getNetworkHandler();
							if (networkHandler != null)
								networkHandler.sendEmptyMessage(3);
							Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
							if (dataHandler != null)
								dataHandler.sendEmptyMessage(1);
							return true;
						} else {
							Handler networkHandler = PDMainActivity.getPdApplication(this.activity).getNetworkHandler();
							if (networkHandler != null)
								networkHandler.sendEmptyMessage(8);
							PDMainActivity.getPdApplication(this.activity).getChapterList().clear();
							PDMainActivity.getFirstButton(this.activity).setAlpha(0);
							PDMainActivity.getSecondButton(this.activity).setAlpha(0);
							PDMainActivity.getFirstButton(this.activity).setOnClickListener(null);
							PDMainActivity.getSecondButton(this.activity).setOnClickListener(null);
							Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
							if (dataHandler != null)
								dataHandler.sendEmptyMessage(1);
						}
					}
				} else
					if (PDMainActivity.getPdApplication(this.activity).isBusy()) {
						Handler timerHandler = PDMainActivity.getPdApplication(this.activity).getTimerHandler();
						// Each handler may be null, and then that message is skipped.
						if (timerHandler != null)
							timerHandler.sendEmptyMessage(6);
						Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
						if (dataHandler != null)
							dataHandler.sendEmptyMessage(1);
						return true;
					} else {
						Handler timerHandler = PDMainActivity.getPdApplication(this.activity).getTimerHandler();
						if (timerHandler != null)
							timerHandler.sendEmptyMessage(8);
						PDMainActivity.getPdApplication(this.activity).getChapterList().clear();
						PDMainActivity.getFirstButton(this.activity).setAlpha(0);
						PDMainActivity.getSecondButton(this.activity).setAlpha(0);
						PDMainActivity.getFirstButton(this.activity).setOnClickListener(null);
						PDMainActivity.getSecondButton(this.activity).setOnClickListener(null);
						Handler dataHandler = PDMainActivity.getPdApplication(this.activity).getDataHandler();
						if (dataHandler != null)
							dataHandler.sendEmptyMessage(1);
					}
		}
		return false;
	}
}
