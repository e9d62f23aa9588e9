/*
 * Background task that hands a video source to the activity's prepareVideo, along with the player
 * and surface it was built with. The second constructor also stores a start position in the
 * activity, which SampleVideoPreparedListener uses to seek once the video is prepared.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.SurfaceView;

import com.mivenor.purposedriven.activity.PDSampleChapterActivity;

public final class VideoPlaybackTask extends AsyncTask<String, Void, Void>
{
    public VideoPlaybackTask(final PDSampleChapterActivity activity, final MediaPlayer player, final SurfaceView surface)
    {
        super();
        this.source = "";
        this.activity = activity;
        this.player = player;
        this.surface = surface;
    }

    public VideoPlaybackTask(final PDSampleChapterActivity activity, final MediaPlayer player, final SurfaceView surface, int position)
    {
        super();
        this.source = "";
        this.activity = activity;
        this.player = player;
        this.surface = surface;
        // The position is written to the activity at construction, not when the task executes.
        PDSampleChapterActivity.setVideoPosition(this.activity, position);
    }

    private Void playVideo(String... sources)
    {
        try
        {
            // Only the first source is used. An empty argument list throws, and that exception,
            // like any failure in prepareVideo, is caught and printed, so the task ends without an
            // error.
            this.source = sources[0];
            PDSampleChapterActivity.prepareVideo(this.activity, this.player, this.surface, sources[0]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected final Void doInBackground(String... sources)
    {
        return VideoPlaybackTask.this.playVideo(sources);
    }

    MediaPlayer player;
    SurfaceView surface;
    final PDSampleChapterActivity activity;
    String source;
}
