/*
 * Runs only while the fragment's leaving flag is set: it releases the media player if one exists,
 * hides the video surface and clears the flag. A second run therefore does nothing until the flag
 * is set again.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class ReleasePlayerRunnable implements Runnable {

    final PDMyStudiesDetailFragment fragment;
    public ReleasePlayerRunnable(final PDMyStudiesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PDMyStudiesDetailFragment.isLeaving(this.fragment)) {
            if (this.fragment.mediaPlayer != null) {
                this.fragment.mediaPlayer.release();
            }
            PDMyStudiesDetailFragment.getVideoSurface(this.fragment).setVisibility(View.GONE);
            PDMyStudiesDetailFragment.setLeaving(this.fragment, false);

        }
    }
}
