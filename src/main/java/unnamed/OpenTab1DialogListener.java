/*
 * Confirm-button handler that stops the session, switches the app's tab host to tab 1 when one
 * exists, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TabHost;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

final class OpenTab1DialogListener implements DialogInterface.OnClickListener {
    final ChapterLeaveHandler handler;

    OpenTab1DialogListener(ChapterLeaveHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The session is stopped before the tab changes, and it is stopped even when the tab host
        // is null.
        PDSampleChapterActivity.stopSession(this.handler.activity);
        TabHost tHost = PDSampleChapterActivity.getApp(this.handler.activity).getTabHost();
        if (tHost != null) {
            tHost.setCurrentTab(1);
        }
        dialog.dismiss();
    }
}
