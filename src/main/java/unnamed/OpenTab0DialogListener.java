/*
 * Confirm-button handler that stops the session, switches the app's tab host to tab 0, sends empty
 * message 4 to the app's daily-hope handler, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TabHost;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

final class OpenTab0DialogListener implements DialogInterface.OnClickListener {
    final ChapterLeaveHandler handler;

    OpenTab0DialogListener(ChapterLeaveHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDSampleChapterActivity.stopSession(this.handler.activity);
        TabHost tHost = PDSampleChapterActivity.getApp(this.handler.activity).getTabHost();
        // The tab host and the handler are each null-checked on their own; a missing one only
        // skips its step, while the stop and the dismiss always run.
        if (tHost != null) {
            tHost.setCurrentTab(0);
        }
        Handler rHandler = PDSampleChapterActivity.getApp(this.handler.activity).getDailyHopeHandler();
        if (rHandler != null) {
            rHandler.sendEmptyMessage(4);
        }
        dialog.dismiss();
    }
}
