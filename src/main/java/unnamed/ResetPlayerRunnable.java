/*
 * Undoes a navigation lock. If navigation is locked, it releases whichever players are set, hides
 * both video surfaces and unlocks; otherwise it does nothing. The surfaces are hidden without null
 * checks, so both must exist.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class ResetPlayerRunnable implements Runnable {

    final PDAboutFragmentActivity activity;
    
    public ResetPlayerRunnable(PDAboutFragmentActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (PDAboutFragmentActivity.isNavigationLocked(activity)) {
            if (PDAboutFragmentActivity.getFirstPlayer(activity) != null) {
                PDAboutFragmentActivity.getFirstPlayer(activity).release();
            }
            if (PDAboutFragmentActivity.getSecondPlayer(activity) != null) {
                PDAboutFragmentActivity.getSecondPlayer(activity).release();
            }
            PDAboutFragmentActivity.getFirstSurface(activity).setVisibility(View.GONE);
            PDAboutFragmentActivity.getSecondSurface(activity).setVisibility(View.GONE);
            PDAboutFragmentActivity.setNavigationLocked(activity, false);
        }
    }
}
