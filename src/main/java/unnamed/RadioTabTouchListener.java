package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mivenor.purposedriven.activity.PDMainActivity;

/**
 * Routes a finger lift on the radio tab to a handler. If none of the three checked states holds,
 * the lift is ignored.
 */
public final class RadioTabTouchListener implements
		View.OnTouchListener {

	final PDMainActivity activity;

	public RadioTabTouchListener(PDMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the early hand-offs to a handler consume the touch
		boolean touch = false;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (PDMainActivity.getPdApplication(activity).isAboutShown()) {
				// A playing About video consumes the touch after one message to the About
				// handler.
				if (PDMainActivity.getPdApplication(activity).isAboutVideoPlaying() || PDMainActivity.getPdApplication(activity).isTutorialVideoPlaying()) {
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(9);
					}
					touch = true;
				} else {
					// In this branch the buttons are hidden but the screen stack is left
					// untouched.
					PDMainActivity.getPrevButton(activity).setAlpha(0);
					PDMainActivity.getNextButton(activity).setAlpha(0);
					PDMainActivity.getPrevButton(activity).setOnClickListener(null);
					PDMainActivity.getNextButton(activity).setOnClickListener(null);

					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(8);
					}
				}
			} else if (PDMainActivity.getPdApplication(activity).isSampleChapterShown()) {
				if (PDMainActivity.getPdApplication(activity).isRunning()) {
					// The pending flag is cleared before anything is sent, so a repeated lift is
					// ignored.
					PDMainActivity.getPdApplication(activity).setRunning(false);
					// A playing sample video tells the sample chapter handler, then the About handler, and
					// consumes the touch.
					if (PDMainActivity.getPdApplication(activity).isSampleVideoPlaying()) {
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(11);
						}
						Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
						if (aboutHandler != null) {
							aboutHandler.sendEmptyMessage(1);
						}
						touch = true;
					} else {
						// Not playing: the stack is cleared and the buttons are hidden between the
						// two messages.
						Handler sampleChapterHandler = PDMainActivity.getPdApplication(activity).getSampleChapterHandler();
						if (sampleChapterHandler != null) {
							sampleChapterHandler.sendEmptyMessage(8);
						}
						PDMainActivity.getPdApplication(activity).getScreenStack().clear();

						PDMainActivity.getPrevButton(activity).setAlpha(0);
						PDMainActivity.getNextButton(activity).setAlpha(0);
						PDMainActivity.getPrevButton(activity).setOnClickListener(null);
						PDMainActivity.getNextButton(activity).setOnClickListener(null);

						Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
						if (aboutHandler != null) {
							aboutHandler.sendEmptyMessage(1);
						}
					}
				}
				
			} else if (PDMainActivity.getPdApplication(activity).isVideoPlaying()) {
				if (PDMainActivity.getPdApplication(activity).isVideoPlaying()) {
					// With a study video playing, the study detail handler and then the About handler
					// are told, and the touch is consumed.
					Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
					if (studyDetailHandler != null) {
						studyDetailHandler.sendEmptyMessage(9);
					}
					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(1);
					}
					touch = true;
				} else {
					Handler studyDetailHandler = PDMainActivity.getPdApplication(activity).getStudyDetailHandler();
					if (studyDetailHandler != null) {
						studyDetailHandler.sendEmptyMessage(8);
					}
					PDMainActivity.getPdApplication(activity).getScreenStack().clear();

					PDMainActivity.getPrevButton(activity).setAlpha(0);
					PDMainActivity.getNextButton(activity).setAlpha(0);
					PDMainActivity.getPrevButton(activity).setOnClickListener(null);
					PDMainActivity.getNextButton(activity).setOnClickListener(null);

					Handler aboutHandler = PDMainActivity.getPdApplication(activity).getAboutHandler();
					if (aboutHandler != null) {
						aboutHandler.sendEmptyMessage(1);
					}
				}
			}
		}

		return touch;
	}

}
