/*
 * Size-option click handler that saves 30 as the "eraserSize" preference, puts the current page's
 * drawing view back into eraser mode and closes the activity's popup.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class EraserSize30Listener implements View.OnClickListener {
    final PDSampleChapterActivity activity;
    private final android.content.SharedPreferences preferences;

    public EraserSize30Listener(PDSampleChapterActivity activity, android.content.SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View v) {
        // commit() writes synchronously, so 30 is stored before eraser() runs; the boolean it
        // returns is not checked.
        SharedPreferences.Editor mEditor = this.preferences.edit();
        mEditor.putInt("eraserSize", 30);
        mEditor.commit();
        PDSampleChapterActivity.getPageView(this.activity).getmSearchView().eraser();
        // The activity's page view and popup must already be set, as EraserLongClickListener does;
        // if either is null, this throws NullPointerException.
        PDSampleChapterActivity.getPopup(this.activity).dismiss();
    }
}
