/*
 * Delayed task posted by VideoPlayerHandler for message 4. It hides the fragment's video surface
 * only while a media player exists; with a null player nothing changes.
 */
package unnamed;

import android.view.View;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

final class HideOverlayRunnable implements Runnable {
    final VideoPlayerHandler outer;

    HideOverlayRunnable(VideoPlayerHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (outer.fragment.mediaPlayer != null) {
            PDMyStudiesDetailFragment.getVideoSurface(outer.fragment).setVisibility(View.GONE);
        }
    }
}
