/*
 * Drives the My Studies tab end to end under Robolectric: the bundled study list, the study detail
 * with its trailer player and volume bar, the sample and click-here links, every purchase outcome
 * the listener maps, the download and unzip of an owned study, the resumable FileDownloader, and
 * the pages that order printed or DVD editions. Each test gets a fresh Screens host in setUp.
 * tearDown clears the owned flag that some tests set on StoreBillingService before it closes the
 * host. Most tests reach the screens through studies(), which starts the main screen and fills
 * main and group, and through openStudy(), which then taps a row.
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
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.billing.util.IabResult;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadDao;
import unnamed.FileDownloader;
import unnamed.PurchaseFinishedListener;

import server.ContentServer;

/** The My Studies tab, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PDMyStudiesTest {
	/**
	 * Media URL registered with the host before the detail test taps play, so the player can
	 * prepare it.
	 */
	static final String TRAILER = "http://media.example/PurposeDriven/videos_android/spiritual_summary.mp4";
	private Screens screens;
	/**
	 * Set by studies(); null in any test that has not called it.
	 */
	private PDMainActivity main;
	/**
	 * The tab's activity group; its current activity is whichever screen it shows last, so tests
	 * read it again after each navigation.
	 */
	private PDMyStudiesGroupActivity group;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		// Cleared before close because several tests mark growing_together as owned through a
		// static call, which outlives the test unless reset here.
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", false);
		screens.close();
	}

	private PDMyStudiesActivity studies() {
		// Starts a fresh main screen on each call, so a test that opens two studies through
		// openStudy works on a new tab host each time.
		main = screens.startMain();
		// Tab index 2 is the My Studies group, and the list screen is the group's current child
		// activity.
		group = (PDMyStudiesGroupActivity) Screens.tab(main, 2);
		return (PDMyStudiesActivity) group.getCurrentActivity();
	}

	/** Taps the study's row (from 0) in the list and returns the detail screen it opens. */
	private PDMyStudiesDetailFragment openStudy(int index) {
		studies();
		return Screens.openStudy(group, index);
	}

	private static int resourceOf(ImageView view) {
		// Reads back the drawable resource the bitmap was decoded from, through Robolectric's
		// bitmap shadow; the view must hold a BitmapDrawable or the cast throws.
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	static String message() {
		// Text of the newest alert dialog; callers read it right after the action that shows one,
		// since any earlier dialog is no longer the latest.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void theListShowsTheBundledStudiesAndATapOpensTheStudy() {
		ListView list = (ListView) studies().findViewById(R.id.product_list_view);
		// Three studies are bundled; row 2 is the third.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("RELATIONSHIPS", ((TextView) row.findViewById(R.id.topic)).getText().toString());
		assertEquals("Loving Well", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("A study on building lasting relationships.", ((TextView) row.findViewById(R.id.summary)).getText().toString());
		assertEquals(R.drawable.page_icon_relationship, resourceOf((ImageView) row.findViewById(R.id.icon)));

		// The click goes through the list's item listener with position 2 and id 2; idle runs the
		// posted work that switches the group's screen.
		list.performItemClick(row, 2, 2);
		Screens.idle();
		PDMyStudiesDetailFragment detail = (PDMyStudiesDetailFragment) group.getCurrentActivity();
		assertEquals("Loving Well", PDMyStudiesDetailFragment.getProduct(detail).getTitle());
	}

	@Test
	public void theDetailShowsTheStudyAndItsTrailerPlays() throws Exception {
		// Registered before the detail opens so the player's data source resolves.
		Screens.registerMedia(TRAILER);
		PDMyStudiesDetailFragment detail = openStudy(0);
		// The page and about sections are filled with loadDataWithBaseURL, so their HTML is read
		// from the WebView shadow rather than from a loaded URL.
		String page = shadowOf((WebView) detail.findViewById(R.id.page_webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Growing Together") && page.contains("helps your group grow"));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.about_webView)).getLastLoadDataWithBaseURL().data.contains("Each session"));

		detail.findViewById(R.id.detail_play_button).performClick();
		// Preparation finishes asynchronously, so the test polls until the player exists and
		// plays.
		Screens.waitFor(() -> detail.mediaPlayer != null && detail.mediaPlayer.isPlaying());
		// The duration label reads mm:ss, so "01:00" is sixty seconds of media.
		Screens.waitFor(() -> "01:00".equals(((TextView) detail.findViewById(R.id.detail_duration)).getText().toString()));
		assertEquals("01:00", ((TextView) detail.findViewById(R.id.detail_duration)).getText().toString());

		// The play button toggles: this second tap pauses.
		detail.findViewById(R.id.detail_play_button).performClick();
		assertFalse(detail.mediaPlayer.isPlaying());
		android.widget.SeekBar seek = (android.widget.SeekBar) detail.findViewById(R.id.detail_seek_bar);
		seek.setProgress(20000);
		// Moving the bar does not seek by itself; the seek happens when tracking stops, so the
		// listener is called as a finger lift would call it. Progress is in milliseconds: 20000
		// gives position 20000 and the time label "00:20".
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		Screens.idle();
		assertEquals(20000, detail.mediaPlayer.getCurrentPosition());
		assertEquals("00:20", ((TextView) detail.findViewById(R.id.detail_time)).getText().toString());
		// The third tap resumes from the 20 s mark.
		detail.findViewById(R.id.detail_play_button).performClick();
		assertTrue(detail.mediaPlayer.isPlaying());

		android.widget.SeekBar volume = (android.widget.SeekBar) detail.findViewById(R.id.detail_volume_bar);
		volume.setProgress(2);
		// The volume bar's progress goes straight to the music stream: progress 2 gives stream
		// volume 2.
		assertEquals(2, PDMyStudiesDetailFragment.getAudioManager(detail).getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

		// Leaving through a tab while the trailer plays asks first; Cancel plays on.
		Screens.touchTab(main, 0);
		// Touching another tab pauses the video before the question is answered.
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
		// The sample button opens the reader with its sample flag set, as opposed to the full
		// chapter an owned study opens.
		assertTrue(PDSampleChapterActivity.isSampleFlag(reader));

		// openStudy starts a new main screen, so the second study opens on a fresh host.
		detail = openStudy(1);
		// The link text carries a ClickableSpan from its first character, and the span's onClick
		// is called directly.
		TextView clickHere = (TextView) detail.findViewById(R.id.detail_click_here);
		((Spannable) clickHere.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(clickHere);
		Screens.idle();
		assertTrue(group.getCurrentActivity() instanceof PDMyStudiesClickHereActivity);
	}

	@Test
	public void unpaidTheStoreDoesNotCompleteThePurchaseAndTheBuyButtonStays() {
		PDMyStudiesDetailFragment detail = openStudy(0);
		ImageButton buy = (ImageButton) detail.findViewById(R.id.detail_buy_button);
		// Without the owned flag the store answers the purchase with a cancel, the -1005 message
		// in the table below, so nothing downloads: the button stays and no PDF folder is made.
		buy.performClick();
		Screens.idle();
		assertEquals("Error purchasing: User cancelled", message());
		assertEquals(View.VISIBLE, buy.getVisibility());
		assertFalse(PDMyStudiesDetailFragment.getPdfDirectory(detail).exists());
	}

	@Test
	public void anOwnedStudyDownloadsUnzipsAndOpensTheFullChapter() throws Exception {
		// Marked owned before the detail opens, so the detail starts in the purchased state.
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", true);
		PDMyStudiesDetailFragment detail = openStudy(0);
		assertTrue(PDMyStudiesDetailFragment.isPurchased(detail));
		ImageButton buy = (ImageButton) detail.findViewById(R.id.detail_buy_button);
		// For a purchased study with no PDF yet, the button starts the download instead of a
		// purchase.
		buy.performClick();
		// The archive unpacks under PurposeDriven/spiritual on external storage, which puts the
		// PDF at spiritual/spiritual/spiritual.pdf there.
		File pdf = new File(Environment.getExternalStorageDirectory(), "PurposeDriven/spiritual/spiritual/spiritual.pdf");
		// The button comes back visible only once download and unzip have finished.
		Screens.waitFor(() -> pdf.exists() && buy.getVisibility() == View.VISIBLE);
		assertTrue(pdf.exists());
		// The zip is deleted after unpacking, and the progress bar is hidden again.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PurposeDriven/spiritual.zip").exists());
		assertEquals(View.GONE, PDMyStudiesDetailFragment.getDownloadProgress(detail).getVisibility());

		// With the PDF in place the same button opens the full chapter: sample flag off, all 3
		// pages.
		buy.performClick();
		Screens.idle();
		PDSampleChapterActivity reader = (PDSampleChapterActivity) group.getCurrentActivity();
		assertFalse(PDSampleChapterActivity.isSampleFlag(reader));
		assertEquals(3, PDSampleChapterActivity.getCore(reader).countPages());
	}

	@Test
	public void anArchiveThatDoesNotUnpackLeavesTheStudyToDownloadAgain() throws Exception {
		// Only the first half of the archive is served, from a separate server, so the transfer
		// ends but unpacking fails.
		byte[] whole = Files.readAllBytes(new File("stubs/server/data/spiritual.zip").toPath());
		File data = Files.createTempDirectory("data").toFile();
		Files.write(new File(data, "spiritual.zip").toPath(), Arrays.copyOf(whole, whole.length / 2));
		ContentServer truncated = new ContentServer(data);
		// Points the app at that server through the purposedriven.server system property.
		System.setProperty("purposedriven.server", truncated.url());
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", true);
		PDMyStudiesDetailFragment detail = openStudy(0);
		detail.findViewById(R.id.detail_buy_button).performClick();
		// Polls until any toast appears, then stops the extra server before asserting.
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		truncated.stop();
		assertEquals("Unzip failed", ShadowToast.getTextOfLatestToast());
		// No PDF folder is left, so a later tap downloads again.
		assertFalse(PDMyStudiesDetailFragment.getPdfDirectory(detail).exists());
	}

	@Test
	public void thePurchaseResponsesEachGetTheirOutcome() throws Exception {
		PDMyStudiesDetailFragment detail = openStudy(0);
		// The listener is built on the detail directly, so each result code is fed without going
		// through the store.
		PurchaseFinishedListener listener = new PurchaseFinishedListener(detail);
		// Each failure code maps to one message after "Error purchasing: "; code 6 lies outside
		// the -1001 to -1010 range and has its own text.
		String[][] errors = { { "-1001", "Remote exception during initialization" }, { "-1002", "Bad response received" },
				{ "-1003", "Purchase signature verification failed" }, { "-1004", "Send intent failed" },
				{ "-1005", "User cancelled" }, { "-1006", "Unknown purchase response" }, { "-1007", "Missing token" },
				{ "-1008", "Unknown error" }, { "-1009", "Subscriptions not available" },
				{ "-1010", "Invalid consumption attempt" }, { "6", "Unknow question" } };
		for (String[] error : errors) {
			// Each call shows a new alert, so message() reads the one for this code.
			listener.onIabPurchaseFinished(new IabResult(Integer.parseInt(error[0]), "failed"), null);
			assertEquals("Error purchasing: " + error[1], message());
		}

		// Already owned and never downloaded: the alert, and the download starts.
		listener.onIabPurchaseFinished(new IabResult(7, "owned"), null);
		assertEquals("You had paid this product!", message());
		// The buy button hides while the download runs.
		assertEquals(View.GONE, detail.findViewById(R.id.detail_buy_button).getVisibility());
		// getPdfDirectory is PurposeDriven/spiritual on external storage, so this is the same
		// spiritual/spiritual/spiritual.pdf under PurposeDriven that the owned-study test waits
		// for.
		File pdf = new File(PDMyStudiesDetailFragment.getPdfDirectory(detail), "spiritual/spiritual.pdf");
		Screens.waitFor(pdf::exists);

		// Owned and downloaded: the full chapter opens.
		listener.onIabPurchaseFinished(new IabResult(7, "owned"), null);
		// The second owned result finds the PDF and opens the reader instead of the alert.
		Screens.idle();
		assertFalse(PDSampleChapterActivity.isSampleFlag((PDSampleChapterActivity) group.getCurrentActivity()));
	}

	@Test
	public void aSuccessfulPurchaseDownloadsTheStudy() throws Exception {
		PDMyStudiesDetailFragment detail = openStudy(1);
		// Code 0 is a completed purchase: the progress bar shows at once, before any data arrives,
		// and study 1 unpacks to relational/relational.pdf.
		new PurchaseFinishedListener(detail).onIabPurchaseFinished(new IabResult(0, "bought"), null);
		assertEquals(View.VISIBLE, PDMyStudiesDetailFragment.getDownloadProgress(detail).getVisibility());
		File pdf = new File(PDMyStudiesDetailFragment.getPdfDirectory(detail), "relational/relational.pdf");
		Screens.waitFor(pdf::exists);
		assertTrue(pdf.exists());
	}

	@Test
	public void aFailedDownloadSaysSo() throws Exception {
		// Stopping the content server before the study opens makes the download fail, which shows
		// the "Fail" toast.
		screens.server.stop();
		PDMyStudiesDetailFragment detail = openStudy(1);
		new PurchaseFinishedListener(detail).onIabPurchaseFinished(new IabResult(0, "bought"), null);
		Screens.waitFor(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadResumesFromItsLoggedProgress() throws Exception {
		// Opens the tab only so the group can serve as Context for the DAO and the downloader.
		studies();
		// The URL is the key under which DownloadDao keeps progress and FileDownloader looks it
		// up.
		String url = screens.server.url() + "/spiritual.zip";
		byte[] whole = Files.readAllBytes(new File("stubs/server/data/spiritual.zip").toPath());
		File folder = new File(Environment.getExternalStorageDirectory(), "resume");
		folder.mkdirs();
		// The first thread's block was half done before the app stopped.
		Map logged = new HashMap();
		// Keys are thread numbers and values bytes done: thread 1 has 100, threads 2 and 3 none.
		logged.put(1, 100);
		logged.put(2, 0);
		logged.put(3, 0);
		new DownloadDao(group).insertProgress(url, logged);
		File target = new File(folder, "spiritual.zip");
		// The target starts at full length with only the first 100 bytes real and the rest zero,
		// like a file left partly written.
		byte[] part = new byte[whole.length];
		System.arraycopy(whole, 0, part, 0, 100);
		Files.write(target.toPath(), part);

		FileDownloader resumed = new FileDownloader(group, url, folder);
		// download(null) runs without a progress listener and returns the total size; the bytes
		// must then equal the archive, so each thread carried on from its logged offset.
		assertEquals(whole.length, resumed.download(null));
		assertTrue(Arrays.equals(whole, Files.readAllBytes(target.toPath())));
		// A finished download marks its URL complete with status 1 and deletes its per-thread
		// rows.
		assertEquals(Integer.valueOf(1), new DownloadDao(group).getCompleteStatus(url));
		assertTrue(new DownloadDao(group).queryProgress(url).isEmpty());
	}

	@Test
	public void theClickHerePageShowsTheStudysEditionsAndOrders() {
		// Study 1's link opens PDMyStudiesClickHereActivity; study 0 has its own page, tested
		// below.
		PDMyStudiesDetailFragment detail = openStudy(1);
		TextView link = (TextView) detail.findViewById(R.id.detail_click_here);
		((Spannable) link.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(link);
		Screens.idle();
		PDMyStudiesClickHereActivity page = (PDMyStudiesClickHereActivity) group.getCurrentActivity();
		assertEquals("Loving Well Study Guide", ((TextView) page.findViewById(R.id.click_here_printed_title)).getText().toString());
		assertEquals("$19.99", ((TextView) page.findViewById(R.id.click_here_dvd_price)).getText().toString());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.click_here_dvd_description_web)).getLastLoadDataWithBaseURL().data.contains("Four video sessions"));
		// The second banner's study has its own banner, book and DVD images.
		assertEquals(R.drawable.dpt_bnr_discipling_pd, shadowOf(((BitmapDrawable) ((ImageView) page.findViewById(R.id.click_here_banner)).getDrawable()).getBitmap()).getCreatedFromResId());
		assertEquals(R.drawable.dpt_prt_discipling_pd, resourceOf((ImageView) page.findViewById(R.id.click_here_printed_cover)));
		assertEquals(R.drawable.dpt_dvd_discipling_pd, resourceOf((ImageView) page.findViewById(R.id.click_here_dvd_cover)));

		page.findViewById(R.id.click_here_dvd_store_button).performClick();
		// The DVD button starts the order screen with the store address in the "Link" extra.
		Intent order = shadowOf(page).getNextStartedActivity();
		assertEquals(PDOrderWebViewActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("http://store.example/loving-well/dvd", order.getStringExtra("Link"));

		((PDApplication) page.getApplication()).getPrevButton().performClick();
		// The previous button belongs to the application and is shared by the screens; here it
		// returns the group to the detail.
		Screens.idle();
		assertTrue(group.getCurrentActivity() instanceof PDMyStudiesDetailFragment);
	}

	@Test
	public void theFirstStudysPageOrdersFromItsStores() {
		PDMyStudiesDetailFragment detail = openStudy(0);
		// Study 0's next screen is PDMyStudiesFirstItemClickHereActivity.
		PDMyStudiesDetailFragment.openNextActivity(detail);
		Screens.idle();
		PDMyStudiesFirstItemClickHereActivity page = (PDMyStudiesFirstItemClickHereActivity) group.getCurrentActivity();
		assertEquals("What on Earth am I Here for? DVD & Study Guide.", ((TextView) page.findViewById(R.id.click_here_title)).getText().toString());
		page.findViewById(R.id.click_here_new_book_order_btn).performClick();
		assertEquals("http://www.store.example/new-purpose-driven-life-book", shadowOf(page).getNextStartedActivity().getStringExtra("Link"));
		((PDApplication) page.getApplication()).getPrevButton().performClick();
		Screens.idle();
		assertTrue(group.getCurrentActivity() instanceof PDMyStudiesDetailFragment);
	}

	@Test
	public void theOrderPageLoadsItsLinkWithTheLoadingDialogAndBackFinishes() {
		Intent intent = new Intent().putExtra("Link", "http://store.example/loving-well/dvd");
		// Built directly from its intent, outside the tab host; setup() takes it through create,
		// start and resume.
		PDOrderWebViewActivity order = Robolectric.buildActivity(PDOrderWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) order.findViewById(R.id.web_view);
		assertEquals("http://store.example/loving-well/dvd", shadowOf(web).getLastLoadedUrl());
		// The test calls the client's page-start and page-finish callbacks itself, which show and
		// then dismiss the loading dialog.
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://store.example/loving-well/dvd", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://store.example/loving-well/dvd");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		order.findViewById(R.id.browser_back_button).performClick();
		assertTrue(order.isFinishing());
	}
}
