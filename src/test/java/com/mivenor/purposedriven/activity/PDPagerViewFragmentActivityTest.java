/*
 * Tests the Daily Hope tab, which is the main screen's current activity right after start. The tab
 * fetches a feed from the host's content server, stores new items in DailyHopeDatabase and shows
 * the stored items in a ViewPager once its adapter is set. The fetch is asynchronous, so
 * pagesOnceLoaded waits for the adapter. store() seeds the database before start to test merging
 * and the display of stored pages when the fetch fails. Further tests cover the calendar overlay,
 * the history behind the application's prev and next buttons, and leaving by pressing back twice.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.DailyHopeNew;
import com.mivenor.purposedriven.host.Screens;
import com.mivenor.purposedriven.widget.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AssetBitmapHelper;
import unnamed.DailyHopeDatabase;
import unnamed.PagerClickListener;

/** The Daily Hope tab, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDPagerViewFragmentActivityTest {
	private Screens screens;
	private PDMainActivity main;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		screens.close();
	}

	private PDPagerViewFragmentActivity start() {
		main = screens.startMain();
		// The first tab's activity is current as soon as the main screen starts.
		return (PDPagerViewFragmentActivity) main.getCurrentActivity();
	}

	private static ViewPager pagesOnceLoaded(PDPagerViewFragmentActivity activity) throws InterruptedException {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_view_pager);
		Screens.waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	private static void store(String title, String day) {
		// The date is parsed with the yyyy-MM-dd pattern and the body is the title inside one
		// paragraph.
		new DailyHopeDatabase(RuntimeEnvironment.getApplication()).insert(
				new DailyHopeNew(title, "d", AssetBitmapHelper.parseDate("yyyy-MM-dd", day), "<p>" + title + "</p>"));
	}

	@Test
	public void onlineTheFeedIsStoredAndShownNewestSelected() throws Exception {
		PDPagerViewFragmentActivity activity = start();
		ViewPager pager = pagesOnceLoaded(activity);

		List stored = new DailyHopeDatabase(activity).queryAll();
		// The feed holds three items; the database returns them oldest first, and the pager opens
		// on the last index, 2, the newest.
		assertEquals(3, stored.size());
		assertEquals("A New Beginning", ((DailyHopeNew) stored.get(0)).getTitle());
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		View page = null;
		// The pager keeps only some pages as children, so the test searches them for the one whose
		// WebView loaded "Wednesday"; if none did, page stays null and the next line throws.
		for (int i = 0; i < pager.getChildCount(); i++) {
			WebView web = (WebView) pager.getChildAt(i).findViewById(R.id.txtQuote);
			if (shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Wednesday"))
				page = pager.getChildAt(i);
		}
		// The label reads weekday, month, day and year, so January 7, 2015 shows as "Wed, 01 07,
		// 2015".
		assertEquals("Wed, 01 07, 2015", ((TextView) page.findViewById(R.id.txtDate)).getText().toString());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.txtQuote)).getLastLoadDataWithBaseURL().data.contains("Hope for Today"));
	}

	@Test
	public void offlineShowsTheToastAndFetchesOnResume() throws Exception {
		screens.setOnline(false);
		PDPagerViewFragmentActivity activity = start();
		// Offline at start there is only the no-WiFi toast, and nothing is stored.
		assertEquals(activity.getString(R.string.no_wifi_instructions), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DailyHopeDatabase(activity).queryAll().size());

		screens.setOnline(true);
		// Switching to tab 1 and back resumes the activity, which fetches now that the host is
		// online.
		Screens.tab(main, 1);
		Screens.tab(main, 0);
		assertEquals(3, pagesOnceLoaded(activity).getAdapter().getCount());
	}

	@Test
	public void aFailedFetchShowsTheErrorAndTheStoredPages() throws Exception {
		// With the server down the fetch fails; the stored page still shows, and an error dialog
		// is up.
		screens.server.stop();
		store("Stored", "2015-01-02");
		ViewPager pager = pagesOnceLoaded(start());
		assertEquals(1, pager.getAdapter().getCount());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void onlyItemsNewerThanTheLastStoredOneAreInserted() throws Exception {
		// The stored item has the same title and date as the feed's oldest item, January 5, so
		// only the two newer items are added: 1 + 2 = 3 rows.
		store("A New Beginning", "2015-01-05");
		pagesOnceLoaded(start());
		List stored = new DailyHopeDatabase(RuntimeEnvironment.getApplication()).queryAll();
		assertEquals(3, stored.size());
		assertEquals("Rooted in Love", ((DailyHopeNew) stored.get(1)).getTitle());
		assertEquals("Hope for Today", ((DailyHopeNew) stored.get(2)).getTitle());
	}

	@Test
	public void aGapLongerThanTheFeedInsertsTheWholeFeed() throws Exception {
		// A stored item from December 20 is older than the whole feed, so all 3 feed items are
		// added: 1 + 3 = 4.
		store("Advent", "2014-12-20");
		pagesOnceLoaded(start());
		assertEquals(4, new DailyHopeDatabase(RuntimeEnvironment.getApplication()).queryAll().size());
	}

	private static void tapDay(CalendarView calendar, int row, int column) {
		// The width splits into 7 columns and the height into 8 rows, the first two above the day
		// grid, with 1 px between cells; for a 700 by 800 view, row 1 column 1 is touched at x =
		// 101 + 50 = 151, y = 200 + 101 + 50 = 351.
		int cellWidth = calendar.getWidth() / 7;
		int cellHeight = calendar.getHeight() / 8;
		float x = column * (cellWidth + 1) + cellWidth / 2f;
		float y = 2 * cellHeight + row * (cellHeight + 1) + cellHeight / 2f;
		long now = SystemClock.uptimeMillis();
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The view is drawn after the touch and before the looper idles.
		calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
		Screens.idle();
	}

	@Test
	public void theCalendarOpensMovesBetweenMonthsAndJumpsToADay() throws Exception {
		PDPagerViewFragmentActivity activity = start();
		ViewPager pager = pagesOnceLoaded(activity);
		View overlay = activity.findViewById(R.id.calendar_overlay_layer);
		TextView title = (TextView) activity.findViewById(R.id.pager_label_date_label);

		// The divider button opens the calendar on January 2015; the history and share buttons
		// step one month forward and back.
		activity.findViewById(R.id.pager_label_divider_imagebutton).performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("Jan 2015", title.getText().toString());
		activity.findViewById(R.id.pager_label_history_button).performClick();
		assertEquals("Feb 2015", title.getText().toString());
		activity.findViewById(R.id.pager_label_share_button).performClick();
		assertEquals("Jan 2015", title.getText().toString());

		CalendarView calendar = (CalendarView) activity.findViewById(R.id.pager_calendar);
		Screens.idle();
		// January 2015 starts on a Thursday: Monday the 5th is row 1, column 1.
		tapDay(calendar, 1, 1);
		assertEquals(View.GONE, overlay.getVisibility());
		// Item 0 is the January 5 devotional.
		assertEquals(0, pager.getCurrentItem());

		// A day without a devotional (Tuesday the 20th) only closes the calendar.
		activity.findViewById(R.id.pager_label_divider_imagebutton).performClick();
		// January 2015 starts in column 4, so row 3 runs from the 18th to the 24th and column 2 is
		// the 20th.
		tapDay(calendar, 3, 2);
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void backAndForwardWalkTheHistoryAndMessageFourReturnsToTheLatest() throws Exception {
		PDPagerViewFragmentActivity activity = start();
		ViewPager pager = pagesOnceLoaded(activity);
		PDApplication app = (PDApplication) activity.getApplication();
		// Visiting 1 and then 0 leaves a history of 2, 1, 0 for the buttons to walk.
		pager.setCurrentItem(1);
		pager.setCurrentItem(0);
		Screens.idle();

		// Prev steps back through that history, 0 to 1 and then 1 to 2; next steps forward again
		// to 1.
		app.getPrevButton().performClick();
		assertEquals(1, pager.getCurrentItem());
		app.getPrevButton().performClick();
		assertEquals(2, pager.getCurrentItem());
		app.getNextButton().performClick();
		assertEquals(1, pager.getCurrentItem());

		// Message 4 sends the pager to the newest item and leaves prev at alpha 0, shown as off.
		app.getDailyHopeHandler().sendEmptyMessage(4);
		Screens.idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0, app.getPrevButton().getImageAlpha());

		// Back with one entry left: nothing is ahead, so forward stays off.
		new PagerClickListener(activity).onClick(app.getPrevButton());
		assertEquals(0, app.getNextButton().getImageAlpha());
		app.getNextButton().performClick();
		assertEquals(2, pager.getCurrentItem());
	}

	private static void pressBack(PDPagerViewFragmentActivity activity) {
		// A full press needs the down event and the up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		PDPagerViewFragmentActivity activity = start();
		// The first press only shows the exit toast; the second falls within two seconds because
		// no clock time passes between them.
		pressBack(activity);
		assertEquals(activity.getString(R.string.toast_exit_instructions), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		pressBack(activity);
		Screens.idle();
		assertTrue(activity.isFinishing());
	}
}
