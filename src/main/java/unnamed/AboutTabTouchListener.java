/*
 * On each finger lift, acts on whichever screen the application reports as shown, checked in
 * order: About, then the sample chapter, then otherwise the study detail screen. Every branch
 * reads its flags and handlers from the application that PDMainActivity.getPdApplication returns
 * for the stored activity. When a video is playing, it only messages that screen's handler (and
 * sometimes the About handler) and consumes the touch. Otherwise it clears the screen stack, makes
 * the previous and next buttons invisible and inert, and messages the About handler, but leaves
 * the touch unconsumed.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMainActivity;

public final class AboutTabTouchListener implements View.OnTouchListener {
	/**
	 * The activity whose application state and navigation buttons every branch reads and changes.
	 */
	final PDMainActivity activity;
	public AboutTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_UP acts, so down and move events skip every branch and reach the view
		// because the method returns false.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With About shown: if one of its videos plays, it sends 5 to the About handler and consumes
			// the touch. Otherwise it clears the screen stack, hides and disables both buttons,
			// and sends 1.
			if (PDMainActivity.getPdApplication(this.activity).aboutShown) {
				if (PDMainActivity.getPdApplication(this.activity).isAboutVideoPlaying() || PDMainActivity.getPdApplication(this.activity).isTutorialVideoPlaying()) {
					Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
					// Each handler getter may return null, so every send is guarded and a missing
					// handler just skips that message.
					if (aboutHandler != null)
						aboutHandler.sendEmptyMessage(5);
					return true;
				} else {
					PDMainActivity.getPdApplication(this.activity).getScreenStack().clear();
					// Alpha 0 alone would leave the buttons clickable, so their click listeners
					// are removed as well.
					PDMainActivity.getPrevButton(this.activity).setAlpha(0);
					PDMainActivity.getNextButton(this.activity).setAlpha(0);
					PDMainActivity.getPrevButton(this.activity).setOnClickListener(null);
					PDMainActivity.getNextButton(this.activity).setOnClickListener(null);
					Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
					if (aboutHandler != null)
						aboutHandler.sendEmptyMessage(1);
				}
			} else
				if (PDMainActivity.getPdApplication(this.activity).isSampleChapterShown()) {
					// Acts only while the running flag is set, and clears it before anything else.
					// Until something sets it again, a later lift on the sample chapter does
					// nothing here.
					if (PDMainActivity.getPdApplication(this.activity).isRunning()) {
						PDMainActivity.getPdApplication(this.activity).setRunning(false);
						// If the sample video plays, it sends 3 to the sample chapter handler and 1 to the About
						// handler, then consumes the touch. Otherwise it sends 8, resets the list
						// and buttons, then sends 1.
						if (PDMainActivity.getPdApplication(this.activity).isSampleVideoPlaying()) {
							Handler sampleChapterHandler = PDMainActivity.getPdApplication(this.activity).getSampleChapterHandler();
							if (sampleChapterHandler != null)
								sampleChapterHandler.sendEmptyMessage(3);
							Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
							if (aboutHandler != null)
								aboutHandler.sendEmptyMessage(1);
							return true;
						} else {
							Handler sampleChapterHandler = PDMainActivity.getPdApplication(this.activity).getSampleChapterHandler();
							if (sampleChapterHandler != null)
								sampleChapterHandler.sendEmptyMessage(8);
							PDMainActivity.getPdApplication(this.activity).getScreenStack().clear();
							PDMainActivity.getPrevButton(this.activity).setAlpha(0);
							PDMainActivity.getNextButton(this.activity).setAlpha(0);
							PDMainActivity.getPrevButton(this.activity).setOnClickListener(null);
							PDMainActivity.getNextButton(this.activity).setOnClickListener(null);
							Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
							if (aboutHandler != null)
								aboutHandler.sendEmptyMessage(1);
						}
					}
				} else
					if (PDMainActivity.getPdApplication(this.activity).isVideoPlaying()) {
						Handler studyDetailHandler = PDMainActivity.getPdApplication(this.activity).getStudyDetailHandler();
						if (studyDetailHandler != null)
							studyDetailHandler.sendEmptyMessage(6);
						Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
						if (aboutHandler != null)
							aboutHandler.sendEmptyMessage(1);
						return true;
					} else {
						Handler studyDetailHandler = PDMainActivity.getPdApplication(this.activity).getStudyDetailHandler();
						if (studyDetailHandler != null)
							studyDetailHandler.sendEmptyMessage(8);
						PDMainActivity.getPdApplication(this.activity).getScreenStack().clear();
						PDMainActivity.getPrevButton(this.activity).setAlpha(0);
						PDMainActivity.getNextButton(this.activity).setAlpha(0);
						PDMainActivity.getPrevButton(this.activity).setOnClickListener(null);
						PDMainActivity.getNextButton(this.activity).setOnClickListener(null);
						Handler aboutHandler = PDMainActivity.getPdApplication(this.activity).getAboutHandler();
						if (aboutHandler != null)
							aboutHandler.sendEmptyMessage(1);
					}
		}
		// Also reached after a reset with no video playing, so the view's own touch handling still
		// runs.
		return false;
	}
}
