/*
 * Dialog button handler used for AboutHandler message 9. It resets navigation, sends message 0 to
 * the app's getMyStudiesHandler handler, switches the app's TabHost to tab 1 and closes the
 * dialog. A missing handler or TabHost is skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TabHost;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

final class SwitchTabOneListener implements DialogInterface.OnClickListener {

    final AboutHandler owner;
    
    SwitchTabOneListener(AboutHandler owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PDAboutFragmentActivity.resetNavigation(owner.activity);
        Handler handler = PDAboutFragmentActivity.getApp(owner.activity).getMyStudiesHandler();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        TabHost tabHost = PDAboutFragmentActivity.getApp(owner.activity).getTabHost();
        if (tabHost != null) {
            tabHost.setCurrentTab(1);
        }
        dialog.dismiss();
    }
}
