/*
 * Shows the daily hope records as pages in a ViewPager, with a calendar of their publish dates and
 * back and forward buttons that step through the pages already visited. onCreate wires the views
 * and listeners and registers one handler with the application and the calendar, then fetchData
 * starts a RecordFetcher thread when the app reports Wi-Fi. Without Wi-Fi it sets needsRetry, so
 * onResume tries again. refreshPages reloads every record from the database, publishes their dates
 * to the app and calendar, installs a new adapter and jumps to the last page. onPageSelected
 * records each visited position in pageHistory, and the static accessors let the listener and
 * handler classes read and change this private state.
 */
package com.mivenor.purposedriven.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.DailyHopeNew;
import com.mivenor.purposedriven.widget.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.CellTouchListener;
import unnamed.DailyHopeDatabase;
import unnamed.DailyHopePagerAdapter;
import unnamed.DayTouchListener;
import unnamed.DialogUtils;
import unnamed.OnAdapterChangeListener;
import unnamed.PagerClickListener;
import unnamed.PagerCloseTouchListener;
import unnamed.PagerMessageHandler;
import unnamed.PagerTouchBlocker;
import unnamed.RecordFetcher;

/**
 * The activity is registered as the pager's page-change listener in onCreate, so the three page
 * callbacks below are the ones the pager calls.
 */
public class PDPagerViewFragmentActivity extends FragmentActivity implements
		OnAdapterChangeListener {
	private CalendarView calendarView;
	private ViewPager viewPager;
	private ImageButton forwardButton, backButton;
	private ImageButton shareButton, historyButton;
	private ImageView arrowImage;
	private FrameLayout touchLayer, overlayLayer, topLayer, bottomLayer;
	private TextView dateText;
	/**
	 * Filled only by refreshPages, and indexed by pager position in onPageSelected, so page order
	 * and list order must match.
	 */
	private List hopes;
	private Date selectedDate;
	private DailyHopeDatabase dataLoader;
	private DailyHopeNew currentHope;

	/**
	 * Set from outside through setSkipHistory; while true, onPageSelected leaves pageHistory and
	 * the buttons untouched.
	 */
	private boolean skipHistory = false;
	/**
	 * Index into pageHistory of the page shown; each append in onPageSelected moves it to the last
	 * entry.
	 */
	private Integer historyIndex = 0;
	/**
	 * One-shot flag: the next tracked selection hides the forward button, enables back and clears
	 * the flag.
	 */
	private boolean resetButtons = false;
	private PDApplication app;

	/**
	 * Pager positions as Integers in visit order; no two neighbouring entries are equal.
	 */
	private List pageHistory = new ArrayList();
	private CellTouchListener cellTouchListener = null;
	private List recordList = new ArrayList();
	private List dateList = new ArrayList();
	/**
	 * True after a fetch was skipped for lack of Wi-Fi, or after markNeedsRetry; onResume then
	 * calls fetchData again.
	 */
	private boolean needsRetry = false;

	/**
	 * The same handler is passed to the application, the calendar and the fetch thread, so their
	 * messages all reach this activity.
	 */
	private Handler handler = new PagerMessageHandler(this);

	// Static accessors used by the pager's listener and handler classes.
	public static void setSkipHistory(
			PDPagerViewFragmentActivity viewPagerFragment, boolean paramBoolean) {
		viewPagerFragment.skipHistory = paramBoolean;
	}

	public static void setHistoryIndex(
			PDPagerViewFragmentActivity viewPagerFragment, Integer paramInteger) {
		viewPagerFragment.historyIndex = paramInteger;
	}

	public static Integer getHistoryIndex(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.historyIndex;
	}

	public static void setResetButtons(
			PDPagerViewFragmentActivity viewPagerFragment,
			boolean isReset) {
		viewPagerFragment.resetButtons = isReset;
	}

	public static boolean isResetButtons(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.resetButtons;
	}

	public static List getPageHistory(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.pageHistory;
	}

	public static ImageButton getBackButton(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.backButton;
	}

	public static ImageButton getForwardButton(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.forwardButton;
	}

	public static CalendarView getCalendarView(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.calendarView;
	}

	public static FrameLayout getTouchLayer(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.touchLayer;
	}

	public static FrameLayout getOverlayLayer(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.overlayLayer;
	}

	public static List getRecordList(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.recordList;
	}

	public static ViewPager getViewPager(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.viewPager;
	}

	public static DailyHopeDatabase getDataLoader(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.dataLoader;
	}

	public static void setCurrentHope(
			PDPagerViewFragmentActivity viewPagerFragment,
			DailyHopeNew currentHope) {
		viewPagerFragment.currentHope = currentHope;
	}

	public static DailyHopeNew getCurrentHope(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.currentHope;
	}

	public static PDApplication getApp(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.app;
	}

	public static TextView getDateText(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.dateText;
	}

	public static Date getSelectedDate(
			PDPagerViewFragmentActivity viewPagerFragment) {
		return viewPagerFragment.selectedDate;
	}

	public static void markNeedsRetry(
			PDPagerViewFragmentActivity viewPagerFragment) {
		// Only a flag; the fetch itself waits for the next onResume.
		viewPagerFragment.needsRetry = true;
	}

	public final void refreshPages() {
		// dateList is rebuilt in the same order as hopes, so the last date belongs to the last
		// page.
		this.hopes = this.dataLoader.queryAll();
		this.dateList.clear();
		for (int i = 0; i < this.hopes.size(); i++) {
			this.dateList.add(((DailyHopeNew) this.hopes.get(i)).getPubDate());
		}
		this.app.setProducts(this.dateList);
		this.calendarView.setListDatas(this.app.getProducts());
		// With three records, the calendar marks the date of index 2, the page that setCurrentItem
		// shows below.
		if ((this.app.getProducts() != null)
				&& (this.app.getProducts().size() != 0))
			this.calendarView.setCurrentRecordDate((Date) this.app.getProducts()
					.get(this.app.getProducts().size() - 1));
		DailyHopePagerAdapter adapter = new DailyHopePagerAdapter(
				getSupportFragmentManager(), this.hopes.size(), this.hopes);

		// The pager is looked up lazily in case this runs before onCreate has stored it.
		if (this.viewPager == null) {
			this.viewPager = ((ViewPager) findViewById(R.id.pager_view_pager));
		}
		// Any exception from setAdapter is printed and dropped, so the current item and latest page
		// below are still set.
		try {
			this.viewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no records the current item is left as it is, and latest page is whatever the pager
		// reports.
		if (this.hopes.size() > 0)
			this.viewPager.setCurrentItem(this.hopes.size() - 1);
		// Read back from the pager rather than computed; for three records this stores 2.
		this.app.setLatestPage(Integer.valueOf(this.viewPager.getCurrentItem()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_view);
		this.app = ((PDApplication) getApplication());
		this.app.setDailyHopeHandler(this.handler);
		// The back and forward buttons come from the application object, not from this layout.
		this.backButton = this.app.getPrevButton();
		this.forwardButton = this.app.getNextButton();
		this.dateText = ((TextView) findViewById(R.id.pager_label_date_label));
		this.shareButton = ((ImageButton) findViewById(R.id.pager_label_share_button));
		this.historyButton = ((ImageButton) findViewById(R.id.pager_label_history_button));
		// Each clickable view gets its own PagerClickListener instance bound to this activity.
		this.shareButton.setOnClickListener(new PagerClickListener(this));
		this.historyButton.setOnClickListener(new PagerClickListener(this));

		this.viewPager = ((ViewPager) findViewById(R.id.pager_view_pager));
		this.viewPager.setOnPageChangeListener(this);
		this.viewPager.setOnTouchListener(new PagerCloseTouchListener(this));

		this.arrowImage = ((ImageView) findViewById(R.id.pager_label_divider_imagebutton));
		this.calendarView = ((CalendarView) findViewById(R.id.pager_calendar));
		this.overlayLayer = ((FrameLayout) findViewById(R.id.calendar_overlay_layer));
		this.calendarView.setCalendarHandle(this.handler);
		// The calendar must carry a tag in the layout, or toString throws; its text is handed back
		// as the size tag.
		String sizeTag = this.calendarView.getTag().toString();
		this.calendarView.setSizeTag(sizeTag);
		this.dateText.setText(this.calendarView.getMonthTitle());
		this.cellTouchListener = new DayTouchListener(this);
		this.calendarView.setOnCellTouchListener(this.cellTouchListener);
		this.touchLayer = ((FrameLayout) findViewById(R.id.calendar_touch_layer));
		this.touchLayer.setOnTouchListener(new PagerTouchBlocker(this));

		this.arrowImage.setOnClickListener(new PagerClickListener(this));
		this.overlayLayer.setOnClickListener(new PagerClickListener(this));
		// Created before fetchData, because refreshPages and the accessor rely on it.
		this.dataLoader = new DailyHopeDatabase(this);

		fetchData();
	}

	private void fetchData() {
		if (this.app.isWifiConnected()) {
			DialogUtils.showLoading(this);
			new Thread(new RecordFetcher(this.recordList, this.handler))
					.start();
			// Cleared as soon as the thread starts, so a failure inside the thread is retried only
			// if markNeedsRetry is called.
			this.needsRetry = false;
		} else {
			Toast.makeText(this, R.string.no_wifi_instructions, Toast.LENGTH_SHORT)
					.show();
			this.needsRetry = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.app.setRunning(true);
		this.topLayer = this.app.getBannerFrame();
		// The app-owned banner and summary frames are hidden each time this screen returns.
		if (this.topLayer.getVisibility() == View.VISIBLE) {
			this.topLayer.setVisibility(View.GONE);
		}
		this.bottomLayer = this.app.getSummaryFrame();
		if (this.bottomLayer.getVisibility() == View.VISIBLE) {
			this.bottomLayer.setVisibility(View.GONE);
		}
		if (this.needsRetry)
			fetchData();
	}

	/**
	 * Scroll events are ignored; only page selection matters here.
	 */
	@Override
	public final void onPageScrollStateChanged(int ampValue)  {
	}

	@Override
	public final void onPageScrolled(int scrollState, float floatRate)  {
	}

	/**
	 * hopes must already hold an entry at position. When the app asks for a history reset, the history restarts
	 * with only this page. Otherwise, unless skipHistory is set, the position is appended only if
	 * it differs from the last entry. For example, [3, 5] stays unchanged when 5 is selected again
	 * and becomes [3, 5, 2] with index 2 when 2 is selected.
	 */
	@Override
	public final void onPageSelected(int position)  {
		// The selected date and the calendar mark follow every selection, even when history is
		// skipped.
		this.selectedDate = ((DailyHopeNew) this.hopes.get(position))
				.getPubDate();
		this.calendarView.setCurrentRecordDate(((DailyHopeNew) this.hopes
				.get(position)).getPubDate());

		if (this.app.isHistoryReset()) {
			this.pageHistory.clear();
			this.pageHistory.add(Integer.valueOf(position));
			// After a reset the history has one entry, so the index is 0.
			this.historyIndex = Integer.valueOf(this.pageHistory.size() - 1);
		} else if (!this.skipHistory) {
			if (this.pageHistory.size() == 0) {
				this.pageHistory.add(Integer.valueOf(position));
				this.historyIndex = Integer.valueOf(this.pageHistory.size() - 1);
			} else if (position != ((Integer) this.pageHistory
					.get(this.pageHistory.size() - 1)).intValue()) {
				this.pageHistory.add(Integer.valueOf(position));
				this.historyIndex = Integer.valueOf(this.pageHistory.size() - 1);
			}

			// This runs even when no append happened, so the index always ends at the last entry.
			if (this.resetButtons) {
				this.historyIndex = Integer.valueOf(this.pageHistory.size() - 1);
				this.forwardButton.setAlpha(0);
				this.forwardButton.setOnClickListener(null);
				this.backButton.setAlpha(255);
				this.backButton
						.setOnClickListener(new PagerClickListener(this));
				this.resetButtons = false;
			}

			// Back becomes usable once two positions are recorded; with one entry the button is
			// left as it was.
			if (this.pageHistory.size() >= 2) {
				this.backButton.setAlpha(255);
				this.backButton
						.setOnClickListener(new PagerClickListener(this));
				this.backButton.invalidate();
			}
		}
		// The history-reset flag is consumed by a single page selection, so the restart branch applies
		// only once per setHistoryReset(true).
		this.app.setHistoryReset(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}

	/**
	 * Starts at 0, so the first back press is always outside the two-second window.
	 */
	private long lastBackPress = 0;

	// Back must be pressed twice within two seconds to leave.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For a press at t and another at t+1500 ms, the second goes to super; at t+2500 ms
			// the toast shows again and the window restarts.
			long time = System.currentTimeMillis() - lastBackPress;
			if (time > 2000) {
				Toast.makeText(this, R.string.toast_exit_instructions,
						Toast.LENGTH_SHORT).show();
				lastBackPress = System.currentTimeMillis();
				// Returning true consumes the first press.
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
