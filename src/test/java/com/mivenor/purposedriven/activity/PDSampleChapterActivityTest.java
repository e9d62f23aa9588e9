/*
 * Tests the chapter reader opened from the first study's detail: its MuPDF reader view, the input
 * fields laid over each page, text selection, page moves and the restored last page, per-page
 * field storage, the doodle, eraser and highlight layers and the files they are saved to,
 * password-protected and broken PDFs, and the inline workbook video. GraphicsMode NATIVE gives
 * real pixel data, which painted() counts to tell whether a layer holds strokes. Navigation is
 * followed by settled(), which idles the main looper for 3 seconds so the reader's delayed work
 * runs. The reader is then read again from the group, because a reopened reader is a new activity.
 */
package com.mivenor.purposedriven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.artifex.mupdfdemo.MuPDFPageView;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.bean.Text;
import com.mivenor.purposedriven.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/** The chapter reader, as the study detail in the My Studies group opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDSampleChapterActivityTest {
	private Screens screens;
	private PDMyStudiesGroupActivity group;
	private PDMainActivity main;

	@Before
	public void setUp() throws Exception {
		screens = new Screens();
	}

	@After
	public void tearDown() {
		// Cleared before close because openFullChapter marks the study owned through a static
		// call.
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", false);
		screens.close();
	}

	private PDSampleChapterActivity openSample() {
		// Starts a fresh main screen, opens tab 2 and taps study 0's sample button.
		main = screens.startMain();
		group = (PDMyStudiesGroupActivity) Screens.tab(main, 2);
		Screens.openStudy(group, 0).findViewById(R.id.detail_sample_button).performClick();
		return settled();
	}

	/** Back to the study list, and the sample opened from it again. */
	private PDSampleChapterActivity reopenSample() {
		// The detail is looked up by the id it is registered under in the group's
		// LocalActivityManager and sent back to the list.
		PDMyStudiesDetailFragment.returnToStudiesFor((PDMyStudiesDetailFragment) group.getLocalActivityManager().getActivity("PDMyStudiesDetailFragment"));
		Screens.idle();
		Screens.openStudy(group, 0).findViewById(R.id.detail_sample_button).performClick();
		return settled();
	}

	/** The reader's delayed work (the saved page, the page's overlays) done. */
	private PDSampleChapterActivity settled() {
		// Runs the main-looper tasks posted up to 3 seconds ahead, moving the shadow clock on by
		// that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return (PDSampleChapterActivity) group.getCurrentActivity();
	}

	private static EditText[] inputs(MuPDFPageView page) {
		android.view.ViewGroup fields = page.getInputTypeAbsoluteLayout();
		// One entry per child of the page's input layout; every child must be an EditText or the
		// cast throws.
		EditText[] out = new EditText[fields.getChildCount()];
		for (int i = 0; i < out.length; i++)
			out[i] = (EditText) fields.getChildAt(i);
		return out;
	}

	@Test
	public void theSampleOpensFromTheStudyWithItsPagesAndOverlays() throws Exception {
		PDSampleChapterActivity reader = openSample();
		MuPDFReaderView view = PDSampleChapterActivity.getReaderView(reader);
		assertNotNull(view);
		assertEquals(3, PDSampleChapterActivity.getCore(reader).countPages());
		assertEquals(0, view.getDisplayedViewIndex());
		MuPDFPageView page = (MuPDFPageView) view.getDisplayedView();
		// Page 0 of the sample carries two fields.
		assertEquals(2, inputs(page).length);

		// Zoomed in, a field scales with the page; back out, it has its width again.
		View fields = page.getInputTypeAbsoluteLayout();
		int width = inputs(page)[0].getWidth();
		// Doubling the layout doubles a field's width and halving brings it back, so fields are
		// sized from the layout.
		fields.layout(0, 0, fields.getWidth() * 2, fields.getHeight() * 2);
		assertEquals(2 * width, inputs(page)[0].getWidth());
		fields.layout(0, 0, fields.getWidth() / 2, fields.getHeight() / 2);
		assertEquals(width, inputs(page)[0].getWidth());

		// A patch drawn for the size the host shows the page at (not the page's own) is dropped
		// once the page shows at another size.
		page.addHq(false);
		// mPatch is private and read by reflection; addHq renders the patch asynchronously, so the
		// test waits until it holds a bitmap.
		ImageView patch = ReflectionHelpers.getField(page, "mPatch");
		Screens.waitFor(() -> patched(patch) != null);
		assertNotNull(patched(patch));
		// Laying the page out at twice its size drops the patch.
		page.layout(page.getLeft(), page.getTop(), page.getLeft() + 2 * page.getWidth(), page.getTop() + 2 * page.getHeight());
		assertNull(patched(patch));

		// Closing a page's overlays leaves the footer art that others draw.
		Bitmap art = ((BitmapDrawable) reader.getResources().getDrawable(R.drawable.footer_type01)).getBitmap();
		// The footer bitmap is taken from resources, and destroy() on the highlight layer must
		// leave it unrecycled.
		page.getmHightLightView().destroy();
		assertFalse(art.isRecycled());
	}

	private static Bitmap patched(ImageView patch) {
		// Null while the patch view has no drawable.
		return patch.getDrawable() == null ? null : ((BitmapDrawable) patch.getDrawable()).getBitmap();
	}

	@Test
	public void aSelectionDraggedUpwardsRunsFromTheUpperLineDown() {
		MuPDFPageView page = page(openSample());
		List lines = new ArrayList();
		// Four lines at y 100, 140, 180 and 220, each 20 high and running from x 72 to 372, on a
		// 612 by 792 page.
		for (float y = 100; y <= 220; y += 40) {
			Text line = new Text();
			line.setX(72f);
			line.setY(y);
			line.setWidth(300f);
			line.setHeight(20f);
			lines.add(line);
		}
		page.setInputTypeViews(lines, 612, 792, 1, "spiritual", null);
		// The drag from (200, 225) up to (150, 140.5) covers the lines at 140, 180 and 220; the
		// first rectangle runs from x 150 to the line's end and the last from the line's start to
		// x 200, so the selection reads downwards although it was dragged upwards.
		List rects = page.getAllSelectedTextRectF(200, 225, 150, 140.5f, 10);
		assertEquals(3, rects.size());
		assertEquals(new RectF(150, 140, 372, 160), rects.get(0));
		assertEquals(new RectF(72, 220, 200, 240), rects.get(2));
	}

	private static void touch(View view, int action, float x, float y, long downTime) {
		// Event time is now and down time is shared, so the events form one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private static void swipeLeft(View view) {
		// Down at x 600, a move to 350 and up at 100 on one row, with 10 ms of clock between
		// events, moves to the next page.
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, 600, 300, down);
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		touch(view, MotionEvent.ACTION_MOVE, 350, 300, down);
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		touch(view, MotionEvent.ACTION_UP, 100, 300, down);
	}

	private static Bitmap drawn(View page) {
		// Renders the view into a new bitmap; tests also call it to run the page's draw pass
		// before reading a layer.
		Bitmap screen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(screen));
		return screen;
	}

	private static int painted(Bitmap bitmap) {
		// Samples every second column and row, a quarter of the pixels, counting any that are not
		// fully transparent: a 100 by 100 bitmap gives at most 2500.
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x += 2)
			for (int y = 0; y < bitmap.getHeight(); y += 2)
				if (Color.alpha(bitmap.getPixel(x, y)) != 0)
					count++;
		return count;
	}

	private static Bitmap decoded(File file) throws Exception {
		// Decodes a layer saved to disk as an image.
		byte[] png = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	private static MuPDFPageView page(PDSampleChapterActivity reader) {
		// The page view the reader shows now.
		return (MuPDFPageView) PDSampleChapterActivity.getReaderView(reader).getDisplayedView();
	}

	@Test
	public void swipingAndTheBackAndForwardButtonsMoveBetweenPagesWithTheirOverlays() {
		PDSampleChapterActivity reader = openSample();
		MuPDFReaderView view = PDSampleChapterActivity.getReaderView(reader);
		swipeLeft(view);
		reader = settled();
		assertEquals(1, view.getDisplayedViewIndex());
		// Page 1 has one field, and the session label follows the page.
		assertEquals(1, inputs(page(reader)).length);
		assertEquals("Session Two: Rooted in Truth", ((TextView) reader.findViewById(R.id.mystudies_sample_chapter_session_text)).getText().toString());

		reader.findViewById(R.id.sample_back_btn).performClick();
		settled();
		assertEquals(0, view.getDisplayedViewIndex());
		assertEquals(2, inputs(page(reader)).length);
		assertEquals("Session One: Growing Together", ((TextView) reader.findViewById(R.id.mystudies_sample_chapter_session_text)).getText().toString());
		// The full-screen button on page 0 starts a player with session 1's video URL.
		reader.findViewById(R.id.sample_video_screen_full).performClick();
		assertEquals("http://media.example/PurposeDriven/videos_android/spiritual_session1.mp4", shadowOf(reader).getNextStartedActivity().getStringExtra("url"));
		reader.findViewById(R.id.sample_forward_btn).performClick();
		settled();
		assertEquals(1, view.getDisplayedViewIndex());
	}

	@Test
	public void theLastPageReadIsRestored() {
		PDSampleChapterActivity reader = openSample();
		swipeLeft(PDSampleChapterActivity.getReaderView(reader));
		reader = settled();
		// The index is saved explicitly, and the reopened reader starts on page 1.
		reader.saveDisplayedIndex();
		reader = reopenSample();
		assertEquals(1, PDSampleChapterActivity.getReaderView(reader).getDisplayedViewIndex());
	}

	@Test
	public void theChapterListJumpsToItsPageAndWhatIsTypedIsKeptPerPage() {
		PDSampleChapterActivity reader = openSample();
		MuPDFReaderView view = PDSampleChapterActivity.getReaderView(reader);
		// Typed after a field is touched: the next touch of the page saves the page's fields.
		type(page(reader), 0, "First");
		type(page(reader), 1, "Second");
		swipeLeft(view);
		reader = settled();
		type(page(reader), 0, "My answer");
		// Back returns to page 0, where both typed fields are still filled.
		reader.findViewById(R.id.sample_back_btn).performClick();
		settled();
		assertEquals(0, view.getDisplayedViewIndex());
		assertEquals("First", inputs(page(reader))[0].getText().toString());
		assertEquals("Second", inputs(page(reader))[1].getText().toString());
		reader.findViewById(R.id.sample_forward_btn).performClick();
		settled();
		assertEquals("My answer", inputs(page(reader))[0].getText().toString());

		// The chapter list saves the page it leaves, touched or not.
		inputs(page(reader))[0].setText("Changed");
		// The chapter list opens as a popup whose first entry is session one.
		reader.findViewById(R.id.toc_btn).performClick();
		ListView chapters = (ListView) PDSampleChapterActivity.getPopup(reader).getContentView().findViewById(R.id.session_list);
		assertEquals("Session One: Growing Together", ((TextView) chapters.getAdapter().getView(0, null, chapters).findViewById(R.id.session_name)).getText().toString().trim());
		// Jumping to page 0 keeps page 1's untouched "Changed"; back then returns to page 1, the
		// page shown before the jump.
		chapters.performItemClick(chapters.getAdapter().getView(0, null, chapters), 0, 0);
		settled();
		assertEquals(0, view.getDisplayedViewIndex());
		assertEquals("First", inputs(page(reader))[0].getText().toString());
		reader.findViewById(R.id.sample_back_btn).performClick();
		settled();
		assertEquals(1, view.getDisplayedViewIndex());
		assertEquals("Changed", inputs(page(reader))[0].getText().toString());

		// A reopened reader loads each page's saved fields from storage.
		reader = reopenSample();
		assertEquals("First", inputs(page(reader))[0].getText().toString());
		assertEquals("Second", inputs(page(reader))[1].getText().toString());
		swipeLeft(PDSampleChapterActivity.getReaderView(reader));
		settled();
		assertEquals("Changed", inputs(page(reader))[0].getText().toString());
	}

	@Test
	public void aPageSavedTwiceKeepsItsLatestFields() {
		MuPDFPageView page = page(openSample());
		inputs(page)[0].setText("First");
		// The second save replaces the first, so the reopened page shows "Again".
		page.saveInputTypeData();
		inputs(page)[0].setText("Again");
		page.saveInputTypeData();
		assertEquals("Again", inputs(page(reopenSample()))[0].getText().toString());
	}

	private static void type(MuPDFPageView page, int field, String text) {
		long down = SystemClock.uptimeMillis();
		// Touching the field, typing, then touching the layout's bottom-right corner is the
		// sequence that saves the page's fields.
		touch(inputs(page)[field], MotionEvent.ACTION_DOWN, 1, 1, down);
		inputs(page)[field].setText(text);
		View layout = page.getInputTypeAbsoluteLayout();
		touch(layout, MotionEvent.ACTION_DOWN, layout.getWidth() - 1, layout.getHeight() - 1, down);
	}

	@Test
	public void aDoodleIsDrawnUndoneSavedAndShownAgainAndTheEraserErases() throws Exception {
		PDSampleChapterActivity reader = openSample();
		// The doodle button toggles drawing mode; the page is drawn once so the layer has its
		// bitmap before the stroke.
		reader.findViewById(R.id.doodle_btn).performClick();
		MuPDFPageView page = page(reader);
		drawn(page);
		stroke(page, 10, 10, 100, 100);
		int stroke = painted(page.getmSearchView().getmBitmap());
		assertTrue(stroke > 0);

		// Undo removes the only stroke, leaving the layer fully transparent.
		reader.findViewById(R.id.undo_btn).performClick();
		drawn(page);
		assertEquals(0, painted(page.getmSearchView().getmBitmap()));

		stroke(page, 10, 10, 100, 100);
		// Doodle mode is turned off and the page left; the layer is written asynchronously to
		// spiritual_Sample_Scraw_1 in the app's files folder, so the test waits for it.
		reader.findViewById(R.id.doodle_btn).performClick();
		swipeLeft(PDSampleChapterActivity.getReaderView(reader));
		File saved = new File(reader.getFilesDir(), "spiritual_Sample_Scraw_1");
		Screens.waitFor(() -> saved.length() > 0);
		assertTrue(painted(decoded(saved)) > 0);

		reader.findViewById(R.id.sample_back_btn).performClick();
		settled();
		page = page(reader);
		// Back on page 0, the saved doodle is loaded into the layer again.
		int shownAgain = painted(page.getmSearchView().getmBitmap());
		assertTrue(shownAgain > 0);

		reader.findViewById(R.id.eraser_btn).performClick();
		drawn(page);
		// An eraser stroke through the doodle lowers the painted count.
		stroke(page, 40, 40, 70, 70);
		assertTrue(painted(page.getmSearchView().getmBitmap()) < shownAgain);
	}

	@Test
	public void theDoodleSizeAndColourComeFromTheirPickers() {
		PDSampleChapterActivity reader = openSample();
		// A long press opens the pen popup; a width pick replaces its content, so it is read again
		// before the second pick, which opens the colour picker dialog.
		reader.findViewById(R.id.doodle_btn).performLongClick();
		View pen = PDSampleChapterActivity.getPopup(reader).getContentView();
		pen.findViewById(R.id.pen_width3).performClick();
		pen = PDSampleChapterActivity.getPopup(reader).getContentView();
		pen.findViewById(R.id.pen_width0).performClick();
		Screens.idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.tv_red).performClick();
		Screens.idle();
		// The picks leave the paint red at stroke width 9, and picking a colour closes the dialog.
		Paint paint = page(reader).getmSearchView().getmPaint();
		assertEquals(Color.RED, paint.getColor());
		assertEquals(9f, paint.getStrokeWidth(), 0f);
		assertFalse(picker.isShowing());
	}

	@Test
	public void aWordIsSelectedAndHighlightedAndTheHighlightIsSaved() throws Exception {
		PDSampleChapterActivity reader = openSample();
		MuPDFReaderView view = PDSampleChapterActivity.getReaderView(reader);
		reader.findViewById(R.id.highlighter_btn).performClick();
		MuPDFPageView page = page(reader);
		drawn(page);
		// x 96 lies inside "Grow", 72 to 120.
		highlight(view, page, 96);
		assertTrue(painted(page.getmHightLightView().getmBitmap()) > 0);

		reader.findViewById(R.id.highlighter_btn).performClick();
		swipeLeft(view);
		// Turning the highlighter off and leaving the page writes the layer to
		// spiritual_Sample_Highlight_1.
		File saved = new File(reader.getFilesDir(), "spiritual_Sample_Highlight_1");
		Screens.waitFor(() -> saved.length() > 0);
		assertTrue(painted(decoded(saved)) > 0);
	}

	/**
	 * Selects the word of the first line at x (on the 612 by 792 page; the line stands at 100..120:
	 * "Grow" at 72..120, "faith" at 164..224) and presses the highlight button.
	 */
	private static void highlight(MuPDFReaderView view, MuPDFPageView page, float x) {
		// Page points are scaled to the view: at a view width of 1224, sx is 2 and x 96 becomes
		// 192; y 110 is the middle of the first line.
		float sx = page.getWidth() / 612f;
		float sy = page.getHeight() / 792f;
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x * sx, 110 * sy, down);
		// Held down for a second of looper time so the touch becomes a long press that selects the
		// word.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(view, MotionEvent.ACTION_UP, x * sx, 110 * sy, down);
		assertEquals(1, page.getSelectedTextRectFs().size());

		float buttonX = page.getmHightLightView().getUpperFooterX() + 4;
		// The highlight button stands above the upper footer, 32 high, and never above the page.
		float buttonY = Math.max(0, page.getmHightLightView().getUpperFooterY() - 32) + 8;
		down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, buttonX, buttonY, down);
		touch(view, MotionEvent.ACTION_UP, buttonX, buttonY, down);
		// Drawn so the highlight reaches the layer's bitmap.
		drawn(page);
	}

	/** A stroke on the doodle layer in 5 px steps, the page drawn after each. */
	private static void stroke(MuPDFPageView page, float x0, float y0, float x1, float y1) {
		View scraw = page.getmSearchView();
		long down = SystemClock.uptimeMillis();
		touch(scraw, MotionEvent.ACTION_DOWN, x0, y0, down);
		// Steps are the longer side over 5, at least 1: from (10, 10) to (100, 100) that is 18
		// steps, and a 5 px stroke is 1 step.
		int steps = (int) Math.max(1, Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 5);
		for (int i = 1; i <= steps; i++) {
			touch(scraw, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, down);
			drawn(page);
		}
		touch(scraw, MotionEvent.ACTION_UP, x1, y1, down);
	}

	/** The shown page's colour at x, y on the 612 by 792 page. */
	private static int shownAt(MuPDFPageView page, float x, float y) {
		// Draws the whole page and maps the page point to its pixel, scaling as highlight() does.
		return drawn(page).getPixel((int) (x * page.getWidth() / 612f), (int) (y * page.getHeight() / 792f));
	}

	@Test
	public void aHighlightShowsInEraserModeAndAnUndoneOneStaysUndone() {
		PDSampleChapterActivity reader = openSample();
		MuPDFReaderView view = PDSampleChapterActivity.getReaderView(reader);
		MuPDFPageView page = page(reader);
		drawn(page);
		reader.findViewById(R.id.eraser_btn).performClick();
		// An eraser stroke comes before the highlight, so the highlight is drawn after an erasure
		// in the layer's history.
		stroke(page, 40, 40, 60, 60);
		reader.findViewById(R.id.highlighter_btn).performClick();
		highlight(view, page, 96);
		// The layer, its tools hidden, still shows in eraser mode.
		page.getmHightLightView().setIsShowHighLightTools(false);
		// In eraser mode with its tools hidden the layer still shows the highlight: the "Grow"
		// pixel is opaque and not white.
		page.getmHightLightView().eraser();
		assertNotEquals(Color.WHITE, shownAt(page, 96, 110));
		assertEquals(255, Color.alpha(shownAt(page, 96, 110)));

		// "Grow" undone and "faith" highlighted: undoing a later erasure replays "faith" alone.
		reader.findViewById(R.id.undo_btn).performClick();
		highlight(view, page, 190);
		// The erasure at (20, 250) lies away from both words, so undoing it replays the history
		// with "faith" alone.
		reader.findViewById(R.id.eraser_btn).performClick();
		stroke(page, 20, 250, 40, 270);
		reader.findViewById(R.id.undo_btn).performClick();
		// "Grow" was undone and stays white, while "faith" at x 190 is still highlighted.
		assertEquals(Color.WHITE, shownAt(page, 96, 110));
		assertNotEquals(Color.WHITE, shownAt(page, 190, 110));
	}

	@Test
	public void anErasureOnAZoomedPageIsReplayedWhereItErased() {
		PDSampleChapterActivity reader = openSample();
		MuPDFPageView page = page(reader);
		reader.findViewById(R.id.doodle_btn).performClick();
		// The page is laid out at twice its size; mSize, read by reflection, is its unzoomed size.
		page.layout(page.getLeft(), page.getTop(), page.getLeft() + 2 * page.getWidth(), page.getTop() + 2 * page.getHeight());
		drawn(page);
		// Doodle bitmap points at this zoom: view = bitmap * zoom.
		float zoom = page.getWidth() / (float) ((android.graphics.Point) ReflectionHelpers.getField(page, "mSize")).x;
		stroke(page, 80 * zoom, 60 * zoom, 120 * zoom, 100 * zoom);
		reader.findViewById(R.id.eraser_btn).performClick();
		// The eraser stroke moves 5 view pixels, 2.5 bitmap pixels at zoom 2, from bitmap point
		// (100, 80).
		stroke(page, 100 * zoom, 80 * zoom, 100 * zoom + 5, 80 * zoom + 5);
		reader.findViewById(R.id.doodle_btn).performClick();
		stroke(page, 200 * zoom, 20 * zoom, 250 * zoom, 30 * zoom);
		// Undo removes only the last doodle stroke, and the erasure is replayed at its bitmap
		// position, so (101, 81) stays clear while (85, 65) on the first stroke stays painted.
		reader.findViewById(R.id.undo_btn).performClick();
		Bitmap doodle = page.getmSearchView().getmBitmap();
		assertEquals(0, Color.alpha(doodle.getPixel(101, 81)));
		assertNotEquals(0, Color.alpha(doodle.getPixel(85, 65)));
	}

	/** Opens the owned study's full chapter, whose PDF is the given bytes. */
	private PDSampleChapterActivity openFullChapter(byte[] pdf) throws Exception {
		StoreBillingService.setOwned("com.mivenor.purposedriven", "growing_together", true);
		// The PDF is written where the download would unpack it, so the buy button opens the full
		// chapter without downloading.
		File file = new File(Environment.getExternalStorageDirectory(), "PurposeDriven/spiritual/spiritual/spiritual.pdf");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), pdf);
		PDMainActivity main = screens.startMain();
		group = (PDMyStudiesGroupActivity) Screens.tab(main, 2);
		Screens.openStudy(group, 0).findViewById(R.id.detail_buy_button).performClick();
		return settled();
	}

	private static byte[] protectedChapter(String password) throws Exception {
		ZipInputStream zip = new ZipInputStream(new FileInputStream("stubs/server/data/spiritual.zip"));
		// Skips entries up to the first PDF; getNextEntry returns null after the last entry, so an
		// archive without a PDF throws here.
		while (!zip.getNextEntry().getName().endsWith(".pdf")) {
		}
		PDDocument document = PDDocument.load(zip);
		// PDFBox encryption with a fixed owner password, the given user password and default
		// permissions.
		document.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.save(out);
		document.close();
		return out.toByteArray();
	}

	@Test
	public void aProtectedChapterAsksForItsPasswordUntilItIsRight() throws Exception {
		PDSampleChapterActivity reader = openFullChapter(protectedChapter("secret"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(reader.getString(R.string.enter_password), shadowOf(ask).getTitle().toString());
		// No reader view exists until the right password opens the document.
		assertNull(PDSampleChapterActivity.getReaderView(reader));

		PDSampleChapterActivity.getPasswordInput(reader).setText("wrong");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// A wrong password brings up a new dialog rather than the same one.
		assertNotSame(ask, again);
		assertNull(PDSampleChapterActivity.getReaderView(reader));

		PDSampleChapterActivity.getPasswordInput(reader).setText("secret");
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		reader = settled();
		// The right password opens all 3 pages at page 0.
		assertEquals(3, PDSampleChapterActivity.getCore(reader).countPages());
		assertEquals(0, PDSampleChapterActivity.getReaderView(reader).getDisplayedViewIndex());
	}

	@Test
	public void aFileThatIsNoPdfShowsOpenFailed() throws Exception {
		PDSampleChapterActivity reader = openFullChapter("not a pdf".getBytes());
		// Bytes that are not a PDF give the open-failed dialog and no reader view.
		assertEquals(reader.getString(R.string.open_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(PDSampleChapterActivity.getReaderView(reader));
	}

	@Test
	public void theWorkbookVideoPlaysInlineAndOpensFullScreen() throws Exception {
		String video = "http://media.example/PurposeDriven/videos_android/spiritual_session1.mp4";
		// Registered so the inline player can prepare the video.
		Screens.registerMedia(video);
		PDSampleChapterActivity reader = openSample();
		reader.findViewById(R.id.sample_video_img).performClick();
		// The image tap starts the inline player; preparation is asynchronous, so the test polls.
		Screens.waitFor(() -> PDSampleChapterActivity.getMediaPlayer(reader) != null && PDSampleChapterActivity.getMediaPlayer(reader).isPlaying());
		assertTrue(PDSampleChapterActivity.getMediaPlayer(reader).isPlaying());
		// The play button toggles: one tap pauses and the next plays again.
		reader.findViewById(R.id.sample_video_play).performClick();
		assertFalse(PDSampleChapterActivity.getMediaPlayer(reader).isPlaying());
		reader.findViewById(R.id.sample_video_play).performClick();

		// Leaving through a tab while it plays asks first; Cancel plays on.
		Screens.bufferingUpdate(PDSampleChapterActivity.getMediaPlayer(reader));
		// The video pauses as soon as the tab is touched, before the question is answered.
		Screens.touchTab(main, 0);
		assertFalse(PDSampleChapterActivity.getMediaPlayer(reader).isPlaying());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(PDSampleChapterActivity.getMediaPlayer(reader).isPlaying());
		assertEquals(2, main.getTabHost().getCurrentTab());

		// Full screen hands the same URL to PDMediaPlayerActivity in the "url" extra.
		reader.findViewById(R.id.sample_video_screen_full).performClick();
		Intent full = shadowOf(reader).getNextStartedActivity();
		assertEquals(PDMediaPlayerActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(video, full.getStringExtra("url"));
	}
}
