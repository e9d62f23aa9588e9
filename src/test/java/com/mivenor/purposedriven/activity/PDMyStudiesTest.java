package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The My Studies tab, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDMyStudiesTest {
	static final String TRAILER = "http://media.example/PurposeDriven/videos_android/spiritual_summary.mp4";
	private Screens screens;
	private PDMainActivity main;
	private PDMyStudiesGroupActivity group;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", false);
		screens.close();
	}

	private PDMyStudiesActivity studies() {
		main = screens.startMain();
		group = (PDMyStudiesGroupActivity) Screens.tab(main, 2);
		return (PDMyStudiesActivity) group.getCurrentActivity();
	}

	/** Taps the study's row (from 0) in the list and returns the detail screen it opens. */
	private PDMyStudiesDetailFragment openStudy(int index) {
		ListView list = (ListView) studies().findViewById(R.id.product_list_view);
		list.performItemClick(list.getAdapter().getView(index + 1, null, list), index + 1, index + 1);
		Screens.idle();
		return (PDMyStudiesDetailFragment) group.getCurrentActivity();
	}

	private static int resourceOf(ImageView view) {
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void theListShowsTheBundledStudiesAndATapOpensTheStudy() {
		ListView list = (ListView) studies().findViewById(R.id.product_list_view);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("RELATIONSHIPS", ((TextView) row.findViewById(R.id.topic)).getText().toString());
		assertEquals("Loving Well", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("A study on building lasting relationships.", ((TextView) row.findViewById(R.id.summary)).getText().toString());
		assertEquals(R.drawable.page_icon_relationship, resourceOf((ImageView) row.findViewById(R.id.icon)));

		list.performItemClick(row, 2, 2);
		Screens.idle();
		PDMyStudiesDetailFragment detail = (PDMyStudiesDetailFragment) group.getCurrentActivity();
		assertEquals("Loving Well", PDMyStudiesDetailFragment.getProduct(detail).getTitle());
	}

	@Test
	public void theDetailShowsTheStudyAndItsTrailerPlays() throws Exception {
		Screens.registerMedia(TRAILER);
		PDMyStudiesDetailFragment detail = openStudy(0);
		String page = shadowOf((WebView) detail.findViewById(R.id.page_webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Growing Together") && page.contains("helps your group grow"));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.about_webView)).getLastLoadDataWithBaseURL().data.contains("Each session"));

		detail.findViewById(R.id.detail_play_button).performClick();
		Screens.waitFor(() -> detail.mediaPlayer != null && detail.mediaPlayer.isPlaying());
		Screens.waitFor(() -> "01:00".equals(((TextView) detail.findViewById(R.id.detail_duration)).getText().toString()));
		assertEquals("01:00", ((TextView) detail.findViewById(R.id.detail_duration)).getText().toString());

		detail.findViewById(R.id.detail_play_button).performClick();
		assertFalse(detail.mediaPlayer.isPlaying());
		android.widget.SeekBar seek = (android.widget.SeekBar) detail.findViewById(R.id.detail_seek_bar);
		seek.setProgress(20000);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		Screens.idle();
		assertEquals(20000, detail.mediaPlayer.getCurrentPosition());
		assertEquals("00:20", ((TextView) detail.findViewById(R.id.detail_time)).getText().toString());
		detail.findViewById(R.id.detail_play_button).performClick();
		assertTrue(detail.mediaPlayer.isPlaying());

		android.widget.SeekBar volume = (android.widget.SeekBar) detail.findViewById(R.id.detail_volume_bar);
		volume.setProgress(2);
		assertEquals(2, PDMyStudiesDetailFragment.getAudioManager(detail).getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

		// Leaving through a tab while the trailer plays asks first; Cancel plays on.
		Screens.touchTab(main, 0);
		assertFalse(detail.mediaPlayer.isPlaying());
		assertEquals(detail.getString(R.string.force_close_video_message), message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(detail.mediaPlayer.isPlaying());
		assertEquals(2, main.getTabHost().getCurrentTab());
	}

	@Test
	public void theSampleAndTheClickHerePagesOpenFromTheDetail() {
		PDMyStudiesDetailFragment detail = openStudy(0);
		detail.findViewById(R.id.detail_sample_button).performClick();
		Screens.idle();
		PDSampleChapterActivity reader = (PDSampleChapterActivity) group.getCurrentActivity();
		assertTrue(PDSampleChapterActivity.isSampleFlag(reader));

		detail = openStudy(1);
		TextView clickHere = (TextView) detail.findViewById(R.id.detail_click_here);
		((Spannable) clickHere.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(clickHere);
		Screens.idle();
		assertTrue(group.getCurrentActivity() instanceof PDMyStudiesClickHereActivity);
	}

	@Test
	public void unpaidTheStoreDoesNotCompleteThePurchaseAndTheBuyButtonStays() {
		PDMyStudiesDetailFragment detail = openStudy(0);
		ImageButton buy = (ImageButton) detail.findViewById(R.id.detail_buy_button);
		buy.performClick();
		Screens.idle();
		assertEquals("Error purchasing: Unknow question", message());
		assertEquals(View.VISIBLE, buy.getVisibility());
		assertFalse(PDMyStudiesDetailFragment.getPdfDirectory(detail).exists());
	}

	@Test
	public void anOwnedStudyDownloadsUnzipsAndOpensTheFullChapter() throws Exception {
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", true);
		PDMyStudiesDetailFragment detail = openStudy(0);
		assertTrue(PDMyStudiesDetailFragment.isPurchased(detail));
		ImageButton buy = (ImageButton) detail.findViewById(R.id.detail_buy_button);
		buy.performClick();
		File pdf = new File(Environment.getExternalStorageDirectory(), "PurposeDriven/spiritual/spiritual/spiritual.pdf");
		Screens.waitFor(() -> pdf.exists() && buy.getVisibility() == View.VISIBLE);
		assertTrue(pdf.exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PurposeDriven/spiritual.zip").exists());
		assertEquals(View.GONE, PDMyStudiesDetailFragment.getDownloadProgress(detail).getVisibility());

		buy.performClick();
		Screens.idle();
		PDSampleChapterActivity reader = (PDSampleChapterActivity) group.getCurrentActivity();
		assertFalse(PDSampleChapterActivity.isSampleFlag(reader));
		assertEquals(3, PDSampleChapterActivity.getCore(reader).countPages());
	}
}
