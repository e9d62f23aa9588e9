/*
 * Runs on the handler's thread after a delay and hides each video surface whose player is still
 * set, reading the activity through the owning AboutHandler.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

final class HideViewsRunnable implements Runnable {

    final AboutHandler owner;
    
    HideViewsRunnable(AboutHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        if (PDAboutFragmentActivity.getSecondPlayer(owner.activity) != null) {
            PDAboutFragmentActivity.getSecondSurface(owner.activity).setVisibility(View.GONE);
        }
        if (PDAboutFragmentActivity.getFirstPlayer(owner.activity) != null) {
            PDAboutFragmentActivity.getFirstSurface(owner.activity).setVisibility(View.GONE);
        }
    }
}
