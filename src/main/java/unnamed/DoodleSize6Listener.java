/*
 * Size-option click handler that saves 6 as the "doodleSize" preference, puts the current page's
 * drawing view back into doodle mode and closes the activity's popup.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class DoodleSize6Listener implements View.OnClickListener {
    final PDSampleChapterActivity activity;
    private final android.content.SharedPreferences preferences;

    public DoodleSize6Listener(PDSampleChapterActivity activity, android.content.SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View v) {
        // commit() writes synchronously, so 6 is stored before doodle() runs; the boolean it
        // returns is not checked.
        SharedPreferences.Editor mEditor = this.preferences.edit();
        mEditor.putInt("doodleSize", 6);
        mEditor.commit();
        PDSampleChapterActivity.getPageView(this.activity).getmSearchView().doodle();
        // The activity's page view and popup must already be set, as DoodleLongClickListener does;
        // if either is null, this throws NullPointerException.
        PDSampleChapterActivity.getPopup(this.activity).dismiss();
    }
}
