/*
 * Runnable that acts only while the activity's session-ended flag is raised: it releases the media
 * player if there is one, hides the surface view, and lowers the flag again.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class HideLoadingRunnable implements Runnable {
    final PDSampleChapterActivity activity;

    public HideLoadingRunnable(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (PDSampleChapterActivity.isSessionEnded(this.activity)) {
            if (PDSampleChapterActivity.getMediaPlayer(this.activity) != null) {
                PDSampleChapterActivity.getMediaPlayer(this.activity).release();
            }
            PDSampleChapterActivity.getSurfaceView(this.activity).setVisibility(View.GONE);
            // Lowering the flag makes later runs do nothing until something raises it again, such
            // as code 8 in ChapterLeaveHandler.
            PDSampleChapterActivity.setSessionEnded(this.activity, false);
        }
    }
}
