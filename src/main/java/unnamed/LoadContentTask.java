/*
 * Releases the activity's players on a background thread. Then, on the UI thread, it hides both
 * video surfaces and shows their online buttons. AboutHandler starts it after locking navigation.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class LoadContentTask extends AsyncTask {

    final PDAboutFragmentActivity activity;

    protected final void onPostExecute(Object object) {
        super.onPostExecute((Void) object);
        try {
            // Each surface gets its own try block, so a failure on the second still lets the first
            // be updated; a null surface leaves its button unchanged.
            if (PDAboutFragmentActivity.getSecondSurface(activity) != null) {
                PDAboutFragmentActivity.getSecondSurface(activity).setVisibility(View.GONE);
                PDAboutFragmentActivity.getSecondOnlineButton(activity).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (PDAboutFragmentActivity.getFirstSurface(activity) != null) {
                PDAboutFragmentActivity.getFirstSurface(activity).setVisibility(View.GONE);
                PDAboutFragmentActivity.getFirstOnlineButton(activity).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final Object doInBackground(Object... params) {
        // Runs off the UI thread; the null result is what onPostExecute receives.
        activity.releasePlayers();
        return null;
    }

    public LoadContentTask(PDAboutFragmentActivity activity) {
        this.activity = activity;
    }
}
