/*
 * Dialog button handler that only closes the dialog; the stored fragment is never read, so
 * pressing the button changes no screen state.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final PDMyStudiesDetailFragment fragment;

    public DismissDialogClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
