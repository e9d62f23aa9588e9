/*
 * Dialog button handler that sends the activity back to its details screen through the static
 * goBackToDetails helper, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ActionDismissListener implements DialogInterface.OnClickListener {
    final PDSampleChapterActivity activity;

    public ActionDismissListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Navigation runs first, while the dialog is still open; dismissing comes last whichever
        // button index arrives in which.
        PDSampleChapterActivity.goBackToDetails(this.activity);
        dialog.dismiss();
    }
}
