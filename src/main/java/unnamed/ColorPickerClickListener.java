/*
 * Button handler that puts the current page's drawing view back into doodle mode and opens a color
 * picker seeded with that view's current paint color.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    final PDSampleChapterActivity activity;

    public ColorPickerClickListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses whatever page view the activity holds now; if it is null, this line throws
        // NullPointerException.
        PDSampleChapterActivity.getPageView(this.activity).getmSearchView().doodle();
        new ColorPickerDialog(this.activity.getParent(), this.activity, PDSampleChapterActivity.getPageView(this.activity).getmSearchView().getmPaint().getColor()).show();
    }
}
