/*
 * Long-press handler that refreshes the activity's page view from the reader's displayed view,
 * stores that page's drawing view in the activity, and opens a color picker seeded with its
 * current paint color.
 */
package unnamed;

import android.view.View;

import com.artifex.mupdfdemo.MuPDFPageView;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class ColorPickerLongClickListener implements View.OnLongClickListener {
    final PDSampleChapterActivity activity;

    public ColorPickerLongClickListener(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Re-read on every press so the picker targets the page shown now; casting a null
        // displayed view gives null, which the next check catches.
        PDSampleChapterActivity.setPageView(this.activity, (MuPDFPageView)PDSampleChapterActivity.getReaderView(this.activity).getDisplayedView());
        if (PDSampleChapterActivity.getPageView(this.activity) != null) {
            PDSampleChapterActivity.setScrawView(this.activity, PDSampleChapterActivity.getPageView(this.activity).getmSearchView());
            new ColorPickerDialog(this.activity.getParent(), this.activity, PDSampleChapterActivity.getPageView(this.activity).getmSearchView().getmPaint().getColor()).show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
