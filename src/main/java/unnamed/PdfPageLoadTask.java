/*
 * Background task that takes down the current chapter view. It releases the media player, hides
 * the keyboard, saves the displayed page index and the page's drawing and highlight bitmaps, then
 * releases reader resources. Afterward, on the UI thread, it swaps a visible video surface back to
 * its play button.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.artifex.mupdfdemo.MuPDFPageView;
import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class PdfPageLoadTask extends AsyncTask<Void, Void, Void>
{
    public PdfPageLoadTask(final PDSampleChapterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        this.activity.releaseMediaPlayer();

        this.activity.hideKeyboard();

        final MuPDFPageView pageView;
        // The displayed view is cast to a PDF page view, so the reader must be showing one when
        // this task runs.
        pageView = (MuPDFPageView)PDSampleChapterActivity.getReaderView (this.activity).getDisplayedView();
        this.activity.saveDisplayedIndex();
        this.activity.saveScrawBitmap(pageView, PDSampleChapterActivity.isSampleFlag (this.activity));
        this.activity.saveHighlightBitmap(pageView, PDSampleChapterActivity.isSampleFlag (this.activity));
        this.activity.releaseResources();

        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        super.onPostExecute(result);

        // A null surface is skipped, and the button is shown only when the surface was visible, so
        // an already hidden video leaves both views as they are.
        if (PDSampleChapterActivity.getSurfaceView (this.activity) != null && PDSampleChapterActivity.getSurfaceView (this.activity).getVisibility() == View.VISIBLE)
        {
            (PDSampleChapterActivity.getSurfaceView (this.activity)).setVisibility(View.GONE);
            (PDSampleChapterActivity.getVideoButton (this.activity)).setVisibility(View.VISIBLE);
        }
    }

    final PDSampleChapterActivity activity;
}
