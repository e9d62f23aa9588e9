/*
 * Confirm-button handler that stops the session, sends empty message 0 to the app's main handler
 * when one exists, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final ChapterLeaveHandler handler;

    RetryDialogListener(ChapterLeaveHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stop comes before the message is sent; a null main handler only skips the send, and
        // the dialog still closes.
        PDSampleChapterActivity.stopSession(this.handler.activity);
        Handler rHandler = PDSampleChapterActivity.getApp(this.handler.activity).getMainHandler();
        if (rHandler != null) {
            rHandler.sendEmptyMessage(0);
        }
        dialog.dismiss();
    }
}
