/*
 * Long-press handler for the doodle button that puts the displayed page into doodle mode and opens
 * a size-picker popup. It re-reads the page view, swaps the three tool button images and tags the
 * doodle button, and switches off undo, eraser and highlight. It then builds a popup sized from
 * one option row and marks the row that matches the stored "doodleSize" preference. The
 * DoodleSize3, 6 and 9 listeners write that same key and dismiss the popup this method installs in
 * the activity.
 */
package unnamed;


import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.artifex.mupdfdemo.MuPDFPageView;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class DoodleLongClickListener implements View.OnLongClickListener {
    final PDSampleChapterActivity activity;
    /**
     * Layout set as the popup's content.
     */
    private final View popupContentView;
    /**
     * Option rows for sizes 3, 6 and 9; their selected state and background show the stored size,
     * and this row also supplies the measured row size for the popup.
     */
    private final View size3View;
    /**
     * Holds the "doodleSize" int that is read on each long press.
     */
    private final android.content.SharedPreferences preferences;
    private final View size6View;
    private final View size9View;

    public DoodleLongClickListener(PDSampleChapterActivity activity, View view, View view2, android.content.SharedPreferences sharedPreferences, View view3, View view4) {
        this.activity = activity;
        this.popupContentView = view;
        this.size3View = view2;
        this.preferences = sharedPreferences;
        this.size6View = view3;
        this.size9View = view4;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Refreshed on each press; a null displayed view casts to null, and then everything below
        // is skipped.
        PDSampleChapterActivity.setPageView(this.activity, (MuPDFPageView)PDSampleChapterActivity.getReaderView(this.activity).getDisplayedView());
        if (PDSampleChapterActivity.getPageView(this.activity) != null) {
            PDSampleChapterActivity.setScrawView(this.activity, PDSampleChapterActivity.getPageView(this.activity).getmSearchView());
            // The doodle button gets its own image while the eraser and highlight buttons are
            // reset to theirs.
            PDSampleChapterActivity.getDoodleButton(this.activity).setImageResource(2130837531);
            PDSampleChapterActivity.getEraserButton(this.activity).setImageResource(2130837547);
            PDSampleChapterActivity.getHighlightButton(this.activity).setImageResource(2130837583);
            // The "click" tag marks the doodle button as the chosen tool; ToggleResetListener uses
            // "not click" the same way on the chapter list button.
            PDSampleChapterActivity.getDoodleButton(this.activity).setTag("click");
            PDSampleChapterActivity.getDoodleButton(this.activity).invalidate();
            // Leaves only doodle active: the undo, eraser and highlight flags, and the highlight
            // view's own selection, are all switched off.
            PDSampleChapterActivity.getPageView(this.activity).getmSearchView().doodle();
            PDSampleChapterActivity.getPageView(this.activity).setDoodleActive(true);
            PDSampleChapterActivity.getPageView(this.activity).setUndoActive(false);
            PDSampleChapterActivity.getPageView(this.activity).setEraserActive(false);
            PDSampleChapterActivity.getPageView(this.activity).getmHightLightView().setHighLightSelected(false);
            PDSampleChapterActivity.getPageView(this.activity).setHighLightActive(false);
            // Each press creates a new PopupWindow that replaces the activity's previous one, so
            // the size listeners dismiss this instance.
            PDSampleChapterActivity.setPopup(this.activity, new PopupWindow(this.activity));
            PDSampleChapterActivity.getPopup(this.activity).setContentView(this.popupContentView);
            // Mode 0 is UNSPECIFIED, so the row measures at its natural size with no parent limit.
            int spec1 = View.MeasureSpec.makeMeasureSpec(0, 0);
            int spec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
            this.size3View.measure(spec1, spec2);
            // The popup is four row heights tall and one row wide; a row measuring 120 by 40
            // pixels gives a 120 by 160 popup.
            int mPopupHeight = 4 * this.size3View.getMeasuredHeight();
            int mPopupWidth = this.size3View.getMeasuredWidth();
            PDSampleChapterActivity.getPopup(this.activity).setWidth(mPopupWidth);
            PDSampleChapterActivity.getPopup(this.activity).setHeight(mPopupHeight);
            this.activity.showPopupWithBackground(PDSampleChapterActivity.getDoodleButton(this.activity), PDSampleChapterActivity.getPopup(this.activity));
            // Falls back to 3 when no size has been stored yet.
            PDSampleChapterActivity.setSavedY(this.activity, this.preferences.getInt("doodleSize", 3));
            // The matching row is selected and gets the shared highlight color, and the other two
            // get color 0, which is transparent, and lose their selection; a stored value other
            // than 3, 6 or 9 leaves all three rows as they were.
            if (PDSampleChapterActivity.getSavedY(this.activity) == 3) {
                this.size3View.setSelected(true);
                this.size3View.setBackgroundColor(-7829368);
                this.size6View.setBackgroundColor(0);
                this.size9View.setBackgroundColor(0);
                this.size6View.setSelected(false);
                this.size9View.setSelected(false);
            } else if (PDSampleChapterActivity.getSavedY(this.activity) == 6) {
                this.size6View.setSelected(true);
                this.size6View.setBackgroundColor(-7829368);
                this.size3View.setBackgroundColor(0);
                this.size9View.setBackgroundColor(0);
                this.size3View.setSelected(false);
                this.size9View.setSelected(false);
            } else if (PDSampleChapterActivity.getSavedY(this.activity) == 9) {
                this.size9View.setSelected(true);
                this.size9View.setBackgroundColor(-7829368);
                this.size6View.setBackgroundColor(0);
                this.size3View.setBackgroundColor(0);
                this.size3View.setSelected(false);
                this.size6View.setSelected(false);
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
