/*
 * Dialog button handler used for AboutHandler message 7. It resets navigation, switches the app's
 * TabHost to tab 0 first, then sends message 4 to the getDailyHopeHandler handler and closes the
 * dialog. A missing TabHost or handler is skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TabHost;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

final class SwitchTabZeroListener implements DialogInterface.OnClickListener {

    final AboutHandler owner;
    
    SwitchTabZeroListener(AboutHandler owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PDAboutFragmentActivity.resetNavigation(owner.activity);
        TabHost tabHost = PDAboutFragmentActivity.getApp(owner.activity).getTabHost();
        if (tabHost != null) {
            tabHost.setCurrentTab(0);
        }
        Handler handler = PDAboutFragmentActivity.getApp(owner.activity).getDailyHopeHandler();
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
        dialog.dismiss();
    }
}
