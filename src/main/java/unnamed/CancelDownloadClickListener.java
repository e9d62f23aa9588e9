/*
 * Dialog button handler that starts a new ContentLoadTask, cancels the fragment's stored load task
 * if it is still unfinished, then calls checkPurchaseAndOpen and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class CancelDownloadClickListener implements
		DialogInterface.OnClickListener {

	final PDMyStudiesDetailFragment fragment;
	public CancelDownloadClickListener(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(
			final DialogInterface dialog,
			int which) {
		new ContentLoadTask(this.fragment).execute();
		// cancel(true) may interrupt a task that is already running; a null or finished task is
		// skipped.
		if ( PDMyStudiesDetailFragment.getLoadTask(this.fragment) != null && (PDMyStudiesDetailFragment.getLoadTask(this.fragment).getStatus() != AsyncTask.Status.FINISHED)) {
			PDMyStudiesDetailFragment.getLoadTask(this.fragment).cancel(true );
		}
		
		this.fragment.checkPurchaseAndOpen();
		
		dialog.dismiss();
	}

}
