/*
 * Popup dismiss handler that restores the chapter list button's image and tags it "not click", so
 * the button no longer shows as chosen once the popup closes.
 */
package unnamed;


import android.widget.PopupWindow;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ToggleResetListener implements PopupWindow.OnDismissListener {
    final PDSampleChapterActivity activity;

    public ToggleResetListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        PDSampleChapterActivity.getChapterListButton(this.activity).setImageResource(2130837724);
        // "not click" is the counterpart of the "click" tag that the tool buttons receive when
        // chosen.
        PDSampleChapterActivity.getChapterListButton(this.activity).setTag("not click");
    }
}
