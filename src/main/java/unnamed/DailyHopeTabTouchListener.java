package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDMainActivity;
import com.mivenor.purposedriven.widget.CalendarView;

import java.util.Calendar;

/**
 * Routes a finger lift on the calendar tab to a handler, based on which screen the application
 * reports as showing. Every action other than ACTION_UP returns false, so the view still gets its
 * normal handling.
 */
public final class DailyHopeTabTouchListener implements
		View.OnTouchListener {
	final PDMainActivity activity;

	private DailyHopeTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor.
	 */
	public DailyHopeTabTouchListener(PDMainActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the early hand-offs to a handler consume the touch
		boolean touch = false;
		
		// Acting only on ACTION_UP means one tap gives one hand-off, not one per move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).tabsEnabled) {
				// With an event or day detail open, the touch is consumed and only the calendar
				// handler is told. The tab itself is left as it is.
				if (PDMainActivity.getPdApplication(activity).isSynced() || PDMainActivity.getPdApplication(activity).isPaused()) {
					Handler calendarHandler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (calendarHandler != null) {
						calendarHandler.sendEmptyMessage(7);
					}
					touch = true;
				} else {
					// Tab switching is set before the views are reset and cleared only after the
					// pager has moved, so anything checking the flag sees the whole reset as one
					// switch.
					PDMainActivity.getPdApplication(activity).setReady(true);
					final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
		
					// Both buttons are hidden and lose their listeners, so the invisible buttons
					// cannot still take clicks.
					PDMainActivity.getFirstButton(activity).setAlpha(0);
					PDMainActivity.getSecondButton(activity).setAlpha(0);
					PDMainActivity.getFirstButton(activity).setOnClickListener(null);
					PDMainActivity.getSecondButton(activity).setOnClickListener(null);
		
					CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
					// The calendar is reset to today before the month title is read, so the title
					// matches the date now shown.
					calView.setDate(Calendar.getInstance());
					calView.postInvalidate();
					((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
		
					tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
					tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
					((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLoadCount().intValue());
					PDMainActivity.getPdApplication(activity).setReady(false);
					
					// The stack is emptied before the calendar handler is told, so the handler
					// starts from an empty stack.
					PDMainActivity.getPdApplication(activity).getChapterList().clear();
					Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
					if (handler != null) {
						handler.sendEmptyMessage(8);
					}
				}
				
			} else if (PDMainActivity.getPdApplication(activity).isVisible()) {
				// The pending flag is cleared before acting, so a second lift does nothing until
				// the flag is set again.
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// A nested detail only gets a message to the detail handler, and the touch is
					// consumed.
					if (PDMainActivity.getPdApplication(activity).isUnlocked()) {
						Handler calendarDetailHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarDetailHandler != null) {
							calendarDetailHandler.sendEmptyMessage(4);
						}
						touch = true;
					} else {
						// The detail handler is told first, then the tab is reset in the same
						// order as above.
						Handler calendarHandler = PDMainActivity.getPdApplication(activity).getNetworkHandler();
						if (calendarHandler != null) {
							calendarHandler.sendEmptyMessage(8);
						}
						PDMainActivity.getPdApplication(activity).setReady(true);
						final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
			
						PDMainActivity.getFirstButton(activity).setAlpha(0);
						PDMainActivity.getSecondButton(activity).setAlpha(0);
						PDMainActivity.getFirstButton(activity).setOnClickListener(null);
						PDMainActivity.getSecondButton(activity).setOnClickListener(null);
			
						CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
						calView.setDate(Calendar.getInstance());
						calView.postInvalidate();
						((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
			
						tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
						tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
						((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLoadCount().intValue());
						PDMainActivity.getPdApplication(activity).setReady(false);
						
						PDMainActivity.getPdApplication(activity).getChapterList().clear();
						Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
						if (handler != null) {
							handler.sendEmptyMessage(4);
						}
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isBusy()) {
				// A shown video detail consumes the touch after one message to the video handler.
				Handler videoDetailHandler = PDMainActivity.getPdApplication(activity).getTimerHandler();
				if (videoDetailHandler != null) {
					videoDetailHandler.sendEmptyMessage(7);
				}
				touch = true;
			} else {
				// In every other state the video handler is told before the tab is reset.
				Handler videoHandler = PDMainActivity.getPdApplication(activity).getTimerHandler();
				if (videoHandler != null) {
					videoHandler.sendEmptyMessage(8);
				}
				
				PDMainActivity.getPdApplication(activity).setReady(true);
				final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
	
				PDMainActivity.getFirstButton(activity).setAlpha(0);
				PDMainActivity.getSecondButton(activity).setAlpha(0);
				PDMainActivity.getFirstButton(activity).setOnClickListener(null);
				PDMainActivity.getSecondButton(activity).setOnClickListener(null);
	
				CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
				calView.setDate(Calendar.getInstance());
				calView.postInvalidate();
				((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
	
				tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
				tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
				((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLoadCount().intValue());
				PDMainActivity.getPdApplication(activity).setReady(false);
				
				PDMainActivity.getPdApplication(activity).getChapterList().clear();
				Handler handler = PDMainActivity.getPdApplication(activity).getDataHandler();
				if (handler != null) {
					handler.sendEmptyMessage(4);
				}
				
			}
		}
		
		// True only where a detail page took the lift. Otherwise the view also handles it.
		return touch;
	}

}
