/*
 * Confirmation handler that VideoPlayerHandler uses for message 6. It clears the fragment's
 * playback state, switches the app's tab host to tab index 3 and dismisses the dialog. A null tab
 * host skips only the switch; the state is still cleared and the dialog still closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

final class TabThreeClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerHandler outer;

    TabThreeClickListener(VideoPlayerHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDMyStudiesDetailFragment.clearPlaybackState(outer.fragment);
        android.widget.TabHost tabHost = PDMyStudiesDetailFragment.getApp(outer.fragment).getTabHost();
        if (tabHost != null) {
            tabHost.setCurrentTab(3);
        }
        dialog.dismiss();
    }
}
