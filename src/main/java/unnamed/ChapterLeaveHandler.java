/*
 * Message handler for the chapter activity that turns message codes into actions. Codes 2, 3, 4
 * and 11 each pause the activity behind a confirm dialog whose button listener holds this handler
 * and reaches the activity through it. Code -1 shows a failure toast, code 8 ends the session and
 * starts a PdfPageLoadTask, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ChapterLeaveHandler extends Handler {
    final PDSampleChapterActivity activity;

    public ChapterLeaveHandler(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // These are separate ifs, not else-if, but each tests a distinct code, so one message
        // triggers at most one branch.
        if (msg.what == 2) {
            PDSampleChapterActivity.pauseAndConfirm(this.activity, new RetryDialogListener(this));
        }
        if (msg.what == 3) {
            PDSampleChapterActivity.pauseAndConfirm(this.activity, new OpenTab3DialogListener(this));
        }
        if (msg.what == 4) {
            PDSampleChapterActivity.pauseAndConfirm(this.activity, new OpenTab0DialogListener(this));
        }
        if (msg.what == 11) {
            PDSampleChapterActivity.pauseAndConfirm(this.activity, new OpenTab1DialogListener(this));
        }
        if (msg.what == -1) {
            Toast.makeText(this.activity, "Fail", Toast.LENGTH_LONG).show();
        }
        if (msg.what == 8) {
            // The flag is raised before the task starts; HideLoadingRunnable acts only while it is
            // true and lowers it again.
            PDSampleChapterActivity.setSessionEnded(this.activity, true);
            new PdfPageLoadTask(this.activity).execute();
        }
    }
}
