/*
 * Checks the main screen's tab host under Robolectric: the four tabs, the screen each one opens,
 * and how each tab's icon and label colour change as the selection moves. It also checks three
 * more things. The prev and next buttons, frames and tab host that the application hands out must
 * be the very views of the main layout. Main handler messages must show and hide the cover frame.
 * A playing study trailer must hold back each other tab until its dialog is confirmed.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class PDMainActivityTest {
	private Screens screens;
	private PDMainActivity main;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
		main = screens.startMain();
	}

	@After
	public void tearDown() {
		screens.close();
	}

	/**
	 * Returns the resource id the tab's icon bitmap was decoded from, so icons can be compared
	 * against R.drawable ids.
	 */
	private int icon(int tab) {
		ImageView icon = (ImageView) main.getTabHost().getTabWidget().getChildAt(tab).findViewById(R.id.icon);
		return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	/**
	 * Reads the label's current text colour, which follows the tab's selection state.
	 */
	private int label(int tab) {
		return ((TextView) main.getTabHost().getTabWidget().getChildAt(tab).findViewById(R.id.textTab)).getCurrentTextColor();
	}

	@Test
	public void theFourTabsOpenTheirScreensWithTheirIconsAndColours() {
		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(4, tabs.getChildCount());
		assertEquals("DAILY HOPE", ((TextView) tabs.getChildAt(0).findViewById(R.id.textTab)).getText().toString());
		assertTrue(main.getCurrentActivity() instanceof PDPagerViewFragmentActivity);
		assertEquals(main.getResources().getColor(R.color.tab_color_1), label(0));
		assertEquals(R.drawable.icon_home, icon(0));

		// Selecting tab 1 gives it its selected icon and colour, and turns tab 0 grey with the
		// normal label colour.
		assertTrue(Screens.tab(main, 1) instanceof PDRadioActivity);
		assertEquals(R.drawable.icon_radio_selected, icon(1));
		assertEquals(R.drawable.icon_home_grey, icon(0));
		assertEquals(main.getResources().getColor(R.color.tab_selected_2), label(1));
		assertEquals(main.getResources().getColor(R.color.tab_normal), label(0));

		assertTrue(Screens.tab(main, 2) instanceof PDMyStudiesGroupActivity);
		assertEquals(R.drawable.icon_mystudies_green, icon(2));
		assertEquals(main.getResources().getColor(R.color.tab_color_3), label(2));
		assertTrue(Screens.tab(main, 3) instanceof PDAboutFragmentActivity);
		assertEquals(R.drawable.icon_settings_pink, icon(3));
		assertEquals(main.getResources().getColor(R.color.tab_color_4), label(3));
		// Once tab 3 is selected, tab 2's icon is back to its plain form.
		assertEquals(R.drawable.icon_mystudies, icon(2));
	}

	@Test
	public void theSharedViewsAreHandedToTheScreensAndTheCoverFollowsItsMessages() {
		PDApplication app = (PDApplication) main.getApplication();
		assertSame(main.findViewById(R.id.button_prev), app.getPrevButton());
		assertSame(main.findViewById(R.id.button_next), app.getNextButton());
		assertSame(main.findViewById(R.id.rightFrame), app.getBannerFrame());
		assertSame(main.findViewById(R.id.centerFrame), app.getSummaryFrame());
		assertSame(main.getTabHost(), app.getTabHost());
		View cover = main.findViewById(R.id.customFrame);
		// Message 2 shows the cover and message 1 hides it; each is handled only after
		// Screens.idle() runs the queued message.
		app.getMainHandler().sendEmptyMessage(2);
		Screens.idle();
		assertEquals(View.VISIBLE, cover.getVisibility());
		app.getMainHandler().sendEmptyMessage(1);
		Screens.idle();
		assertEquals(View.GONE, cover.getVisibility());
	}

	@Test
	public void eachTabAsksThePlayingTrailerToLeaveForItsOwnTab() throws Exception {
		Screens.registerMedia(PDMyStudiesTest.TRAILER);
		PDMyStudiesGroupActivity group = (PDMyStudiesGroupActivity) Screens.tab(main, 2);
		PDMyStudiesDetailFragment detail = Screens.openStudy(group, 0);
		// Tab 2 is left out because it hosts the trailer. Each other tab index is tried in turn
		// with the same detail fragment.
		int[] tabs = { 0, 1, 3 };
		for (int tab : tabs) {
			// Returning to tab 2 at the start of each round lets the play button start the trailer
			// again after the previous round left the tab.
			Screens.tab(main, 2);
			detail.findViewById(R.id.detail_play_button).performClick();
			Screens.waitFor(() -> detail.mediaPlayer != null && detail.mediaPlayer.isPlaying());
			Screens.touchTab(main, tab);
			// Touching another tab while the trailer plays leaves tab 2 current until the dialog's
			// positive button is pressed.
			assertEquals(2, main.getTabHost().getCurrentTab());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Screens.idle();
			assertEquals(tab, main.getTabHost().getCurrentTab());
			// Confirming also clears the application's video-playing flag.
			assertFalse(((PDApplication) main.getApplication()).isVideoPlaying());
		}
	}
}
