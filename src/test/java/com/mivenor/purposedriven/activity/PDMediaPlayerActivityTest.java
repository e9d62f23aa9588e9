/*
 * Exercises the full-screen media player as the About tab starts it. setUp plays the registered
 * video inline, sets its position to 30000 ms and presses full screen. It then builds the player
 * activity from the recorded intent, creates its surface and waits for playback. The tests cover
 * the playback controls, seeking, volume and resizing, error recovery, saving the position on
 * close, a manual reload through ReloadMediaTask, and the lifecycle stopping the progress task and
 * releasing the player.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.TimerTask;

import unnamed.ReloadMediaTask;

/** The media player, as About's full-screen button opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDMediaPlayerActivityTest {
	private static final String FOLLOW = "http://videos.example/about/follow.mp4";
	private Screens screens;
	private ActivityController<PDMediaPlayerActivity> controller;
	private PDMediaPlayerActivity player;
	private PDApplication app;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
		Screens.registerMedia(FOLLOW);
		PDMainActivity main = screens.startMain();
		PDAboutFragmentActivity about = (PDAboutFragmentActivity) Screens.tab(main, 3);
		about.findViewById(R.id.aboutOnlineButton).performClick();
		Screens.waitFor(() -> PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		// This is the position the About tab saves, so the player activity should resume near 30
		// seconds.
		shadowOf(PDAboutFragmentActivity.getFirstPlayer(about)).setCurrentPosition(30000);
		about.findViewById(R.id.aboutOverlayFullScreenButton).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		controller = Robolectric.buildActivity(PDMediaPlayerActivity.class, intent).setup();
		player = controller.get();
		app = (PDApplication) player.getApplication();
		// The surface is created before the test polls for the player, which must both exist and
		// be playing.
		Screens.createSurface((SurfaceView) player.findViewById(R.id.surfaceView));
		Screens.waitFor(() -> media() != null && media().isPlaying());
	}

	@After
	public void tearDown() {
		screens.close();
	}

	private MediaPlayer media() {
		return PDMediaPlayerActivity.getMediaPlayer(player);
	}

	@Test
	public void itPlaysFromTheSavedPositionAndItsControlsWork() throws Exception {
		assertTrue(media().isPlaying());
		// Starting from the saved 30000 ms, the position must fall within the next second, and the
		// time label reads 00:30.
		assertTrue(media().getCurrentPosition() >= 30000 && media().getCurrentPosition() < 31000);
		assertEquals("00:30", ((TextView) player.findViewById(R.id.time)).getText().toString());
		assertEquals("01:00", ((TextView) player.findViewById(R.id.duration)).getText().toString());

		player.findViewById(R.id.play_pause).performClick();
		assertFalse(media().isPlaying());
		int paused = media().getCurrentPosition();
		player.findViewById(R.id.forward).performClick();
		Screens.idle();
		// From a paused position, forward adds exactly 200 ms and rewind takes the same 200 ms
		// back.
		assertEquals(paused + 200, media().getCurrentPosition());
		player.findViewById(R.id.rewind).performClick();
		Screens.idle();
		assertEquals(paused, media().getCurrentPosition());
		player.findViewById(R.id.play_pause).performClick();
		assertTrue(media().isPlaying());

		SeekBar seek = (SeekBar) player.findViewById(R.id.playerSeekBar);
		seek.setProgress(45000);
		// Setting progress from code does not call onStopTrackingTouch, so the test calls the
		// listener itself to make the seek happen.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		Screens.waitFor(() -> media().getCurrentPosition() >= 45000);
		assertTrue(media().getCurrentPosition() >= 45000 && media().getCurrentPosition() < 50000);
		seek.setProgress(0);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		Screens.waitFor(() -> media().getCurrentPosition() < 45000);
		assertTrue(media().getCurrentPosition() < 5000);

		SeekBar volume = (SeekBar) player.findViewById(R.id.volume_bar);
		// The volume bar's value reaches the music stream unchanged: 3 on the bar reads back as 3.
		volume.setProgress(3);
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		View surface = player.findViewById(R.id.surfaceView);
		int height = surface.getLayoutParams().height;
		player.findViewById(R.id.resize).performClick();
		assertNotEquals(height, surface.getLayoutParams().height);
	}

	@Test
	public void closeSavesThePositionForTheAppAndAnErrorReloadsTheSource() throws Exception {
		// An unknown error shows the loading frame, and the player then reaches playing again with
		// no other step.
		shadowOf(media()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(View.VISIBLE, player.findViewById(R.id.loading_frame).getVisibility());
		Screens.waitFor(() -> media().isPlaying());
		assertTrue(media().isPlaying());

		player.findViewById(R.id.play_pause).performClick();
		shadowOf(media()).setCurrentPosition(40000);
		// Close stores the player's 40000 ms position in the application and finishes the
		// activity.
		player.findViewById(R.id.close).performClick();
		assertEquals(40000, app.getVideoPosition());
		assertTrue(player.isFinishing());
	}

	@Test
	public void aReloadStartedWithAPathPreparesThePlayerAgain() throws Exception {
		// Pausing first means the wait below passes only once playback resumes after the reload.
		media().pause();
		new ReloadMediaTask(player, media(), (SurfaceView) player.findViewById(R.id.surfaceView)).execute(FOLLOW);
		Screens.waitFor(() -> media().isPlaying());
		assertTrue(media().isPlaying());
	}

	@Test
	public void leavingStopsTheProgressTaskAndDestroyReleasesThePlayer() throws Exception {
		TimerTask first = player.progressTask;
		controller.pause();
		// cancel() returns false when the task has no runs left to stop, which shows that pause
		// has already cancelled it.
		assertFalse(first.cancel());
		controller.resume();
		MediaPlayer media = media();
		// The player is captured first because the activity's own reference becomes null. END is
		// the state a MediaPlayer enters after release().
		controller.pause().stop().destroy();
		Screens.waitFor(() -> media() == null);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
	}
}
