/*
 * Background task that plays one URI through the detail fragment, using the player and surface
 * passed to the constructor. The constructor that takes a position also stores that resume
 * position on the fragment before the task runs.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceView;

import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

/**
 * <p/>
 * AsyncTask for media play.
 *
 */
public final class MediaPlayTask extends AsyncTask {
	final PDMyStudiesDetailFragment fragment;
	
	public MediaPlayTask(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	public MediaPlayTask(PDMyStudiesDetailFragment fragment, MediaPlayer player, SurfaceView surface){
		this.fragment = fragment;
		this.player = player;
		this.surface = surface;
	}
	
	public MediaPlayTask(PDMyStudiesDetailFragment fragment, MediaPlayer player, SurfaceView surface, int position){
		this.fragment = fragment;
		this.player = player;
		this.surface = surface;
		PDMyStudiesDetailFragment.setSavedPosition(fragment, position);
	}
	
	MediaPlayer	player;
	SurfaceView		surface;

	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
		// The first argument is used as the video URI.
		return playMedia((String[]) paramArrayOfParams);
	}

	private Void playMedia(String... uri) {
		try {
			// Any exception from this call is caught and logged rather than thrown, including the
			// one raised when the argument list is empty.
			PDMyStudiesDetailFragment.playVideoWith(fragment, player, surface, uri[0]);
		} catch (Exception ex) {
			Log.e("mplayer", ">>>error", ex);
		}

		if(isCancelled()){}

		return null;
	}
}
