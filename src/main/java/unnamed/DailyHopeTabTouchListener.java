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

	public DailyHopeTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the early hand-offs to a handler consume the touch
		boolean touch = false;
		
		// Acting only on ACTION_UP means one tap gives one hand-off, not one per move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).aboutShown) {
				// With an About video playing, the touch is consumed and only the About
				// handler is told. The tab itself is left as it is.
				if (PDMainActivity.getPdApplication(activity).isAboutVideoPlaying() || PDMainActivity.getPdApplication(activity).isTutorialVideoPlaying()) {
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(7);
					}
					touch = true;
				} else {
					// The history reset is set before the views are reset and cleared only after the
					// pager has moved, so anything checking the flag sees the whole reset as one
					// page selection.
					PDMainActivity.getPdApplication(activity).setHistoryReset(true);
					final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
		
					// Both buttons are hidden and lose their listeners, so the invisible buttons
					// cannot still take clicks.
					PDMainActivity.getPrevButton(activity).setAlpha(0);
					PDMainActivity.getNextButton(activity).setAlpha(0);
					PDMainActivity.getPrevButton(activity).setOnClickListener(null);
					PDMainActivity.getNextButton(activity).setOnClickListener(null);
		
					CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
					// The calendar is reset to today before the month title is read, so the title
					// matches the date now shown.
					calView.setDate(Calendar.getInstance());
					calView.postInvalidate();
					((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
		
					tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
					tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
					((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLatestPage().intValue());
					PDMainActivity.getPdApplication(activity).setHistoryReset(false);
					
					// The stack is emptied before the About handler is told, so the handler
					// starts from an empty stack.
					PDMainActivity.getPdApplication(activity).getScreenStack().clear();
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(8);
					}
				}
				
			} else if (PDMainActivity.getPdApplication(activity).isSampleChapterShown()) {
				// The pending flag is cleared before acting, so a second lift does nothing until
				// the flag is set again.
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// A playing sample video only gets a message to the sample chapter handler, and the touch is
					// consumed.
					if (PDMainActivity.getPdApplication(activity).isSampleVideoPlaying()) {
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(4);
						}
						touch = true;
					} else {
						// The sample chapter handler is told first, then the tab is reset in the same
						// order as above.
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(8);
						}
						PDMainActivity.getPdApplication(activity).setHistoryReset(true);
						final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
			
						PDMainActivity.getPrevButton(activity).setAlpha(0);
						PDMainActivity.getNextButton(activity).setAlpha(0);
						PDMainActivity.getPrevButton(activity).setOnClickListener(null);
						PDMainActivity.getNextButton(activity).setOnClickListener(null);
			
						CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
						calView.setDate(Calendar.getInstance());
						calView.postInvalidate();
						((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
			
						tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
						tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
						((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLatestPage().intValue());
						PDMainActivity.getPdApplication(activity).setHistoryReset(false);
						
						PDMainActivity.getPdApplication(activity).getScreenStack().clear();
						Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
						if (aboutHandler != null) {
							aboutHandler.sendEmptyMessage(4);
						}
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isVideoPlaying()) {
				// A playing study video consumes the touch after one message to the study detail handler.
				Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
				if (studyDetailHandler != null) {
					studyDetailHandler.sendEmptyMessage(7);
				}
				touch = true;
			} else {
				// In every other state the study detail handler is told before the tab is reset.
				Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
				if (studyDetailHandler != null) {
					studyDetailHandler.sendEmptyMessage(8);
				}
				
				PDMainActivity.getPdApplication(activity).setHistoryReset(true);
				final View tab1 = PDMainActivity.getTabHost(activity).getTabContentView().getChildAt(0);
	
				PDMainActivity.getPrevButton(activity).setAlpha(0);
				PDMainActivity.getNextButton(activity).setAlpha(0);
				PDMainActivity.getPrevButton(activity).setOnClickListener(null);
				PDMainActivity.getNextButton(activity).setOnClickListener(null);
	
				CalendarView calView = (CalendarView) tab1.findViewById(R.id.pager_calendar);
				calView.setDate(Calendar.getInstance());
				calView.postInvalidate();
				((TextView) tab1.findViewById(R.id.pager_label_date_label)).setText(calView.getMonthTitle());
	
				tab1.findViewById(R.id.calendar_touch_layer).setVisibility(View.GONE);
				tab1.findViewById(R.id.calendar_overlay_layer).setVisibility(View.GONE);
				((ViewPager) tab1.findViewById(R.id.pager_view_pager)).setCurrentItem(PDMainActivity.getPdApplication(activity).getLatestPage().intValue());
				PDMainActivity.getPdApplication(activity).setHistoryReset(false);
				
				PDMainActivity.getPdApplication(activity).getScreenStack().clear();
				Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
				if (aboutHandler != null) {
					aboutHandler.sendEmptyMessage(4);
				}
				
			}
		}
		
		// True only where a playing video took the lift. Otherwise the view also handles it.
		return touch;
	}

}
