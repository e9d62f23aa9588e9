/*
 * Plays a video from a URL passed in the intent, drawing it on a SurfaceView with on-screen
 * controls and keeping its position in PDApplication across instances. onCreate reads the url, the
 * "online" flag and the saved playing state and position, sizes the surface and disables the
 * controls. surfaceCreated then builds the MediaPlayer and prepares it asynchronously, and
 * MediaPreparedListener receives the prepared callback. While the activity is resumed a
 * ProgressTimerTask runs; onPause saves the position and pauses, onError reloads the URL through
 * ReloadMediaTask, and closing or onDestroy runs ClosePlayerTask.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityRegistry;
import unnamed.ClosePlayerTask;
import unnamed.MediaPlayerHandler;
import unnamed.MediaPreparedListener;
import unnamed.ProgressTimerTask;
import unnamed.ReloadMediaTask;
import unnamed.VolumeSeekBarListener;

public class PDMediaPlayerActivity extends Activity implements 
	MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, SurfaceHolder.Callback, View.OnClickListener{
	
	private FrameLayout loadingLayout;
	
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ViewGroup.LayoutParams surfaceLayoutParams;
	
	private FrameLayout topControls;
	private FrameLayout bottomControls;
	
	private ImageButton playButton;
	private ImageButton rewindButton;
	private ImageButton forwardButton;
	private ImageButton closeButton;
	private ImageButton resizeButton;
	
	private SeekBar volumeBar;
	private SeekBar progressBar;
	
	/**
	 * pendingSeek, position and lastPosition are read and written only through the static
	 * accessors. savedPosition is also set by onCreate, onPause and the close button.
	 */
	private int pendingSeek;
	
	private TextView timeText;
	private TextView durationText;
	
	private boolean playing;
	/**
	 * Starts true, which matches the two-thirds-height size onCreate gives a landscape surface;
	 * the resize button flips it each time.
	 */
	private boolean fullScreen = true;
	private int lastPosition;
	private int position;
	private int savedPosition;
	private int screenWidth;
	private int screenHeight;
	
	private String videoUrl;
	private boolean online;
	
	/**
	 * Replaced with a new task on each onResume and cancelled by onPause and the close button.
	 */
	TimerTask progressTask;
	/**
	 * One Timer per instance; its thread lives until onDestroy cancels it, and after that the
	 * Timer accepts no more tasks.
	 */
	private Timer progressTimer = new Timer();
	private Handler handler = new MediaPlayerHandler(this);
	
	private PDApplication pdApplication;
	
	/**
	 * These static accessors expose private fields through an explicit instance argument; the view
	 * getters return null until onCreate assigns them.
	 */
	public static FrameLayout getLoadingLayout(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.loadingLayout;
	}
	
	public static AudioManager getAudioManager(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.audioManager;
	}
	
	public static SurfaceView getSurfaceView(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.surfaceView;
	}
	
	public static SurfaceHolder getSurfaceHolder(PDMediaPlayerActivity mediaPlayerActivity){
		return mediaPlayerActivity.surfaceHolder;
	}
	
	public static ImageButton getPlayButton(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.playButton;
	}
	
	public static ImageButton getRewindButton(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.rewindButton;
	}
	
	public static ImageButton getForwardButton(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.forwardButton;
	}
	
	public static SeekBar getProgressBar(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.progressBar;
	}
	
	public static SeekBar getVolumeBar(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.volumeBar;
	}
	
	public static MediaPlayer getMediaPlayer(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.mediaPlayer;
	}
	
	/**
	 * Once the reference is dropped, surfaceCreated builds a new MediaPlayer on its next call, and
	 * onPause, rewind and forward leave the player alone.
	 */
	public static void clearMediaPlayer(PDMediaPlayerActivity mediaPlayerActivity) {
		mediaPlayerActivity.mediaPlayer = null;
	}
	
	public static TextView getTimeText(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.timeText;
	}
	
	public static TextView getDurationText(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.durationText;
	}
	
	public static void setPosition(PDMediaPlayerActivity mediaPlayerActivity, int position) {
		mediaPlayerActivity.position = position;
	}
	
	public static int getPosition(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.position;
	}
	
	public static int getLastPosition(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.lastPosition;
	}
	
	public static void setLastPosition(PDMediaPlayerActivity mediaPlayerActivity, int lastPosition) {
		mediaPlayerActivity.lastPosition = lastPosition;
	}
	
	public static void setPendingSeek(PDMediaPlayerActivity mediaPlayerActivity, int pendingSeek) {
		mediaPlayerActivity.pendingSeek = pendingSeek;
	}
	
	public static void setSavedPosition(PDMediaPlayerActivity mediaPlayerActivity, int savedPosition) {
		mediaPlayerActivity.savedPosition = savedPosition;
	}
	
	public static int getPendingSeek(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.pendingSeek;
	}
	
	public static int getSavedPosition(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.savedPosition;
	}
	
	public static Handler getHandler(PDMediaPlayerActivity mediaPlayerActivity) {
		return mediaPlayerActivity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player_layout);
		
		loadingLayout = (FrameLayout)findViewById(R.id.loading_frame);
		// The loading overlay is shown from the start; onError shows it again while the media
		// reloads.
		loadingLayout.setVisibility(View.VISIBLE);
		
		pdApplication = (PDApplication)getApplication();
		
		// The sizes are captured once here for the initial surface size and for the orientation
		// test in resize, while resize reads the display height or width again for its own
		// numbers.
		Display display = getWindowManager().getDefaultDisplay(); 
		screenWidth = display.getWidth(); 
		screenHeight = display.getHeight();
		
		Intent intent = getIntent();
		online = intent.getBooleanExtra("online", false);
		videoUrl = intent.getStringExtra("url");
		
		// videoPosition carries a position in milliseconds, since onPause stores
		// getCurrentPosition into it.
		playing = pdApplication.isVideoPlaying();
		savedPosition = pdApplication.getVideoPosition();
		
		surfaceView = (SurfaceView)findViewById(R.id.surfaceView);
		surfaceLayoutParams = surfaceView.getLayoutParams();
		
		// Landscape only: the surface height is two thirds of the screen height and its width is
		// twice that, with integer math multiplying first; for 1280x720 the height is 1440/3 = 480
		// and the width 2880/3 = 960. In portrait the layout's own size is kept.
		if(screenWidth > screenHeight) {
			surfaceLayoutParams.height = screenHeight * 2/3;
			surfaceLayoutParams.width = screenHeight * 4/3;
			surfaceView.setLayoutParams(surfaceLayoutParams);
		}
		
		surfaceView.setOnClickListener(this);
		surfaceHolder = surfaceView.getHolder();
		// Push buffers are the surface type MediaPlayer needs on older platform versions. The
		// callback is what triggers surfaceCreated, where the player gets prepared.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		
		topControls = (FrameLayout)findViewById(R.id.top_controls_container);
		bottomControls = (FrameLayout)findViewById(R.id.bottom_controls_container);
		
		playButton = (ImageButton)findViewById(R.id.play_pause);
		rewindButton = (ImageButton)findViewById(R.id.rewind);
		forwardButton = (ImageButton)findViewById(R.id.forward);
		closeButton = (ImageButton)findViewById(R.id.close);
		resizeButton = (ImageButton)findViewById(R.id.resize);
		
		playButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		resizeButton.setOnClickListener(this);
		
		playButton.setEnabled(false);
		// The tag records the button's state: "pause" means the play icon is shown, "play" means
		// the pause icon is shown. Every setTag in this class stores a String, and the cast in
		// onBufferingUpdate depends on that.
		playButton.setTag("pause");
			
		volumeBar = (SeekBar)findViewById(R.id.volume_bar);
		progressBar = (SeekBar)findViewById(R.id.playerSeekBar);
		progressBar.setEnabled(false);
		
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		
		audioManager =
				(AudioManager)getSystemService(Activity.AUDIO_SERVICE);
		int maxVolume =
				audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume =
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The bar uses the music stream's own index range, 0 to maxVolume, so its progress matches
		// the stream volume directly.
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(currentVolume);
		
		timeText = (TextView)findViewById(R.id.time);
		durationText = (TextView)findViewById(R.id.duration);
		
		playButton.setEnabled(false);
		rewindButton.setEnabled(false);
		forwardButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A TimerTask cannot be scheduled again once cancelled, so a new instance is needed here
		// each time.
		progressTask = new ProgressTimerTask(this);
		// Runs every 100 ms on the Timer's own thread. A new task is scheduled on every resume,
		// and onPause or the close button cancels it.
		progressTimer.schedule(progressTask, 0, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The progress task is stopped before the player is paused. The position stored in
		// PDApplication is what a later onCreate reads back as savedPosition. An
		// IllegalStateException from a player in the wrong state is caught so onPause still
		// completes.
		progressTask.cancel();
		
		try {
			if(mediaPlayer != null) {
				savedPosition = mediaPlayer.getCurrentPosition();
				pdApplication.setVideoPosition(savedPosition);
				mediaPlayer.pause();
				playing = false;
				playButton.setTag("pause");
				playButton.setImageDrawable(getResources()
						.getDrawable(R.drawable.control_play_selector));
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks the controls, detaches the seek listener, shows the loading overlay and starts a
	 * ReloadMediaTask with the current player, the surface and videoUrl. Returning false reports
	 * the error as unhandled, so MediaPlayer then calls onCompletion, which resets the bar and the
	 * time text to zero.
	 */
	public boolean onError(MediaPlayer mp, int what, final int extra) {
		
		playButton.setEnabled(false);
		progressBar.setEnabled(false);
		progressBar.setOnSeekBarChangeListener(null);
		loadingLayout.setVisibility(View.VISIBLE);
		ReloadMediaTask currentTask = new ReloadMediaTask(this, mediaPlayer, surfaceView);
		currentTask.execute(new String[] { videoUrl });
		
		return false;
	}
	
	/**
	 * Configures a caller-supplied player for the given url and surface with this activity as its
	 * buffering, completion and error listener. prepareAsync returns at once, and
	 * MediaPreparedListener gets the prepared callback later. Any exception is printed and
	 * swallowed, which leaves the player unprepared.
	 */
	public static void prepareMedia(PDMediaPlayerActivity mediaPlayerActivity,
			MediaPlayer mediaPlayer, SurfaceView surfaceView, String url) {
		try {
			
			if(mediaPlayer == null)
				mediaPlayer = new MediaPlayer();
			mediaPlayer.setScreenOnWhilePlaying(true);
			// reset returns the player to the idle state, where setDataSource is allowed no matter
			// what state it was in before.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnBufferingUpdateListener(mediaPlayerActivity);
	
			mediaPlayer.setOnPreparedListener(new MediaPreparedListener(
					mediaPlayerActivity));
			mediaPlayer
					.setOnCompletionListener(mediaPlayerActivity);
			mediaPlayer.setOnErrorListener(mediaPlayerActivity);
			mediaPlayer.setScreenOnWhilePlaying(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Runs once the surface exists, the first point at which setDisplay gets a usable holder. It
	 * reuses and resets the current player, or creates one when the field is null at startup or
	 * after clearMediaPlayer.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder hoder) {
		try {
			if(mediaPlayer == null)
				mediaPlayer = new MediaPlayer();
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnBufferingUpdateListener(this);
	
			mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * Leaves the player paused at the start rather than stopped, so play_pause can call start
	 * again directly; the bar and the "00:00" text are reset to match.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		playButton.setTag("pause");
		playButton.setImageDrawable(getResources()
					.getDrawable(R.drawable.control_play_selector));
		timeText.setText(String.format("%02d:%02d", 0, 0));
		progressBar.setProgress(0);
		try {
			mediaPlayer.seekTo(0);
			mediaPlayer.pause();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the play button in step with the player on each buffering report: while playing it
	 * shows the pause icon and is enabled, otherwise it shows the play icon and is disabled. The
	 * tag is compared first, so the drawable is replaced only when the state flips, not on every
	 * callback.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		try {
			if(mp != null && mp.isPlaying()) {
				if(!((String)playButton.getTag()).equals("play")) {
					playButton.setImageDrawable(getResources().getDrawable(R.drawable.control_pause_selector));
					playButton.setTag("play");
					playButton.setEnabled(true);
				}
			} else {
				if(!((String)playButton.getTag()).equals("pause")) {
					playButton.setImageDrawable(getResources().getDrawable(R.drawable.control_play_selector));
					playButton.setTag("pause");
					playButton.setEnabled(false);
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// This local shadows the position field, so rewind and forward never change the field.
		int position;
		switch(v.getId()) {
		case R.id.surfaceView:
			// Only topControls is checked, so the two bars must always share one visibility; a tap
			// shows both or hides both.
			if(topControls.getVisibility() == View.GONE) {
				topControls.setVisibility(View.VISIBLE);
				bottomControls.setVisibility(View.VISIBLE);
			}
			else
			{
				topControls.setVisibility(View.GONE);
				bottomControls.setVisibility(View.GONE);
			}
			break;
		case R.id.play_pause:
			try {
				// The toggle direction comes from isPlaying, not from the tag; the tag and icon
				// are then set to match.
				if(mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playButton.setTag("pause");
					playButton.setImageDrawable(getResources()
								.getDrawable(R.drawable.control_play_selector));
				}
				else
				{
					playButton.setTag("play");
					mediaPlayer.start();
					playButton.setImageDrawable(getResources()
								.getDrawable(R.drawable.control_pause_selector));
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.rewind:
			if(mediaPlayer != null) {
				// Steps back 200 ms, clamped at 0, and shows the result as minutes:seconds. The
				// milliseconds are cut to whole seconds, divided by 60 for minutes, and both parts
				// are kept to 0..59. For example, 125300 ms gives 125 s and shows "02:05"; 3725000
				// ms also shows "02:05", because the minutes wrap at 60.
				position = mediaPlayer.getCurrentPosition()-200;
				mediaPlayer.seekTo(position < 0 ? 0 : position);
				position = position < 0 ? 0 : position;
				position /= 1000;
				int seconds = position/60;
				position %= 60;
				seconds %= 60;
				timeText.setText(String.format("%02d:%02d", seconds, position));
			}
			break;
		case R.id.forward:
			if(mediaPlayer != null) {
				// Same as rewind, but 200 ms forward and clamped at getDuration, which is read
				// once for the seek and again for the displayed value.
				position = mediaPlayer.getCurrentPosition()+200;
				mediaPlayer.seekTo(position > mediaPlayer.getDuration() ?
						mediaPlayer.getDuration() : position);
				position = (position > mediaPlayer.getDuration() ?
						mediaPlayer.getDuration() : position);
				position /= 1000;
				int seconds = position/60;
				position %= 60;
				seconds %= 60;
				timeText.setText(String.format("%02d:%02d", seconds, position));
			}
			break;
		case R.id.close:
			
			try {
				// A null or unprepared player throws into the catch here, so the close still goes
				// ahead. Afterwards ClosePlayerTask runs, the progress task is cancelled and the
				// activity finishes; onDestroy then cancels the Timer and runs another
				// ClosePlayerTask.
				savedPosition = mediaPlayer.getCurrentPosition();
				pdApplication.setVideoPosition(savedPosition);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ClosePlayerTask videoTask =
					new ClosePlayerTask(this);
			videoTask.execute();

			if(progressTask != null) {
				progressTask.cancel();
			}
			PDMediaPlayerActivity.this.finish();
			break;
		case R.id.resize:
			// Switches between two sizes taken from the current display. In landscape with a
			// height of 720, a tap while fullScreen is true gives 720 high by 1200 wide (720*5/3)
			// and sets it false, and the next tap returns to 480 by 960. In portrait with a width
			// of 480, the first tap gives 480 by 960 and the next 320 by 480.
			if(screenWidth>screenHeight){
				if(fullScreen){
					surfaceLayoutParams.height =
							getWindowManager().getDefaultDisplay().getHeight();
					surfaceLayoutParams.width =
							getWindowManager().getDefaultDisplay().getHeight() * 5/3;
					surfaceView.setLayoutParams(surfaceLayoutParams);
					fullScreen = false;
				}
				else {
					surfaceLayoutParams.height =
							getWindowManager().getDefaultDisplay().getHeight() * 2/3;
					surfaceLayoutParams.width =
							getWindowManager().getDefaultDisplay().getHeight() * 4/3;
					surfaceView.setLayoutParams(surfaceLayoutParams);
					fullScreen = true;
				}
			}
			else {
				if(fullScreen){
					surfaceLayoutParams.height =
							getWindowManager().getDefaultDisplay().getWidth();
					surfaceLayoutParams.width =
							getWindowManager().getDefaultDisplay().getWidth() * 2;
					surfaceView.setLayoutParams(surfaceLayoutParams);
					fullScreen = false;
				}
				else {
					surfaceLayoutParams.height =
							getWindowManager().getDefaultDisplay().getWidth() * 2/3;
					surfaceLayoutParams.width =
							getWindowManager().getDefaultDisplay().getWidth();
					surfaceView.setLayoutParams(surfaceLayoutParams);
					fullScreen = true;
				}
				
			}
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		// Cancelling the Timer ends its thread and drops any tasks still scheduled on it.
		progressTimer.cancel();
		new ClosePlayerTask(this).execute();
	}

	
	
	@Override
	protected void onStart() 
	{	
		super.onStart();		
		// Paired with activityStop in onStop; each runs after the superclass method.
		ActivityRegistry.getInstance((Context) this).activityStart(this);		
	}

	@Override
	protected void onStop() 
	{		
		super.onStop();
		ActivityRegistry.getInstance((Context) this).activityStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes Back, so the key never finishes this activity; the close button
		// is the way out, and every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} 
		
		return super.onKeyDown(keyCode, event);
	}
}
