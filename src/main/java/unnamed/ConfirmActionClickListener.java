/*
 * Dialog button handler that passes its fragment to returnToStudiesFor and then dismisses the
 * dialog; it holds no state beyond the fragment it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class ConfirmActionClickListener implements
		DialogInterface.OnClickListener {
	final PDMyStudiesDetailFragment fragment;
	public ConfirmActionClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		PDMyStudiesDetailFragment.returnToStudiesFor(fragment);
		dialog.dismiss();
	}

}
