/*
 * Raw AsyncTask that releases the media player and hides the keyboard off the UI thread, then,
 * back on the UI thread, swaps a visible surface view for the video button.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class LoadingTask extends AsyncTask {
    final PDSampleChapterActivity activity;

    public LoadingTask(PDSampleChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        this.activity.releaseMediaPlayer();
        this.activity.hideKeyboard();
        // Always returns null, so the Void cast in onPostExecute never fails.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // The null check comes first; the swap happens only when the surface view exists and is
        // visible, and otherwise nothing changes.
        if (PDSampleChapterActivity.getSurfaceView(this.activity) != null && PDSampleChapterActivity.getSurfaceView(this.activity).getVisibility() == View.VISIBLE) {
            PDSampleChapterActivity.getSurfaceView(this.activity).setVisibility(View.GONE);
            PDSampleChapterActivity.getVideoButton(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
