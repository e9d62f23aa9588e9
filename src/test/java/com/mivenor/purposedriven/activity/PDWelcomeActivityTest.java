/*
 * Tests the app as the launcher starts it, through Screens. On a first launch the welcome video
 * plays and can be replayed, and the start button stores that the first launch is over. It then
 * runs the screen's closing animation and opens the main screen. On a later launch the welcome
 * screen goes straight to the main screen. Each test gets its own Screens from setUp, which
 * tearDown closes so its content server stops.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.host.Screens;
import com.mivenor.purposedriven.widget.MyVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;


/** The app as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class PDWelcomeActivityTest {
	/**
	 * Made fresh before each test; its constructor prepares the host and starts the content
	 * server, so close must run after every test.
	 */
	private Screens screens;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		screens.close();
	}

	@Test
	public void theFirstLaunchPlaysTheWelcomeAndStartOpensTheMainScreen() throws Exception {
		PDWelcomeActivity welcome = (PDWelcomeActivity) Screens.launch();
		MyVideoView video = (MyVideoView) welcome.findViewById(R.id.welcome_video_view);
		ShadowVideoView player = shadowOf(video);
		assertEquals("android.resource://com.mivenor.purposedriven/2131099648", player.getVideoPath());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		View replay = welcome.findViewById(R.id.replay_button);
		assertEquals(View.GONE, replay.getVisibility());

		// Calling the completion listener directly stands for the video reaching its end; the
		// replay button must then show, and a click hides it and starts the video again.
		player.getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, replay.getVisibility());
		replay.performClick();
		assertEquals(View.GONE, replay.getVisibility());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		welcome.findViewById(R.id.start_button).performClick();
		// Both the stored preference and the application's flag must read false, so that a later
		// launch skips the welcome.
		assertFalse(welcome.getSharedPreferences("appFirstLanuch", 0).getBoolean("appFirstLanuch", true));
		assertFalse(((PDApplication) welcome.getApplication()).isFirstLaunch());
		View root = welcome.findViewById(R.id.welcome_screen);
		// The screen draws the animation's frames: its first, and one after its 500 ms.
		Animation shrink = root.getAnimation();
		long start = AnimationUtils.currentAnimationTimeMillis();
		shrink.getTransformation(start, new Transformation());
		shrink.getTransformation(start + 600, new Transformation());
		// Only after both frames are drawn and the looper idles has the animation's end started
		// the main screen and finished this one.
		Screens.idle();
		assertEquals(PDMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// The welcome screen's root is left with no children once it closes.
		assertEquals(0, ((android.view.ViewGroup) root).getChildCount());
	}

	@Test
	public void aLaterLaunchOpensTheMainScreenAtOnce() throws Exception {
		PDApplication app = (PDApplication) RuntimeEnvironment.getApplication();
		// The false flag is committed before onCreate runs again, so the application starts as on
		// a later launch before the launcher activity is built.
		app.getSharedPreferences("appFirstLanuch", 0).edit().putBoolean("appFirstLanuch", false).commit();
		app.onCreate();
		PDWelcomeActivity welcome = (PDWelcomeActivity) Screens.launch();
		assertEquals(PDMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
