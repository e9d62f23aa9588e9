/*
 * Hands a player, a surface and a URL to PDAboutFragmentActivity.preparePlayer on a background
 * thread and keeps the URL in dataSource. The autoPlay flag is passed straight through. The
 * four-argument constructor leaves startPosition at its default of zero.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceView;

import com.mivenor.purposedriven.activity.PDAboutFragmentActivity;

public final class VideoLoadTask extends AsyncTask {
    int startPosition;
    MediaPlayer player;
    String dataSource = "";
    SurfaceView surfaceView;
    boolean autoPlay = false;
    final PDAboutFragmentActivity activity;
	
    public VideoLoadTask(PDAboutFragmentActivity activity, MediaPlayer player, SurfaceView surfaceView, int startPosition, boolean autoPlay) {
    	this.activity = activity;
          this.player = player;
          this.surfaceView = surfaceView;
          this.startPosition = startPosition;
          this.autoPlay = autoPlay;
    }
	
    public VideoLoadTask(PDAboutFragmentActivity activity, MediaPlayer player, SurfaceView surfaceView, boolean autoPlay) {
    	this.activity = activity;
          this.player = player;
          this.surfaceView = surfaceView;
          this.autoPlay = autoPlay;
    }
	
    private Void startPlayback(String... strings) {
	  try {
		  // params must be a String[] whose first element is the data source. An empty array
		  // throws here, and the error is only logged.
		  this.dataSource = strings[0];
		  PDAboutFragmentActivity.preparePlayer(this.activity, this.player, this.surfaceView, strings[0], this.autoPlay);
	  } catch (Exception ex) {
		  Log.e("mplayer", ">>>error", ex);
	  }
	  // This line is logged whether or not preparation threw.
	  Log.v("mplayer", ">>>surface created");
	  return null;
    }

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.startPlayback((String[]) params);
	}
}
