/*
 * Dialog button handler that passes the boolean given at construction to openChapterFor and then
 * dismisses the dialog. The field never changes, so every click sends the same value.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class SetFlagClickListener implements DialogInterface.OnClickListener {
    final PDMyStudiesDetailFragment fragment;

    private final boolean flag;

    public SetFlagClickListener(final PDMyStudiesDetailFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag= flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDMyStudiesDetailFragment.openChapterFor(this.fragment, this.flag);
        dialog.dismiss();
    }
}
