package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMainActivity;

/**
 * Routes a finger lift on the main tab to a handler. If none of the three checked states holds,
 * the lift is ignored.
 */
public final class RadioTabTouchListener implements
		View.OnTouchListener {

	final PDMainActivity activity;

	private RadioTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor.
	 */
	public RadioTabTouchListener(PDMainActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the early hand-offs to a handler consume the touch
		boolean touch = false;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).isTabsEnabled()) {
				// An open event or day detail consumes the touch after one message to the calendar
				// handler.
				if (PDMainActivity.getPdApplication(activity).isSynced() || PDMainActivity.getPdApplication(activity).isPaused()) {
					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler .sendEmptyMessage(9);
					}
					touch = true;
				} else {
					// In this branch the buttons are hidden but the screen stack is left
					// untouched.
					PDMainActivity.getFirstButton(activity).setAlpha(0);
					PDMainActivity.getSecondButton(activity).setAlpha(0);
					PDMainActivity.getFirstButton(activity).setOnClickListener(null);
					PDMainActivity.getSecondButton(activity).setOnClickListener(null);

					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler.sendEmptyMessage(8);
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isVisible()) {
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					// The pending flag is cleared before anything is sent, so a repeated lift is
					// ignored.
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// A nested detail tells the detail handler, then the calendar handler, and
					// consumes the touch.
					if (PDMainActivity.getPdApplication(activity).isUnlocked()) {
						Handler calendarDetailHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarDetailHandler != null) {
							calendarDetailHandler.sendEmptyMessage(11);
						}
						Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
						if (calendarHandler != null) {
							calendarHandler.sendEmptyMessage(1);
						}
						touch = true;
					} else {
						// Not nested: the stack is cleared and the buttons are hidden between the
						// two messages.
						Handler calendarDetailHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarDetailHandler != null) {
							calendarDetailHandler.sendEmptyMessage(8);
						}
						PDMainActivity.getPdApplication(activity).getChapterList().clear();

						PDMainActivity.getFirstButton(activity).setAlpha(0);
						PDMainActivity.getSecondButton(activity).setAlpha(0);
						PDMainActivity.getFirstButton(activity).setOnClickListener(null);
						PDMainActivity.getSecondButton(activity).setOnClickListener(null);

						Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
						if (calendarHandler != null) {
							calendarHandler.sendEmptyMessage(1);
						}
					}
				}
				
			} else if (PDMainActivity.getPdApplication(activity).isBusy()) {
				if (PDMainActivity.getPdApplication(activity).isBusy()) {
					// With a video detail shown, the video handler and then the calendar handler
					// are told, and the touch is consumed.
					Handler handler = PDMainActivity.getPdApplication(activity).getTimerHandler();
					if (handler != null) {
						handler.sendEmptyMessage(9);
					}
					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler.sendEmptyMessage(1);
					}
					touch = true;
				} else {
					Handler handler = PDMainActivity.getPdApplication(activity).getTimerHandler();
					if (handler != null) {
						handler.sendEmptyMessage(8);
					}
					PDMainActivity.getPdApplication(activity).getChapterList().clear();

					PDMainActivity.getFirstButton(activity).setAlpha(0);
					PDMainActivity.getSecondButton(activity).setAlpha(0);
					PDMainActivity.getFirstButton(activity).setOnClickListener(null);
					PDMainActivity.getSecondButton(activity).setOnClickListener(null);

					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler.sendEmptyMessage(1);
					}
				}
			}
		}

		return touch;
	}

}
