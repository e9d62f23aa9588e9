/*
 * Dialog button handler that resets navigation, sends message 1 to the activity's
 * getMyStudiesHandler handler and closes the dialog; AboutHandler shows it for message 5.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final AboutHandler owner;
    
    RetryClickListener(AboutHandler owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PDAboutFragmentActivity.resetNavigation(owner.activity);
        PDAboutFragmentActivity.getMyStudiesHandler(owner.activity).sendEmptyMessage(1);
        dialog.dismiss();
    }
}
