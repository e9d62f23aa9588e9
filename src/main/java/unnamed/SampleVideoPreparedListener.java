/*
 * Runs once the activity's media player has prepared a video. It copies the video size into the
 * activity, sizes the surface to match, starts playback and seeks to any saved position. The
 * player is always read from the activity, not from the callback argument.
 */
package unnamed;

import android.media.MediaPlayer;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class SampleVideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public SampleVideoPreparedListener(final PDSampleChapterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final MediaPlayer player)
    {
        try
        {
            // If the activity holds no player, nothing is done.
            if (PDSampleChapterActivity.getMediaPlayer (this.activity) != null)
            {
                PDSampleChapterActivity.setVideoWidth(this.activity, PDSampleChapterActivity.getMediaPlayer (this.activity).getVideoWidth());
                PDSampleChapterActivity.setVideoHeight(this.activity, PDSampleChapterActivity.getMediaPlayer (this.activity).getVideoHeight());

                // A zero width or height leaves the surface unsized and the player not started, as
                // happens for a source with no video track.
                if (PDSampleChapterActivity.getVideoHeight (this.activity) != 0 && PDSampleChapterActivity.getVideoWidth (this.activity) != 0)
                {
                    PDSampleChapterActivity.getSurfaceView (this.activity).getHolder().setFixedSize(PDSampleChapterActivity.getVideoWidth (this.activity), PDSampleChapterActivity.getVideoHeight (this.activity));

                    PDSampleChapterActivity.getMediaPlayer (this.activity).start();

                    // Playback starts before the seek. A saved position of 0 or less plays from
                    // the beginning; VideoPlaybackTask's second constructor is one place that sets
                    // this position.
                    if (PDSampleChapterActivity.getVideoPosition (this.activity) > 0)
                    {
                        PDSampleChapterActivity.getMediaPlayer (this.activity).seekTo(PDSampleChapterActivity.getVideoPosition (this.activity));
                    }
                }
            }
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();

            // On an illegal player state the player is released and the activity's reference is
            // cleared, so the null check above skips it on any later call.
            PDSampleChapterActivity.getMediaPlayer (this.activity).release();
            PDSampleChapterActivity.clearMediaPlayer (this.activity);
        }
    }

    final PDSampleChapterActivity activity;
}
