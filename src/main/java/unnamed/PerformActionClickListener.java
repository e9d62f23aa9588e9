/*
 * Dialog button handler that calls confirmLeaveFor with its fragment; unlike most of its sibling
 * listeners, it does not call dismiss on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class PerformActionClickListener implements
		DialogInterface.OnClickListener {
	final PDMyStudiesDetailFragment fragment;
	public PerformActionClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		PDMyStudiesDetailFragment.confirmLeaveFor(this.fragment);
	}

}
