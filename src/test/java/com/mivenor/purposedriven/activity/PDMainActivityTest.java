package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDMainActivityTest {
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
	public void theFourTabsOpenTheirScreens() {
		PDMainActivity main = Robolectric.buildActivity(PDMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getChildCount());
		assertTrue(main.getCurrentActivity() instanceof PDPagerViewFragmentActivity);
		tabs.setCurrentTab(1);
		assertTrue(main.getCurrentActivity() instanceof PDRadioActivity);
		tabs.setCurrentTab(2);
		assertTrue(main.getCurrentActivity() instanceof PDMyStudiesGroupActivity);
		tabs.setCurrentTab(3);
		assertTrue(main.getCurrentActivity() instanceof PDAboutFragmentActivity);
		assertNotNull(((PDApplication) main.getApplication()).getPrevButton());
	}
}
