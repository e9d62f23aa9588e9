/*
 * Background task that hides the keyboard and releases the activity's media player, then on the UI
 * thread hides a visible video surface and shows the video button in its place. ChapterPageUpdater
 * starts it when the shown session title changes.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class RefreshTask extends AsyncTask<Void, Void, Void>
{
    RefreshTask(final PDSampleChapterActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        this.activity.hideKeyboard();
        this.activity.releaseMediaPlayer();

        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        super.onPostExecute(result);

        if (PDSampleChapterActivity.getSurfaceView (this.activity) != null && PDSampleChapterActivity.getSurfaceView (this.activity).getVisibility() == View.VISIBLE)
        {
            (PDSampleChapterActivity.getSurfaceView (this.activity)).setVisibility(View.GONE);
            (PDSampleChapterActivity.getVideoButton (this.activity)).setVisibility(View.VISIBLE);
        }
    }

    final PDSampleChapterActivity activity;
}
