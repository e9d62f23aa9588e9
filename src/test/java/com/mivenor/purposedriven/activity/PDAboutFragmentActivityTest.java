/*
 * Drives the About tab under Robolectric: each test starts the main screen through Screens, takes
 * the activity behind tab index 3, and closes Screens afterwards. Images are compared by the
 * resource id each bitmap was decoded from. The tests follow one registered video from inline
 * playback through pausing and toggling its controls to the full-screen hand-off, then check the
 * offline alert and the dialog shown when leaving mid-video.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The About tab, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDAboutFragmentActivityTest {
	/**
	 * The same path must come back as the url extra of the full-screen player's intent, so the two
	 * must stay equal.
	 */
	private static final String FOLLOW = "http://videos.example/about/follow.mp4";
	private Screens screens;
	private PDMainActivity main;
	private PDAboutFragmentActivity about;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
		Screens.registerMedia(FOLLOW);
		main = screens.startMain();
		about = (PDAboutFragmentActivity) Screens.tab(main, 3);
	}

	@After
	public void tearDown() {
		screens.close();
	}

	/**
	 * Returns the drawable resource id an image view's bitmap was created from; it throws
	 * ClassCastException if the view holds anything other than a BitmapDrawable.
	 */
	private int shownImage(int id) {
		return shadowOf(((BitmapDrawable) ((ImageView) about.findViewById(id)).getDrawable()).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void eachPageButtonShowsItsColourSetAndPrevNextWalkThePagesShown() {
		PDApplication app = (PDApplication) about.getApplication();
		// Page 0 is blue, page 1 light blue, page 3 green, page 5 black-green.
		assertEquals(2130837558, shownImage(R.id.aboutImage1));
		about.findViewById(R.id.pageOneButton).performClick();
		assertEquals(2130837561, shownImage(R.id.aboutImage1));
		assertEquals(2130837573, shownImage(R.id.aboutImage7));
		about.findViewById(R.id.pageThreeButton).performClick();
		assertEquals(2130837560, shownImage(R.id.aboutImage1));
		about.findViewById(R.id.pageFiveButton).performClick();
		assertEquals(2130837711, shownImage(R.id.aboutImage6));

		// Prev and next move through the pages opened in this test: from five back to three, then
		// to one, then next returns to three, each checked by page one's first image.
		app.getPrevButton().performClick();
		assertEquals(2130837560, shownImage(R.id.aboutImage1));
		app.getPrevButton().performClick();
		assertEquals(2130837561, shownImage(R.id.aboutImage1));
		app.getNextButton().performClick();
		assertEquals(2130837560, shownImage(R.id.aboutImage1));
	}

	@Test
	public void aVideoPlaysInlinePausesTogglesItsControlsAndGoesFullScreen() throws Exception {
		about.findViewById(R.id.aboutOnlineButton).performClick();
		// Playback starts asynchronously, so the test polls until the first player reports playing
		// before checking that the online button is hidden.
		Screens.waitFor(() -> PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		assertTrue(PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		assertEquals(View.GONE, about.findViewById(R.id.aboutOnlineButton).getVisibility());

		about.findViewById(R.id.playButton).performClick();
		assertFalse(PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		View controls = about.findViewById(R.id.aboutVideoControls);
		// Each tap on the surface flips the controls: the first tap hides them and the second
		// shows them again.
		about.findViewById(R.id.aboutVideoSurface).performClick();
		assertEquals(View.GONE, controls.getVisibility());
		about.findViewById(R.id.aboutVideoSurface).performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());

		about.findViewById(R.id.playButton).performClick();
		// The position is set after resuming, so the full-screen button must read the player's
		// current position, here 12000 ms, into the application.
		shadowOf(PDAboutFragmentActivity.getFirstPlayer(about)).setCurrentPosition(12000);
		about.findViewById(R.id.aboutOverlayFullScreenButton).performClick();
		PDApplication app = (PDApplication) about.getApplication();
		assertEquals(12000, app.getVideoPosition());
		assertTrue(app.isVideoPlaying());
		Intent player = shadowOf(about).getNextStartedActivity();
		assertEquals(PDMediaPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(FOLLOW, player.getStringExtra("url"));
	}

	@Test
	public void offlineAVideoSaysNoNetwork() {
		// With the network reported off, the only effect checked for the tutorial button is an
		// alert with this exact message.
		screens.setOnline(false);
		about.findViewById(R.id.tutorialOnlineButton).performClick();
		assertEquals("No network!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void leavingWhileAVideoPlaysAsksToContinue() throws Exception {
		about.findViewById(R.id.aboutOnlineButton).performClick();
		Screens.waitFor(() -> PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		Screens.bufferingUpdate(PDAboutFragmentActivity.getFirstPlayer(about));
		// Touching the Daily Hope tab mid-video opens a dialog and pauses the player; the negative
		// button then resumes playback once Screens.idle() has run.
		Screens.touchTab(main, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertFalse(PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(PDAboutFragmentActivity.getFirstPlayer(about).isPlaying());

		// A second attempt, again made after a buffering update, is confirmed with the positive
		// button and lands on tab 0.
		Screens.bufferingUpdate(PDAboutFragmentActivity.getFirstPlayer(about));
		Screens.touchTab(main, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(0, main.getTabHost().getCurrentTab());
	}
}
