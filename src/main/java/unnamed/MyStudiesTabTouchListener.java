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

	public MyStudiesTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the hand-off from a playing video consumes the touch
		boolean touch = false;
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).isAboutShown()) {
				// A playing About video consumes the touch, and only the About handler is
				// told.
				if (PDMainActivity.getPdApplication(activity).isAboutVideoPlaying() || PDMainActivity.getPdApplication(activity).isTutorialVideoPlaying()) {
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(6);
					}
					touch = true;
				} else {
					// The My Studies handler is fetched first. The stack is cleared and the buttons are
					// hidden before the My Studies handler and then the About handler are told.
					Handler myStudiesHandler = PDMainActivity.getPdApplication(activity).getMyStudiesHandler();
					PDMainActivity.getPdApplication(activity).getScreenStack().clear();
		
					PDMainActivity.getPrevButton(activity).setAlpha(0);
					PDMainActivity.getNextButton(activity).setAlpha(0);
					PDMainActivity.getPrevButton(activity).setOnClickListener(null);
					PDMainActivity.getNextButton(activity).setOnClickListener(null);
		
					if (myStudiesHandler != null) {
						myStudiesHandler.sendEmptyMessage(0);
					}
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(8);
					}
					
				}
			} else if (PDMainActivity.getPdApplication(activity).isSampleChapterShown()) {
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					// The pending flag is cleared first, so a repeated lift is ignored until the
					// flag is set again.
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// Here the nested case does not consume the touch, unlike the same case in the
					// other two listeners.
					if (PDMainActivity.getPdApplication(activity).isSampleVideoPlaying()) {
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(2);
						}
					} else {
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(8);
						}
						Handler myStudiesHandler = PDMainActivity.getPdApplication(activity).getMyStudiesHandler();
						PDMainActivity.getPdApplication(activity).getScreenStack().clear();
			
						PDMainActivity.getPrevButton(activity).setAlpha(0);
						PDMainActivity.getNextButton(activity).setAlpha(0);
						PDMainActivity.getPrevButton(activity).setOnClickListener(null);
						PDMainActivity.getNextButton(activity).setOnClickListener(null);
			
						if (myStudiesHandler != null) {
							myStudiesHandler.sendEmptyMessage(0);
						}
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isVideoPlaying()) {
				// With a study video playing, the touch is not consumed. The study detail handler and the
				// About handler each get one message.
				Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
				if (studyDetailHandler != null) {
					studyDetailHandler.sendEmptyMessage(5);
				}
				Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
				if (aboutHandler != null) {
					aboutHandler.sendEmptyMessage(4);
				}
			} else {
				// The study detail handler is told before the stack is cleared and the buttons are
				// hidden.
				Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
				if (studyDetailHandler != null) {
					studyDetailHandler.sendEmptyMessage(8);
				}
				
				Handler myStudiesHandler = PDMainActivity.getPdApplication(activity).getMyStudiesHandler();
				PDMainActivity.getPdApplication(activity).getScreenStack().clear();
	
				PDMainActivity.getPrevButton(activity).setAlpha(0);
				PDMainActivity.getNextButton(activity).setAlpha(0);
				PDMainActivity.getPrevButton(activity).setOnClickListener(null);
				PDMainActivity.getNextButton(activity).setOnClickListener(null);
	
				if (myStudiesHandler != null) {
					myStudiesHandler.sendEmptyMessage(0);
				}
				Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
				if (aboutHandler != null) {
					aboutHandler.sendEmptyMessage(4);
				}
				
			}
		}
		
		// True only when an About video was playing.
		return touch;
	}

}
