/*
 * Tests the Radio tab at index 1. Online, the tab loads the radio page in a WebView with
 * JavaScript on, shows a loading dialog from page start to page finish, and hands other links to
 * an ACTION_VIEW intent. Offline, it shows the no-WiFi toast, loads nothing, and loads once it is
 * resumed while online.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Radio tab, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDRadioActivityTest {
	private static final String RADIO = "http://radio.example/listen/listen-online";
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
	public void onlineTheRadioPageLoadsWithTheIndicatorAndLinksLeaveTheApp() {
		PDMainActivity main = screens.startMain();
		PDRadioActivity radio = (PDRadioActivity) Screens.tab(main, 1);
		WebView web = (WebView) radio.findViewById(R.id.radio_view_webview);
		assertEquals(RADIO, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, RADIO, null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		client.onPageFinished(web, RADIO);
		assertFalse(loading.isShowing());

		// Returning true keeps the link out of the WebView; the activity starts a view intent for
		// it instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://radio.example/schedule"));
		Intent view = shadowOf(radio).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://radio.example/schedule", view.getDataString());
	}

	@Test
	public void offlineShowsTheToastAndLoadsOnResume() {
		screens.setOnline(false);
		PDMainActivity main = screens.startMain();
		PDRadioActivity radio = (PDRadioActivity) Screens.tab(main, 1);
		WebView web = (WebView) radio.findViewById(R.id.radio_view_webview);
		assertEquals(radio.getString(R.string.no_wifi_instructions), ShadowToast.getTextOfLatestToast());
		// No URL is loaded while offline.
		assertNull(shadowOf(web).getLastLoadedUrl());

		screens.setOnline(true);
		// Switching away and back resumes the tab, which now loads the page.
		Screens.tab(main, 0);
		Screens.tab(main, 1);
		assertEquals(RADIO, shadowOf(web).getLastLoadedUrl());
	}
}
