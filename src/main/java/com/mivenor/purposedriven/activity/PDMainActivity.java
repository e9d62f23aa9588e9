/*
 * Builds the app's four-tab home screen and hands its shared views to PDApplication, so code that
 * holds the application object can reach the title, seek bar, frames and buttons without a
 * reference to this activity. onCreate must run first: it inflates the layout, looks up each view,
 * registers the views and the handler with the application, then adds tabs "1" to "4", whose
 * contents are separate activities. onTabChanged then repaints every tab indicator, keyed on those
 * numeric tags. The static getters read private fields of a given instance for code outside the
 * class.
 */
package com.mivenor.purposedriven.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.widget.CustomFrameLayout;

import unnamed.AboutTabTouchListener;
import unnamed.ActivityRegistry;
import unnamed.DailyHopeTabTouchListener;
import unnamed.MyStudiesTabTouchListener;
import unnamed.RadioTabTouchListener;
import unnamed.VisibilityHandler;

public class PDMainActivity extends TabActivity implements
		TabHost.OnTabChangeListener 
{
	
	/**
	 * Filled in onCreate; onTabChanged and the touch listeners rely on its tab widget children at
	 * indexes 0 to 3, one per tab added there.
	 */
	private TabHost tabHost;
	
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton thirdButton;
	private ImageButton fourthButton;
	private ImageButton playButton;
	private ImageButton pauseButton;
	
	private FrameLayout leftFrame;
	private FrameLayout rightFrame;
	private FrameLayout centerFrame;
	
	private SeekBar seekBar;
	private TextView timeText;
	private TextView titleText;
	
	private CustomFrameLayout customFrame;
	
	/**
	 * Label colors: normalColor is for unselected tabs, and each of the other four is the
	 * highlight that onTabChanged gives the tab at that position when it is selected.
	 */
	private int firstTabColor;
	private int secondTabColor;
	private int thirdTabColor;
	private int fourthTabColor;
	private int normalColor;
	
	private PDApplication pdApplication;
	
	/**
	 * Built when the instance is constructed, so it already exists when onCreate passes it to
	 * PDApplication.setMainHandler.
	 */
	private Handler handler = new VisibilityHandler(this);
	
	/**
	 * Each of these static getters returns null until onCreate has assigned the field it reads.
	 */
	public static TabHost getTabHost(PDMainActivity mainActivity) {
		return mainActivity.tabHost;
	}
	
	public static PDApplication getPdApplication(PDMainActivity mainActivity) {
		return mainActivity.pdApplication;
	}

	public static ImageButton getPrevButton(PDMainActivity mainActivity) {
		return mainActivity.prevButton;
	}
	
	public static ImageButton getNextButton(PDMainActivity mainActivity) {
		return mainActivity.nextButton;
	}
	
	public static CustomFrameLayout getCustomFrame(PDMainActivity mainActivity) {
		return mainActivity.customFrame;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_layout);
		
		// The cast succeeds only when PDApplication is the app's application class; every register
		// call below goes through this reference.
		pdApplication = (PDApplication)getApplication();
		pdApplication.setMainHandler(handler);
		
		prevButton = (ImageButton)findViewById(R.id.button_prev);
		
		nextButton = (ImageButton)findViewById(R.id.button_next);
		
		leftFrame = (FrameLayout)findViewById(R.id.leftFrame);
		rightFrame = (FrameLayout)findViewById(R.id.rightFrame);
		centerFrame = (FrameLayout)findViewById(R.id.centerFrame);
		
		customFrame = (CustomFrameLayout)findViewById(R.id.customFrame);
		// The frames are registered under role names that differ from their ids: centerFrame as
		// the summary frame, leftFrame as content and rightFrame as banner.
		pdApplication.setSummaryFrame(centerFrame);
		
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		pdApplication.setProgressBar(seekBar);
		
		titleText = (TextView)findViewById(R.id.textTitle);
		timeText = (TextView)findViewById(R.id.timeText);
		pdApplication.setTitleView(titleText);
		pdApplication.setSubtitleView(timeText);
		
		pdApplication.setContentFrame(leftFrame);
		pdApplication.setBannerFrame(rightFrame);
		
		// ImageView.setAlpha(int) takes 0 to 255, so 0 makes both buttons' images fully
		// transparent before they are handed to the application.
		prevButton.setAlpha(0);
		nextButton.setAlpha(0);
		
		pdApplication.setPrevButton(prevButton);
		pdApplication.setNextButton(nextButton);
		
		playButton = (ImageButton)findViewById(R.id.button_play);
		pdApplication.setPlayButton(playButton);
		
		pauseButton = (ImageButton)findViewById(R.id.button_pause);
		pdApplication.setPauseButton(pauseButton);
		
		// All five colors must be read before the first addTab call, because addTab uses
		// firstTabColor for the home label.
		normalColor = getResources().getColor(R.color.tab_normal);
		firstTabColor = getResources().getColor(R.color.tab_color_1);
		thirdTabColor = getResources().getColor(R.color.tab_color_3);
		fourthTabColor = getResources().getColor(R.color.tab_color_4);
		secondTabColor = getResources().getColor(R.color.tab_selected_2);
		
		// A TabActivity layout must contain a TabHost with the id android.R.id.tabhost. The tags
		// must stay numeric strings because onTabChanged parses them, and the order of the addTab
		// calls fixes each tab's widget child index, 0 to 3.
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
		addTab("1", R.drawable.icon_home, "DAILY HOPE",
				PDPagerViewFragmentActivity.class);
		addTab("2", R.drawable.icon_radio, "RADIO",
				PDRadioActivity.class);
		addTab("3", R.drawable.icon_mystudies, "MY STUDIES", 
				PDMyStudiesGroupActivity.class);
		addTab("4", R.drawable.icon_settings, "ABOUT",
				PDAboutFragmentActivity.class);
		
		// Tab 0 is selected before the listener is registered, so onTabChanged does not run for
		// the starting state; the home coloring in addTab supplies that look instead.
		tabHost.setCurrentTab(0);
		
		tabHost.setOnTabChangedListener(this);
		
		// The tab widget children exist only after the addTab calls above, so these listeners must
		// be attached after them; child n belongs to the tab added in position n, counting from
		// zero.
		tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new DailyHopeTabTouchListener(this));
		tabHost.getTabWidget().getChildAt(1).setOnTouchListener(new RadioTabTouchListener(this));
		tabHost.getTabWidget().getChildAt(2).setOnTouchListener(new MyStudiesTabTouchListener(this));
		tabHost.getTabWidget().getChildAt(3).setOnTouchListener(new AboutTabTouchListener(this));
		
		// Registered last, once all tabs and touch listeners are in place.
		pdApplication.setTabHost(tabHost);
		
	}
		
	/**
	 * Inflates one indicator from tabs_item, using the tab widget only for layout parameters and
	 * not attaching it, because TabHost adds it itself. It then sets the icon and title and makes
	 * groupName the activity shown as the tab's content. Only the home icon gets a highlight color
	 * here, which matches tab 0 being selected at start.
	 */
	private void addTab(String tag, int iconID, String title,
			Class<?> groupName) {
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		View tab = LayoutInflater.from(this).inflate(R.layout.tabs_item,
				tabHost.getTabWidget(), false);
		ImageView i = (ImageView) tab.findViewById(R.id.icon);
		i.setImageResource(iconID);
		TextView t = (TextView) tab.findViewById(R.id.textTab);
		t.setText(title);
		if(iconID == R.drawable.icon_home)
			t.setTextColor(firstTabColor);
		spec.setIndicator(tab);
		spec.setContent(new Intent(this, groupName));
		tabHost.addTab(spec);
	}

	/**
	 * Repaints all four indicators on each change: the chosen tab gets its selected icon and its
	 * own color, and the rest get plain icons and normalColor. For example, tabId "3" turns child
	 * 2 green with thirdTabColor, greys the home icon and resets children 1 and 3. A non-numeric
	 * tag makes Integer.valueOf throw NumberFormatException, and an integer outside 1 to 4 reaches
	 * default and changes nothing.
	 */
	public void onTabChanged(String tabId) {
		switch (Integer.valueOf(tabId)) {
		// Home selected: every icon goes back to its plain drawable, including icon_home, which is
		// also the home tab's selected look; only the home label is highlighted.
		case 1:
			((ImageView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_home);
			((TextView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.textTab)).setTextColor(firstTabColor);
			((ImageView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_radio);
			((TextView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_mystudies);
			((TextView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_settings);
			((TextView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			break;
		// When any other tab is chosen, home shows icon_home_grey rather than icon_home.
		case 2:
			((ImageView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_radio_selected);
			((TextView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.textTab)).setTextColor(secondTabColor);
			((ImageView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_home_grey);
			((TextView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_mystudies);
			((TextView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_settings);
			((TextView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			break;
		case 3:
			((ImageView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_mystudies_green);
			((TextView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.textTab)).setTextColor(thirdTabColor);
			((ImageView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_home_grey);
			((TextView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_radio);
			((TextView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_settings);
			((TextView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			break;
		case 4:
			((ImageView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_settings_pink);
			((TextView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.textTab)).setTextColor(fourthTabColor);
			((ImageView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_home_grey);
			((TextView) tabHost.getTabWidget().getChildAt(0)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_radio);
			((TextView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.textTab)).setTextColor(normalColor);
			((ImageView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.icon))
					.setImageResource(R.drawable.icon_mystudies);
			((TextView) tabHost.getTabWidget().getChildAt(2)
					.findViewById(R.id.textTab)).setTextColor(normalColor);

			break;
		default:
			break;

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop; both calls come after the superclass method.
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
