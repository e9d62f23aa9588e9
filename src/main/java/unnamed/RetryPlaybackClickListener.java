/*
 * Confirmation handler that VideoPlayerHandler uses for message 5. It clears the fragment's
 * playback state, sends empty message 0 to the app's main handler when one exists, and dismisses
 * the dialog; a null handler skips only the send.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

final class RetryPlaybackClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerHandler outer;

    RetryPlaybackClickListener(VideoPlayerHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDMyStudiesDetailFragment.clearPlaybackState(outer.fragment);

        android.os.Handler handler = PDMyStudiesDetailFragment.getApp(outer.fragment).getMainHandler();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }

        dialog.dismiss();
    }
}
