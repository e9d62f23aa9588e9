/*
 * Prepares the activity's player on a background thread. The first string argument is kept in path
 * and passed with the player and surface to the activity's prepareMedia, and any exception is
 * printed.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.SurfaceView;

import java.util.Arrays;

import com.mivenor.purposedriven.activity.PDMediaPlayerActivity;

public final class ReloadMediaTask extends AsyncTask {
	final PDMediaPlayerActivity activity;
	String path = "";
	MediaPlayer player;
	SurfaceView surface;
	
	@Override
	protected final Object doInBackground(Object... args) {
		return loadSource(Arrays.copyOf(args, args.length, String[].class));
	}
	
	public ReloadMediaTask(PDMediaPlayerActivity activity, MediaPlayer player, SurfaceView surface) {
		this.activity = activity;
		this.player = player;
		this.surface = surface;
	}
	
	private Void loadSource(String... videos) {
		
		try {
			// With no arguments this index throws. The catch below takes the exception, and path
			// stays empty.
			path = videos[0];
			
			PDMediaPlayerActivity.prepareMedia(activity, player, surface, videos[0]);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
