/*
 * Dialog button handler used for AboutHandler message 6. It resets navigation, sends message 0 to
 * the app's getMyStudiesHandler handler, switches the app's TabHost to tab 2 and closes the
 * dialog. A missing handler or TabHost is skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TabHost;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

final class SwitchTabTwoListener implements DialogInterface.OnClickListener {

    final AboutHandler owner;
    
    SwitchTabTwoListener(AboutHandler owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PDAboutFragmentActivity.resetNavigation(owner.activity);
        Handler sermonWebHandler = PDAboutFragmentActivity.getApp(owner.activity).getMyStudiesHandler();
        if (sermonWebHandler != null) {
            sermonWebHandler.sendEmptyMessage(0);
        }
        TabHost tabHost = PDAboutFragmentActivity.getApp(owner.activity).getTabHost();
        if (tabHost != null) {
            tabHost.setCurrentTab(2);
        }
        dialog.dismiss();
    }
}
