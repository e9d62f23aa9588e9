/*
 * Confirmation handler that VideoPlayerHandler uses for message 7. It clears playback state, moves
 * the app's tab host to index 0, sends empty message 4 to the daily hope handler and dismisses the
 * dialog. The tab host and the handler are each skipped independently when null.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

final class TabZeroClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerHandler outer;

    TabZeroClickListener(VideoPlayerHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDMyStudiesDetailFragment.clearPlaybackState(outer.fragment);

        android.widget.TabHost tabHost = PDMyStudiesDetailFragment.getApp(outer.fragment).getTabHost();
        if (tabHost != null) {
            tabHost.setCurrentTab(0);
        }

        // The message is queued after the tab switch, so tab 0 is already selected when its
        // receiver handles it.
        android.os.Handler handler = PDMyStudiesDetailFragment.getApp(outer.fragment).getDailyHopeHandler();
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }

        dialog.dismiss();
    }
}
