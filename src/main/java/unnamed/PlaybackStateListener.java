/*
 * Mirrors a media player's state on each buffering update. It records in the app object whether
 * the about video is playing, and keeps the first play button's drawable and tag in step with that
 * state.
 */
package unnamed;


import android.media.MediaPlayer;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class PlaybackStateListener implements MediaPlayer.OnBufferingUpdateListener {

    final PDAboutFragmentActivity activity;

    public PlaybackStateListener(PDAboutFragmentActivity activity) {
        this.activity = activity;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        // A null or stopped player counts as not playing. The tag test swaps the drawable only
        // when the state changes, and the tag must already hold a String or the cast fails.
        if ((mp == null) || (!mp.isPlaying())) {
            PDAboutFragmentActivity.getApp(activity).setAboutVideoPlaying(false);
            if (!((String) PDAboutFragmentActivity.getFirstPlayButton(activity).getTag()).equals("pause")) {
                PDAboutFragmentActivity.getFirstPlayButton(this.activity).setImageDrawable(
                        this.activity.getResources().getDrawable(2130837646));
                PDAboutFragmentActivity.getFirstPlayButton(this.activity).setTag("pause");
            }
        } else {
            PDAboutFragmentActivity.getApp(activity).setAboutVideoPlaying(true);
            if (!((String) PDAboutFragmentActivity.getFirstPlayButton(this.activity).getTag()).equals("play")) {
                PDAboutFragmentActivity.getFirstPlayButton(this.activity).setImageDrawable(
                        this.activity.getResources().getDrawable(2130837645));
                PDAboutFragmentActivity.getFirstPlayButton(this.activity).setTag("play");
            }
        }
    }
}
