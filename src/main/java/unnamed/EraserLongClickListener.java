/*
 * Long-press handler for the eraser button that puts the displayed page into eraser mode and opens
 * a size-picker popup. It re-reads the page view, swaps the three tool button images and tags the
 * eraser button, and switches off doodle, undo and highlight before calling eraser() on the
 * drawing view. It then builds a popup sized from one option row and marks the row that matches
 * the stored "eraserSize" preference. The EraserSize30, 40 and 50 listeners write that same key
 * and dismiss the popup this method installs in the activity.
 */
package unnamed;


import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.artifex.mupdfdemo.MuPDFPageView;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class EraserLongClickListener implements View.OnLongClickListener {
    final PDSampleChapterActivity activity;
    /**
     * Layout set as the popup's content.
     */
    private final View popupContentView;
    /**
     * Option rows for sizes 30, 40 and 50; this row also supplies the measured row size for the
     * popup.
     */
    private final View size30View;
    /**
     * Holds the "eraserSize" int that is read on each long press.
     */
    private final android.content.SharedPreferences preferences;
    /**
     * The constructor takes its third view as the 50 row and its fourth as the 40 row, the reverse
     * of the numeric order.
     */
    private final View size50View;
    private final View size40View;

    public EraserLongClickListener(PDSampleChapterActivity activity, View view, View view2, android.content.SharedPreferences sharedPreferences, View view3, View view4) {
        this.activity = activity;
        this.popupContentView = view;
        this.size30View = view2;
        this.preferences = sharedPreferences;
        this.size50View = view3;
        this.size40View = view4;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Refreshed on each press; a null displayed view casts to null, and then everything below
        // is skipped.
        PDSampleChapterActivity.setPageView(this.activity, (MuPDFPageView)PDSampleChapterActivity.getReaderView(this.activity).getDisplayedView());
        if (PDSampleChapterActivity.getPageView(this.activity) != null) {
            PDSampleChapterActivity.setScrawView(this.activity, PDSampleChapterActivity.getPageView(this.activity).getmSearchView());
            // The eraser button gets its own image while the doodle and highlight buttons are
            // reset to theirs.
            PDSampleChapterActivity.getEraserButton(this.activity).setImageResource(2130837548);
            PDSampleChapterActivity.getDoodleButton(this.activity).setImageResource(2130837530);
            PDSampleChapterActivity.getHighlightButton(this.activity).setImageResource(2130837583);
            // The "click" tag marks the eraser button as the chosen tool, the same convention the
            // doodle listener uses.
            PDSampleChapterActivity.getEraserButton(this.activity).setTag("click");
            PDSampleChapterActivity.getEraserButton(this.activity).invalidate();
            // Leaves only the eraser active: the doodle, undo and highlight flags, and the
            // highlight view's own selection, are all switched off before eraser() is called.
            PDSampleChapterActivity.getPageView(this.activity).setDoodleActive(false);
            PDSampleChapterActivity.getPageView(this.activity).setUndoActive(false);
            PDSampleChapterActivity.getPageView(this.activity).setEraserActive(true);
            PDSampleChapterActivity.getPageView(this.activity).getmHightLightView().setHighLightSelected(false);
            PDSampleChapterActivity.getPageView(this.activity).setHighLightActive(false);
            PDSampleChapterActivity.getPageView(this.activity).getmSearchView().eraser();
            // Each press creates a new PopupWindow that replaces the activity's previous one, so
            // the size listeners dismiss this instance.
            PDSampleChapterActivity.setPopup(this.activity, new PopupWindow(this.activity));
            PDSampleChapterActivity.getPopup(this.activity).setContentView(this.popupContentView);
            // Mode 0 is UNSPECIFIED, so the row measures at its natural size with no parent limit.
            int spec1 = View.MeasureSpec.makeMeasureSpec(0, 0);
            int spec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
            this.size30View.measure(spec1, spec2);
            // The popup is three row heights tall and one row wide; a row measuring 120 by 40
            // pixels gives a 120 by 120 popup.
            int mPopupHeight = 3 * this.size30View.getMeasuredHeight();
            int mPopupWidth = this.size30View.getMeasuredWidth();
            PDSampleChapterActivity.getPopup(this.activity).setWidth(mPopupWidth);
            PDSampleChapterActivity.getPopup(this.activity).setHeight(mPopupHeight);
            this.activity.showPopupWithBackground(PDSampleChapterActivity.getEraserButton(this.activity), PDSampleChapterActivity.getPopup(this.activity));
            // Falls back to 30 when no size has been stored yet.
            PDSampleChapterActivity.setSavedX(this.activity, this.preferences.getInt("eraserSize", 30));
            // The matching row is selected and gets the shared highlight color, and the other two
            // get color 0, which is transparent, and lose their selection; a stored value other
            // than 30, 40 or 50 leaves all three rows as they were.
            if (PDSampleChapterActivity.getSavedX(this.activity) == 30) {
                this.size30View.setSelected(true);
                this.size30View.setBackgroundColor(-7829368);
                this.size50View.setBackgroundColor(0);
                this.size40View.setBackgroundColor(0);
                this.size40View.setSelected(false);
                this.size50View.setSelected(false);
            } else if (PDSampleChapterActivity.getSavedX(this.activity) == 40) {
                this.size40View.setSelected(true);
                this.size40View.setBackgroundColor(-7829368);
                this.size30View.setBackgroundColor(0);
                this.size50View.setBackgroundColor(0);
                this.size30View.setSelected(false);
                this.size50View.setSelected(false);
            } else if (PDSampleChapterActivity.getSavedX(this.activity) == 50) {
                this.size50View.setSelected(true);
                this.size50View.setBackgroundColor(-7829368);
                this.size30View.setBackgroundColor(0);
                this.size40View.setBackgroundColor(0);
                this.size30View.setSelected(false);
                this.size40View.setSelected(false);
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
