/*
 * Dialog button handler that passes its fixed flag to openSampleFor and then dismisses the dialog.
 * The flag is chosen when the listener is built, so the true and false cases each need their own
 * instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class SetEnabledClickListener implements DialogInterface.OnClickListener {
    final PDMyStudiesDetailFragment fragment;
    private final boolean flag;

    public SetEnabledClickListener(PDMyStudiesDetailFragment paramPDMyStudiesDetailFragment, boolean flag) {
        this.fragment = paramPDMyStudiesDetailFragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int buttonId) {
        PDMyStudiesDetailFragment.openSampleFor(this.fragment, this.flag);
        paramDialogInterface.dismiss();
    }

}
