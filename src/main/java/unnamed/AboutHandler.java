/*
 * Handles the about screen's messages by their what code. Some codes show a continue dialog whose
 * listener switches tabs or retries. Others hide video surfaces after a delay, release players in
 * the background, or reset the screen to its first page. All work reaches the activity through its
 * static accessors, and the listeners and runnables built here read the activity back through this
 * handler's activity field.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class AboutHandler extends Handler {

    /**
     * Activity that every message acts on; the listeners and runnables built below reach it
     * through this field.
     */
    final PDAboutFragmentActivity activity;

    public AboutHandler(PDAboutFragmentActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 9, 7 and 6 differ only in the listener, which moves to tab 1, 0 or 2 once the
        // dialog is confirmed; unknown codes do nothing.
        switch (msg.what) {
        default: break;
        case 9: PDAboutFragmentActivity.showContinueDialog(activity, 
                new SwitchTabOneListener(this));
        break;
        case 7: PDAboutFragmentActivity.showContinueDialog(activity, 
                new SwitchTabZeroListener(this));
        break;
        case 6: PDAboutFragmentActivity.showContinueDialog(activity, 
                new SwitchTabTwoListener(this));
        break;
        case 5: PDAboutFragmentActivity.showContinueDialog(activity, 
                new RetryClickListener(this));
        break;
        // Surfaces are hidden 100 ms later, and only for players still set at that moment.
        case 4: postDelayed(new HideViewsRunnable(this), 100L);
        break;
        // Navigation is locked first, and then the players are released off the UI thread by the
        // task.
        case 8: PDAboutFragmentActivity.setNavigationLocked(activity, true);
            new LoadContentTask(activity).execute();
        break;
        case 1: PDAboutFragmentActivity.setNavigationLocked(activity, true);
            activity.setPageImages(0);
            try {
                // Each player is released and its reference cleared, so later null checks such as
                // in HideViewsRunnable see it as gone; a failing release skips the rest of this
                // block but not the lines after it.
                if (PDAboutFragmentActivity.getSecondPlayer(activity) != null) {
                    PDAboutFragmentActivity.getSecondPlayer(activity).release();
                    PDAboutFragmentActivity.setSecondPlayer(activity, null);
                }
                if (PDAboutFragmentActivity.getFirstPlayer(activity) != null) {
                    PDAboutFragmentActivity.getFirstPlayer(activity).release();
                    PDAboutFragmentActivity.setFirstPlayer(activity, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PDAboutFragmentActivity.getFirstOnlineButton(activity).setVisibility(View.VISIBLE);
            PDAboutFragmentActivity.getSecondOnlineButton(activity).setVisibility(View.VISIBLE);
            // History is reset to hold only page 0, matching setPageImages(0) above.
            PDAboutFragmentActivity.getPageHistory(activity).clear();
            PDAboutFragmentActivity.getPageHistory(activity).add(Integer.valueOf(0));
        }
    }
}
