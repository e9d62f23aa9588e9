package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMainActivity;

/**
 * Routes a finger lift on the list tab to a handler. Unlike the calendar listener, it never resets
 * the calendar view or the pager.
 */
public final class MyStudiesTabTouchListener implements
		View.OnTouchListener {
	final PDMainActivity activity;

	private MyStudiesTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor.
	 */
	public MyStudiesTabTouchListener(PDMainActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the hand-off from an open detail page consumes the touch
		boolean touch = false;
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).isTabsEnabled()) {
				// An open event or day detail consumes the touch, and only the calendar handler is
				// told.
				if (PDMainActivity.getPdApplication(activity).isSynced() || PDMainActivity.getPdApplication(activity).isPaused()) {
					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler.sendEmptyMessage(6);
					}
					touch = true;
				} else {
					// The event handler is fetched first. The stack is cleared and the buttons are
					// hidden before the event handler and then the calendar handler are told.
					Handler eventHandler = PDMainActivity.getPdApplication(activity).getUiHandler();
					PDMainActivity.getPdApplication(activity).getChapterList().clear();
		
					PDMainActivity.getFirstButton(activity).setAlpha(0);
					PDMainActivity.getSecondButton(activity).setAlpha(0);
					PDMainActivity.getFirstButton(activity).setOnClickListener(null);
					PDMainActivity.getSecondButton(activity).setOnClickListener(null);
		
					if (eventHandler != null) {
						eventHandler.sendEmptyMessage(0);
					}
					Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (handler != null) {
						handler.sendEmptyMessage(8);
					}
					
				}
			} else if (PDMainActivity.getPdApplication(activity).isVisible()) {
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					// The pending flag is cleared first, so a repeated lift is ignored until the
					// flag is set again.
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// Here the nested case does not consume the touch, unlike the same case in the
					// other two listeners.
					if (PDMainActivity.getPdApplication(activity).isUnlocked()) {
						Handler calendarDetailHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarDetailHandler != null) {
							calendarDetailHandler.sendEmptyMessage(2);
						}
					} else {
						Handler calendarHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarHandler != null) {
							calendarHandler.sendEmptyMessage(8);
						}
						Handler eventHandler = PDMainActivity.getPdApplication(activity).getUiHandler();
						PDMainActivity.getPdApplication(activity).getChapterList().clear();
			
						PDMainActivity.getFirstButton(activity).setAlpha(0);
						PDMainActivity.getSecondButton(activity).setAlpha(0);
						PDMainActivity.getFirstButton(activity).setOnClickListener(null);
						PDMainActivity.getSecondButton(activity).setOnClickListener(null);
			
						if (eventHandler != null) {
							eventHandler.sendEmptyMessage(0);
						}
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isBusy()) {
				// With a video detail shown, the touch is not consumed. The video handler and the
				// calendar handler each get one message.
				Handler videoHandler = PDMainActivity.getPdApplication(activity).getTimerHandler();
				if (videoHandler != null) {
					videoHandler.sendEmptyMessage(5);
				}
				Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
				if (handler != null) {
					handler.sendEmptyMessage(4);
				}
			} else {
				// The video handler is told before the stack is cleared and the buttons are
				// hidden.
				Handler videoHandler = PDMainActivity.getPdApplication(activity).getTimerHandler();
				if (videoHandler != null) {
					videoHandler.sendEmptyMessage(8);
				}
				
				Handler eventHandler = PDMainActivity.getPdApplication(activity).getUiHandler();
				PDMainActivity.getPdApplication(activity).getChapterList().clear();
	
				PDMainActivity.getFirstButton(activity).setAlpha(0);
				PDMainActivity.getSecondButton(activity).setAlpha(0);
				PDMainActivity.getFirstButton(activity).setOnClickListener(null);
				PDMainActivity.getSecondButton(activity).setOnClickListener(null);
	
				if (eventHandler != null) {
					eventHandler.sendEmptyMessage(0);
				}
				Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
				if (handler != null) {
					handler.sendEmptyMessage(4);
				}
				
			}
		}
		
		// True only when an event or day detail was open on the calendar.
		return touch;
	}

}
