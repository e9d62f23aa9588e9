/*
 * Dialog button handler that stops the fragment's current load task if one exists and has not
 * finished, then calls openNextActivity and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class CancelTaskClickListener implements
		DialogInterface.OnClickListener {
	final PDMyStudiesDetailFragment fragment;
	public CancelTaskClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }


	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Both checks are needed: a null task would throw here, and a finished task has nothing
		// left to cancel.
		if ( PDMyStudiesDetailFragment.getLoadTask(this.fragment) != null && (PDMyStudiesDetailFragment.getLoadTask(this.fragment).getStatus() != AsyncTask.Status.FINISHED)) {
			PDMyStudiesDetailFragment.getLoadTask(this.fragment).cancel(true );
		}
		PDMyStudiesDetailFragment.openNextActivity(this.fragment);
		dialog.dismiss();
	}

}
