package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AssetBitmapHelper;
import unnamed.DailyHopeDatabase;

@RunWith(RobolectricTestRunner.class)
public class PDPagerViewFragmentActivityTest {
	private Screens screens;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		screens.close();
	}

	private ActivityController<PDPagerViewFragmentActivity> start() {
		screens.prepareMainViews();
		return Robolectric.buildActivity(PDPagerViewFragmentActivity.class).setup();
	}

	private ViewPager pagesOnceLoaded(PDPagerViewFragmentActivity activity) throws InterruptedException {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_view_pager);
		for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return pager;
	}

	@Test
	public void onlineTheFeedIsStoredAndShownNewestSelected() throws Exception {
		PDPagerViewFragmentActivity activity = start().get();
		ViewPager pager = pagesOnceLoaded(activity);

		List stored = new DailyHopeDatabase(activity).queryAll();
		assertEquals(3, stored.size());
		assertEquals("A New Beginning", ((DailyHopeNew) stored.get(0)).getTitle());
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());

		View page = pager.getChildAt(pager.getChildCount() - 1);
		for (int i = 0; i < pager.getChildCount(); i++) {
			WebView web = (WebView) pager.getChildAt(i).findViewById(R.id.txtQuote);
			String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
			if (html.contains("Wednesday")) {
				page = pager.getChildAt(i);
			}
		}
		assertEquals("Wed, 01 07, 2015", ((TextView) page.findViewById(R.id.txtDate)).getText().toString());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.txtQuote)).getLastLoadDataWithBaseURL().data
				.contains("Hope for Today"));
	}

	@Test
	public void offlineShowsTheToastAndFetchesOnResume() throws Exception {
		screens.setOnline(false);
		ActivityController<PDPagerViewFragmentActivity> controller = start();
		assertEquals(controller.get().getString(R.string.no_wifi_instructions), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DailyHopeDatabase(controller.get()).queryAll().size());

		screens.setOnline(true);
		controller.pause().resume();
		assertEquals(3, pagesOnceLoaded(controller.get()).getAdapter().getCount());
	}

	@Test
	public void aFailedFetchShowsTheErrorAndTheStoredPages() throws Exception {
		screens.server.stop();
		DailyHopeDatabase database = new DailyHopeDatabase(RuntimeEnvironment.getApplication());
		database.insert(new DailyHopeNew("Stored", "d", AssetBitmapHelper.parseDate("yyyy-MM-dd", "2015-01-02"), "<p>s</p>"));
		PDPagerViewFragmentActivity activity = start().get();
		ViewPager pager = pagesOnceLoaded(activity);
		assertEquals(1, pager.getAdapter().getCount());
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void onlyItemsNewerThanTheLastStoredOneAreInserted() throws Exception {
		DailyHopeDatabase database = new DailyHopeDatabase(RuntimeEnvironment.getApplication());
		database.insert(new DailyHopeNew("A New Beginning", "d", AssetBitmapHelper.parseDate("yyyy-MM-dd", "2015-01-05"), "<p>m</p>"));
		PDPagerViewFragmentActivity activity = start().get();
		pagesOnceLoaded(activity);
		List stored = database.queryAll();
		assertEquals(3, stored.size());
		assertEquals("Rooted in Love", ((DailyHopeNew) stored.get(1)).getTitle());
		assertEquals("Hope for Today", ((DailyHopeNew) stored.get(2)).getTitle());
	}

	private static void tapDay(CalendarView calendar, int row, int column) {
		int cellWidth = calendar.getWidth() / 7;
		int cellHeight = calendar.getHeight() / 8;
		float x = column * (cellWidth + 1) + cellWidth / 2f;
		float y = 2 * cellHeight + row * (cellHeight + 1) + cellHeight / 2f;
		long now = SystemClock.uptimeMillis();
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theCalendarOpensMovesBetweenMonthsAndJumpsToADay() throws Exception {
		PDPagerViewFragmentActivity activity = start().get();
		ViewPager pager = pagesOnceLoaded(activity);
		View overlay = activity.findViewById(R.id.calendar_overlay_layer);
		TextView title = (TextView) activity.findViewById(R.id.pager_label_date_label);

		activity.findViewById(R.id.pager_label_divider_imagebutton).performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("Jan 2015", title.getText().toString());
		activity.findViewById(R.id.pager_label_history_button).performClick();
		assertEquals("Feb 2015", title.getText().toString());
		activity.findViewById(R.id.pager_label_share_button).performClick();
		assertEquals("Jan 2015", title.getText().toString());

		CalendarView calendar = (CalendarView) activity.findViewById(R.id.pager_calendar);
		shadowOf(Looper.getMainLooper()).idle();
		// January 2015 starts on a Thursday: Monday the 5th is row 1, column 1.
		tapDay(calendar, 1, 1);
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(0, pager.getCurrentItem());

		// A day without a devotional (the 20th) only closes the calendar.
		activity.findViewById(R.id.pager_label_divider_imagebutton).performClick();
		tapDay(calendar, 3, 2);
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void backAndForwardWalkTheHistoryAndMessageFourReturnsToTheLatest() throws Exception {
		PDPagerViewFragmentActivity activity = start().get();
		ViewPager pager = pagesOnceLoaded(activity);
		PDApplication app = (PDApplication) activity.getApplication();
		pager.setCurrentItem(1);
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();

		app.getPrevButton().performClick();
		assertEquals(1, pager.getCurrentItem());
		app.getPrevButton().performClick();
		assertEquals(2, pager.getCurrentItem());
		app.getNextButton().performClick();
		assertEquals(1, pager.getCurrentItem());

		app.getWorkerHandler().sendEmptyMessage(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0f, app.getPrevButton().getImageAlpha(), 0f);
	}

	private static void pressBack(PDPagerViewFragmentActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		PDPagerViewFragmentActivity activity = start().get();
		pressBack(activity);
		assertEquals(activity.getString(R.string.toast_exit_instructions), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		pressBack(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
