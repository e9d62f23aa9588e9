/*
 * Shows the sample chapter of a product's PDF workbook in a MuPDF reader view, with page
 * annotation tools, chapter and session popups and a streamed workbook video on a SurfaceView.
 * onCreate picks the product, wires the toolbar, extracts the zipped sample PDF when the session
 * is not marked complete, and calls initReader, which opens a MuPDFCore and adds the reader view
 * with a loading overlay on top. Helper classes (listeners, tasks, handlers, runnables) read and
 * change this activity's private state only through the static accessors, and report back through
 * the two handlers. Page jumps save the shown page's doodle and highlight bitmaps first, then post
 * message 7 to the handler after a delay.
 */
package com.mivenor.purposedriven.activity;

import com.mivenor.purposedriven.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFPageView;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.PageView;
import com.artifex.mupdfdemo.SearchTaskResult;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.ChapterInfo;
import com.mivenor.purposedriven.bean.Page;
import com.mivenor.purposedriven.bean.Product;
import com.mivenor.purposedriven.bean.WidgetPage;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDismissListener;
import unnamed.ActivityRegistry;
import unnamed.AssetBitmapHelper;
import unnamed.CancelPasswordListener;
import unnamed.ChapterLeaveHandler;
import unnamed.ChapterListAdapter;
import unnamed.ChapterPageUpdater;
import unnamed.ChapterSelectListener;
import unnamed.ColorListener;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerLongClickListener;
import unnamed.DialogUtils;
import unnamed.DoodleLongClickListener;
import unnamed.DoodleSize3Listener;
import unnamed.DoodleSize6Listener;
import unnamed.DoodleSize9Listener;
import unnamed.EraserLongClickListener;
import unnamed.EraserSize30Listener;
import unnamed.EraserSize40Listener;
import unnamed.EraserSize50Listener;
import unnamed.ExitOnClickListener;
import unnamed.FinishOnClickListener;
import unnamed.HideLoadingRunnable;
import unnamed.LoadingTask;
import unnamed.PageIndexRunnable;
import unnamed.PageSelectListener;
import unnamed.PasswordCheckListener;
import unnamed.PdfPageLoadTask;
import unnamed.PlayStartListener;
import unnamed.SampleChapterHandler;
import unnamed.SampleReaderView;
import unnamed.SampleVideoPreparedListener;
import unnamed.ToggleResetListener;
import unnamed.VideoPlaybackTask;

/**
 * The activity is its own media player listener (buffering, completion, error), surface callback,
 * click listener and color listener, so every playback event and toolbar click lands in the
 * methods below.
 */
public class PDSampleChapterActivity extends Activity implements MediaPlayer.OnBufferingUpdateListener,
      MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback, View.OnClickListener, ColorListener {
   /**
    * Created in initReader, so it is null until a document has opened; saveDisplayedIndex checks
    * for this, but most click handlers assume it exists.
    */
   private MuPDFReaderView readerView;
   private AlertDialog.Builder dialogBuilder;
   /**
    * Created by requestPassword and read back by PasswordCheckListener through getPasswordInput.
    */
   private EditText passwordInput;
   /**
    * releaseResources walks this adapter's page views to destroy their overlay views.
    */
   private MuPDFPageAdapter pageAdapter;
   /**
    * Set only through setScrawView; onColorSelected calls doodle() on it, so it must be set before
    * a color is picked.
    */
   private PageView.ScrawView scrawView;
   private MuPDFPageView pageView;
   /**
    * May be null: surfaceCreated, the video button and the play/pause recovery path create it
    * lazily, and releaseMediaPlayer and onDestroy release and null it.
    */
   private MediaPlayer mediaPlayer;
   private SurfaceView surfaceView;
   private FrameLayout videoContainer;
   private ImageButton videoButton;
   private ImageButton playPauseButton;
   private ImageButton openVideoButton;
   private SurfaceHolder surfaceHolder;
   /**
    * Video size and the saved coordinates below are only read and written through the static
    * accessors.
    */
   private int videoWidth;
   private int videoHeight;
   private int savedX;
   private int savedY;
   /**
    * Playback position in milliseconds from getCurrentPosition(), saved when the surface is
    * destroyed; reset to 0 on completion and after a reload.
    */
   private int videoPosition;
   /**
    * True only between surfaceDestroyed and the next surfaceCreated, or until the play button
    * rebuilds the player.
    */
   private boolean videoReloadNeeded;
   private ImageView bannerView;
   private ImageButton highlightButton;
   private ImageButton eraserButton;
   private ImageButton doodleButton;
   private ImageButton undoButton;
   private ImageButton chapterListButton;
   private ImageButton nextButton;
   private ImageButton previousButton;
   /**
    * Both overlay buttons come from the application object and may be null; onCreate shows and
    * wires only the left one, and stopSession hides and unwires both.
    */
   private ImageButton leftOverlayButton;
   private ImageButton rightOverlayButton;
   private Product product;
   private LinearLayout sessionLayout;
   private TextView sessionText;
   private ImageButton sessionButton;
   /**
    * Pressed/focused/default image set for the video button, chosen by banner name in onCreate.
    */
   private StateListDrawable buttonDrawable;
   private PDApplication app;
   private AlertDialog dialog;
   /**
    * Product PDF name up to its first dot, e.g. "Book.v2.pdf" gives "Book"; it prefixes preference
    * keys and annotation bitmap file names.
    */
   private String pdfName;
   private Page currentPage;
   private String pageTitle;
   private WidgetPage widgetPage;
   private List widgetList;
   private LinearLayout toolbarLayout;
   private ProgressBar progressBar;
   /**
    * White full-size layer with a spinner, stacked over the reader; created in initReader, so it
    * is null before a document opens.
    */
   private FrameLayout loadingOverlay;
   private FrameLayout videoLoadingLayer;
   /**
    * Read from a string resource; "0", "1" or anything else selects the popup widths.
    */
   private String chapterId;
   /**
    * The page the next button left, which the previous button returns to.
    */
   private int currentPageIndex;
   /**
    * visibleChapters is a subList view of chapterInfos, so getSessions() must be non-null and no
    * longer than the chapter list, or subList throws in onCreate.
    */
   private List chapterInfos;
   private List visibleChapters;
   private LayoutInflater inflater;
   /**
    * Shared by the chapter list and the session popup; each builds a new window and overwrites
    * this field.
    */
   private PopupWindow popup;
   private int eraserSize;
   private int doodleSize;
   private int doodleColor;
   /**
    * Lives in the doodle option panel; its background always shows the current doodle color.
    */
   private View colorPicker;
   /**
    * From the "complete" intent extra; when true, the sample PDF is not extracted and the intent's
    * own action and data are opened.
    */
   private boolean sessionComplete;
   /**
    * The most recent playback task; stopSession and returnToDetails cancel it unless it has
    * finished.
    */
   private VideoPlaybackTask videoTask;
   private RelativeLayout rootLayout;
   /**
    * The open document; initReader may reuse one kept across a configuration change, and
    * releaseResources destroys it.
    */
   private MuPDFCore core;
   /**
    * Last path segment of the opened file, used as the page key in preferences; stays null for
    * documents read into memory unless restored from the saved bundle.
    */
   private String fileName;
   /**
    * Index into the product's workbook video list; every video URL is built from the entry at this
    * index.
    */
   private int videoIndex = 0;
   /**
    * Page the next button jumps to.
    */
   private int lastPageIndex = 0;
   /**
    * From the "sampleFlag" extra: it limits both popups to their first entry, disables links and
    * selects the "_Sample_" bitmap file names.
    */
   private boolean sampleFlag = false;
   private boolean sessionEnded = false;
   private List annotationList = new ArrayList<>();
   /**
    * Receives message 7 after each page jump; it is also passed to the reader view and the page
    * adapter.
    */
   private Handler handler = new SampleChapterHandler(this);
   /**
    * Handed to the application object in onCreate; it runs PageIndexRunnable and
    * HideLoadingRunnable after delays.
    */
   private Handler delayHandler = new ChapterLeaveHandler(this);
   boolean hasSelection = false;
   boolean hasDoodle = false;
   boolean hasHighlight = false;

   // Accessors used by the helper classes of this screen.

   public static FrameLayout getLoadingOverlay(final PDSampleChapterActivity activity) {
      return activity.loadingOverlay;
   }

   public static void setVideoIndex(final PDSampleChapterActivity activity, final int videoIndex) {
      activity.videoIndex = videoIndex;
   }

   public static void setCurrentPageIndex(final PDSampleChapterActivity activity, final int currentPageIndex) {
      activity.currentPageIndex = currentPageIndex;
   }

   public static void setLastPageIndex(final PDSampleChapterActivity activity, final int lastPageIndex) {
      activity.lastPageIndex = lastPageIndex;
   }

   public static int getCurrentPageIndex(final PDSampleChapterActivity activity) {
      return activity.currentPageIndex;
   }

   public static List getChapterInfos(final PDSampleChapterActivity activity) {
      return activity.chapterInfos;
   }

   public static List getVisibleChapters(final PDSampleChapterActivity activity) {
      return activity.visibleChapters;
   }

   public static PopupWindow getPopup(final PDSampleChapterActivity activity) {
      return activity.popup;
   }

   public static void setPopup(final PDSampleChapterActivity activity, final PopupWindow popup) {
      activity.popup = popup;
   }

   public static int getEraserSize(final PDSampleChapterActivity activity) {
      return activity.eraserSize;
   }

   public static int getDoodleSize(final PDSampleChapterActivity activity) {
      return activity.doodleSize;
   }

   public static void setEraserSize(final PDSampleChapterActivity activity, final int eraserSize) {
      activity.eraserSize = eraserSize;
   }

   public static void setDoodleSize(final PDSampleChapterActivity activity, final int doodleSize) {
      activity.doodleSize = doodleSize;
   }

   public static boolean isSampleFlag(final PDSampleChapterActivity activity) {
      return activity.sampleFlag;
   }

   public static boolean isSessionEnded(final PDSampleChapterActivity activity) {
      return activity.sessionEnded;
   }

   public static void setSessionEnded(final PDSampleChapterActivity activity, final boolean sessionEnded) {
      activity.sessionEnded = sessionEnded;
   }

   public static MuPDFCore getCore(final PDSampleChapterActivity activity) {
      return activity.core;
   }

   public static MuPDFReaderView getReaderView(final PDSampleChapterActivity activity) {
      return activity.readerView;
   }

   public static EditText getPasswordInput(final PDSampleChapterActivity activity) {
      return activity.passwordInput;
   }

   public static void setScrawView(final PDSampleChapterActivity activity, final PageView.ScrawView scrawView) {
      activity.scrawView = scrawView;
   }

   public static MuPDFPageView getPageView(final PDSampleChapterActivity activity) {
      return activity.pageView;
   }

   public static void setPageView(final PDSampleChapterActivity activity, final MuPDFPageView pageView) {
      activity.pageView = pageView;
   }

   public static MediaPlayer getMediaPlayer(final PDSampleChapterActivity activity) {
      return activity.mediaPlayer;
   }

   /**
    * Only drops the reference; it does not call release(), so a caller that still owns a player
    * must release it first.
    */
   public static void clearMediaPlayer(final PDSampleChapterActivity activity) {
      activity.mediaPlayer = null;
   }

   public static SurfaceView getSurfaceView(final PDSampleChapterActivity activity) {
      return activity.surfaceView;
   }

   public static ImageButton getVideoButton(final PDSampleChapterActivity activity) {
      return activity.videoButton;
   }

   public static void setVideoWidth(final PDSampleChapterActivity activity, final int videoWidth) {
      activity.videoWidth = videoWidth;
   }

   public static int getVideoWidth(final PDSampleChapterActivity activity) {
      return activity.videoWidth;
   }

   public static void setVideoHeight(final PDSampleChapterActivity activity, final int videoHeight) {
      activity.videoHeight = videoHeight;
   }

   public static int getVideoHeight(final PDSampleChapterActivity activity) {
      return activity.videoHeight;
   }

   public static void setSavedX(final PDSampleChapterActivity activity, final int savedX) {
      activity.savedX = savedX;
   }

   public static void setSavedY(final PDSampleChapterActivity activity, final int savedY) {
      activity.savedY = savedY;
   }

   public static int getSavedY(final PDSampleChapterActivity activity) {
      return activity.savedY;
   }

   public static int getSavedX(final PDSampleChapterActivity activity) {
      return activity.savedX;
   }

   public static void setVideoPosition(final PDSampleChapterActivity activity, final int videoPosition) {
      activity.videoPosition = videoPosition;
   }

   public static int getVideoPosition(final PDSampleChapterActivity activity) {
      return activity.videoPosition;
   }

   public static ImageButton getEraserButton(final PDSampleChapterActivity activity) {
      return activity.eraserButton;
   }

   public static ImageButton getDoodleButton(final PDSampleChapterActivity activity) {
      return activity.doodleButton;
   }

   public static ImageButton getHighlightButton(final PDSampleChapterActivity activity) {
      return activity.highlightButton;
   }

   public static ImageButton getPreviousButton(final PDSampleChapterActivity activity) {
      return activity.previousButton;
   }

   public static ImageButton getNextButton(final PDSampleChapterActivity activity) {
      return activity.nextButton;
   }

   public static ImageButton getChapterListButton(final PDSampleChapterActivity activity) {
      return activity.chapterListButton;
   }

   public static Product getProduct(final PDSampleChapterActivity activity) {
      return activity.product;
   }

   public static TextView getSessionText(final PDSampleChapterActivity activity) {
      return activity.sessionText;
   }

   public static ImageButton getSessionButton(final PDSampleChapterActivity activity) {
      return activity.sessionButton;
   }

   public static PDApplication getApp(final PDSampleChapterActivity activity) {
      return activity.app;
   }

   public static String getPdfName(final PDSampleChapterActivity activity) {
      return activity.pdfName;
   }

   /**
    * Replaces the list outright, so holders of the old list stop seeing new entries.
    */
   public static void setAnnotationList(final PDSampleChapterActivity activity, final List annotationList) {
      activity.annotationList = annotationList;
   }

   public static List getAnnotationList(final PDSampleChapterActivity activity) {
      return activity.annotationList;
   }

   public static void setCurrentPage(final PDSampleChapterActivity activity, final Page currentPage) {
      activity.currentPage = currentPage;
   }

   public static Page getCurrentPage(final PDSampleChapterActivity activity) {
      return activity.currentPage;
   }

   public static void setPageTitle(final PDSampleChapterActivity activity, final String pageTitle) {
      activity.pageTitle = pageTitle;
   }

   public static String getPageTitle(final PDSampleChapterActivity activity) {
      return activity.pageTitle;
   }

   public static void setWidgetPage(final PDSampleChapterActivity activity, final WidgetPage widgetPage) {
      activity.widgetPage = widgetPage;
   }

   public static WidgetPage getWidgetPage(final PDSampleChapterActivity activity) {
      return activity.widgetPage;
   }

   public static void setWidgetList(final PDSampleChapterActivity activity, final List widgetList) {
      activity.widgetList = widgetList;
   }

   public static List getWidgetList(final PDSampleChapterActivity activity) {
      return activity.widgetList;
   }

   public static Handler getHandler(final PDSampleChapterActivity activity) {
      return activity.handler;
   }

   /**
    * Shuts the session down without leaving the screen: starts PdfPageLoadTask, stops any
    * unfinished video task, marks the session ended and clears the app's screen stack.
    */
   public static void stopSession(final PDSampleChapterActivity activity) {
      new PdfPageLoadTask(activity).execute();
      // getStatus() is checked so that only a pending or running task is cancelled; cancel(true)
      // may interrupt its background thread.
      if (activity.videoTask != null && activity.videoTask.getStatus() != AsyncTask.Status.FINISHED) {
         activity.videoTask.cancel(true);
      }
      activity.sessionEnded = true;
      activity.app.getScreenStack().clear();
      if (activity.leftOverlayButton != null) {
         // Alpha 0 hides the image, and removing the listener makes taps on the invisible buttons
         // do nothing.
         activity.leftOverlayButton.setAlpha(0);
         activity.leftOverlayButton.setOnClickListener(null);
      }
      if (activity.rightOverlayButton != null) {
         activity.rightOverlayButton.setAlpha(0);
         activity.rightOverlayButton.setOnClickListener(null);
      }
   }

   /**
    * The confirmation dialog appears only when video is actually playing. Otherwise the keyboard
    * is hidden and the sample-video-playing flag cleared, but the listener is never called.
    */
   public static void pauseAndConfirm(final PDSampleChapterActivity activity, final DialogInterface.OnClickListener listener) {
      activity.hideKeyboard();
      activity.app.setSampleVideoPlaying(false);
      try {
         // isPlaying() and pause() can throw IllegalStateException when the player is in a wrong
         // state; the catch keeps that from escaping.
         if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.showConfirmDialog(listener);
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Only one confirm dialog is tracked in this.dialog, so an open one is dismissed before a new
    * one replaces it.
    */
   private void showConfirmDialog(final DialogInterface.OnClickListener listener) {
      if (this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }
      AlertDialog.Builder builder;
      // The builder constructor that takes a theme exists only from API level 11, so older devices
      // use the default theme.
      if (Build.VERSION.SDK_INT >= 11) {
         // Dialogs are built on the parent activity, which hosts this screen; initReader finishes
         // the screen when there is no parent.
         builder = new AlertDialog.Builder(this.getParent(), 3);
      }
      else {
         builder = new AlertDialog.Builder(this.getParent());
      }
      // The positive button runs the caller's listener, and the negative button runs
      // PlayStartListener.
      builder.setMessage(2131165203).setPositiveButton(2131165205, listener)
            .setNegativeButton(2131165204, new PlayStartListener(this));
      this.dialog = builder.show();
   }

   @Override
   public final void onColorSelected(final int doodleColor) {
      // Stored in the same file and key that onCreate reads, so the chosen color survives a
      // restart; commit() writes synchronously.
      final SharedPreferences.Editor edit = this.getSharedPreferences("doodleColor", 0).edit();
      edit.putInt("doodleColor", doodleColor);
      edit.commit();
      this.scrawView.doodle();
      this.colorPicker.setBackgroundColor(doodleColor);
   }

   /**
    * Saves the shown page under one name used as both file and key, e.g. pdfName "Book" writes key
    * "Book_index" in file "Book_index"; initReader reads it back.
    */
   public final void saveDisplayedIndex() {
      if (this.readerView != null) {
         final int displayedViewIndex = this.readerView.getDisplayedViewIndex();
         final SharedPreferences.Editor edit = this.getSharedPreferences(this.pdfName + "_index", 0).edit();
         edit.putInt(this.pdfName + "_index", displayedViewIndex);
         edit.commit();
      }
   }

   /**
    * Turns off selection mode and every page drawing mode, and resets the doodle and eraser
    * buttons; the highlight button's tag is left alone. readerView must exist, so this can only
    * run after initReader.
    */
   private void resetDrawingTools() {
      final MuPDFPageView displayedView = (MuPDFPageView) this.readerView.getDisplayedView();
      this.readerView.setSelectionMode(false);
      this.doodleButton.setTag("not click");
      this.doodleButton.setImageResource(2130837530);
      if (displayedView != null) {
         if (displayedView.getmHightLightView() != null) {
            displayedView.getmHightLightView().setHighLightSelected(false);
         }
         displayedView.setDoodleActive(false);
         displayedView.setHighLightActive(false);
         displayedView.setUndoActive(false);
         displayedView.setEraserActive(false);
      }
      this.eraserButton.setTag("not click");
      this.eraserButton.setImageResource(2130837547);
   }

   @Override
   protected void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.getWindow().setSoftInputMode(20);
      this.setContentView(2130903054);
      this.videoLoadingLayer = (FrameLayout) this.findViewById(2131558569);
      this.toolbarLayout = (LinearLayout) this.findViewById(2131558565);
      this.chapterId = this.getResources().getString(2131165185);
      this.inflater = this.getLayoutInflater();
      this.rootLayout = (RelativeLayout) this.findViewById(2131558585);
      this.app = (PDApplication) this.getApplication();
      // The application object keeps this handler, so delayed work for this screen can be posted
      // through it.
      this.app.setSampleChapterHandler(this.delayHandler);
      final Intent intent = this.getIntent();
      this.sessionComplete = intent.getBooleanExtra("complete", false);
      this.product = (Product) intent.getSerializableExtra("product");
      // The product comes from the intent first, then the app's current product, then its default
      // product.
      if (this.product == null) {
         this.product = this.app.getCurrentProduct();
         if (this.product == null) {
            this.product = this.app.getDefaultProduct();
         }
      }
      this.chapterInfos = this.product.getChaptersInfo();
      this.visibleChapters = this.chapterInfos.subList(0, this.product.getSessions().size());
      this.sampleFlag = intent.getBooleanExtra("sampleFlag", false);
      // split takes a regular expression, so the dot is escaped; a name without a dot is used
      // whole.
      this.pdfName = this.product.getPdfname().split("\\.")[0];
      this.sessionLayout = (LinearLayout) this.findViewById(2131558575);
      this.sessionText = (TextView) this.findViewById(2131558576);
      this.sessionButton = (ImageButton) this.findViewById(2131558577);
      this.sessionText.setOnClickListener(this);
      this.sessionButton.setOnClickListener(this);
      // The first session's title is shown, but text and button are disabled here, so the session
      // popup cannot open until they are re-enabled.
      if (this.product.getSessions() != null && this.product.getSessions().size() > 0) {
         this.sessionText.setText((CharSequence) this.product.getSessions().get(0));
      }
      this.sessionText.setEnabled(false);
      this.sessionButton.setEnabled(false);
      this.nextButton = (ImageButton) this.findViewById(2131558583);
      this.previousButton = (ImageButton) this.findViewById(2131558584);
      this.nextButton.setOnClickListener(this);
      this.previousButton.setOnClickListener(this);
      // Both page buttons start unclickable with their inactive images.
      this.nextButton.setClickable(false);
      this.previousButton.setClickable(false);
      this.nextButton.setImageDrawable(this.getResources().getDrawable(2130837509));
      this.previousButton.setImageDrawable(this.getResources().getDrawable(2130837576));
      this.videoButton = (ImageButton) this.findViewById(2131558573);
      this.playPauseButton = (ImageButton) this.findViewById(2131558571);
      this.openVideoButton = (ImageButton) this.findViewById(2131558572);
      this.videoButton.setOnClickListener(this);
      this.playPauseButton.setOnClickListener(this);
      this.openVideoButton.setOnClickListener(this);
      this.surfaceView = (SurfaceView) this.findViewById(2131558568);
      this.surfaceView.setBackgroundColor(0);
      this.surfaceHolder = this.surfaceView.getHolder();
      this.surfaceHolder.addCallback(this);
      this.surfaceHolder.setType(3);
      this.surfaceView.setOnClickListener(this);
      this.videoContainer = (FrameLayout) this.findViewById(2131558570);
      // Tag "pause" means not playing; onBufferingUpdate compares this tag with the player's real
      // state.
      this.playPauseButton.setTag("pause");
      this.leftOverlayButton = this.app.getPrevButton();
      this.rightOverlayButton = this.app.getNextButton();
      // Only the left overlay button is live on this screen; the right one is hidden and unwired.
      if (this.leftOverlayButton != null) {
         this.leftOverlayButton.setAlpha(255);
         this.leftOverlayButton.setOnClickListener(this);
      }
      if (this.rightOverlayButton != null) {
         this.rightOverlayButton.setAlpha(0);
         this.rightOverlayButton.setOnClickListener(null);
      }
      this.bannerView = (ImageView) this.findViewById(2131558574);
      this.nextButton = (ImageButton) this.findViewById(2131558583);
      this.previousButton = (ImageButton) this.findViewById(2131558584);
      this.highlightButton = (ImageButton) this.findViewById(2131558578);
      this.highlightButton.setTag("not click");
      this.highlightButton.setOnClickListener(this);
      this.eraserButton = (ImageButton) this.findViewById(2131558579);
      this.eraserButton.setTag("not click");
      this.eraserButton.setOnClickListener(this);
      this.doodleButton = (ImageButton) this.findViewById(2131558580);
      this.doodleButton.setTag("not click");
      this.doodleButton.setOnClickListener(this);
      this.undoButton = (ImageButton) this.findViewById(2131558581);
      this.undoButton.setOnClickListener(this);
      this.chapterListButton = (ImageButton) this.findViewById(2131558582);
      this.chapterListButton.setOnClickListener(this);
      this.chapterListButton.setEnabled(false);
      this.chapterListButton.setTag("not click");
      final String banner = this.product.getBanner();
      final Resources resources = this.getResources();
      // Any banner name not in the list falls through to the last image; each bitmap is loaded
      // scaled to 320 by 50.
      this.bannerView.setImageBitmap(banner.equals("titleBanner1.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837696, true)
            : banner.equals("titleBanner2.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837697, true)
            : banner.equals("titleBanner3.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837698, true)
            : banner.equals("titleBanner4.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837699, true)
            : banner.equals("titleBanner5.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837700, true)
            : banner.equals("titleBanner6.png") ? AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837701, true)
            : AssetBitmapHelper.loadBitmap(resources, 320, 50, 2130837702, true));
      final String buttonBanner = this.product.getBanner();
      final Resources buttonResources = this.getResources();
      StateListDrawable drawable;
      if (buttonBanner.equals("titleBanner1.png")) {
         this.buttonDrawable = new StateListDrawable();
         // StateListDrawable uses the first state set that matches, so the empty default set is
         // added last; added first, it would match every state and the pressed image would never
         // show.
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837663));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837663));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837662));
         drawable = this.buttonDrawable;
      }
      else if (buttonBanner.equals("titleBanner2.png")) {
         this.buttonDrawable = new StateListDrawable();
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837695));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837695));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837694));
         drawable = this.buttonDrawable;
      }
      else if (buttonBanner.equals("titleBanner3.png")) {
         this.buttonDrawable = new StateListDrawable();
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837661));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837661));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837660));
         drawable = this.buttonDrawable;
      }
      else if (buttonBanner.equals("titleBanner4.png")) {
         this.buttonDrawable = new StateListDrawable();
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837546));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837546));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837545));
         drawable = this.buttonDrawable;
      }
      else if (buttonBanner.equals("titleBanner5.png")) {
         this.buttonDrawable = new StateListDrawable();
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837543));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837543));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837542));
         drawable = this.buttonDrawable;
      }
      else if (buttonBanner.equals("titleBanner6.png")) {
         this.buttonDrawable = new StateListDrawable();
         this.buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837747));
         this.buttonDrawable.addState(new int[]{android.R.attr.state_focused}, AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837747));
         this.buttonDrawable.addState(new int[0], AssetBitmapHelper.decodeScaledDrawable(buttonResources, 200, 150, 2130837746));
         drawable = this.buttonDrawable;
      }
      else {
         // An unknown banner leaves the video button with no image.
         drawable = null;
      }
      this.videoButton.setImageDrawable(drawable);
      this.app.getMainHandler().sendEmptyMessage(2);
      // Example: pdfName "Book" gives folder <external storage>/PurposeDriven/Sample/Book and file
      // .../Sample/Book/Book/Book_Sample.pdf, one folder deeper than the extraction target.
      if (!this.sessionComplete) {
         final File sampleDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
               + "PurposeDriven" + File.separator + "Sample" + File.separator + this.pdfName);
         final File samplePdf = new File(sampleDir.getAbsolutePath() + File.separator + this.pdfName + File.separator
               + this.pdfName + "_Sample.pdf");
         try {
            // The sample PDF ships zipped; extract it on first use.
            if (!samplePdf.exists()) {
               // Extraction runs only when the PDF file is absent, so later launches open the
               // existing file straight away.
               DialogUtils.showProgressDialog(this, "unzip sample file...");
               AssetBitmapHelper.unzipAsset(this, this.pdfName + ".zip", sampleDir.getAbsolutePath());
            }
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
         finally {
            // The finally block always points the intent at the sample file and opens the reader,
            // even after a failed extraction; initReader then shows its open-failure dialog if no
            // core can be created.
            DialogUtils.dismissProgressDialog();
            // The extracted sample is the document the reader opens.
            intent.setAction("android.intent.action.VIEW").setData(Uri.parse(samplePdf.getAbsolutePath()));
            this.initReader(bundle);
         }
      }
      else {
         // A completed session opens whatever action and data the intent already carries.
         this.initReader(bundle);
      }
      // The eraser panel opens on a long press; each option's listener writes to the shared
      // "eraserSize" preferences.
      final View eraserPanel = this.inflater.inflate(2130903062, null);
      final View eraserOption1 = eraserPanel.findViewById(2131558604);
      final View eraserOption2 = eraserPanel.findViewById(2131558605);
      final View eraserOption3 = eraserPanel.findViewById(2131558606);
      final SharedPreferences eraserPrefs = this.getSharedPreferences("eraserSize", 0);
      this.eraserButton.setOnLongClickListener(new EraserLongClickListener(this, eraserPanel, eraserOption1, eraserPrefs, eraserOption3, eraserOption2));
      eraserOption1.setOnClickListener(new EraserSize30Listener(this, eraserPrefs));
      eraserOption2.setOnClickListener(new EraserSize40Listener(this, eraserPrefs));
      eraserOption3.setOnClickListener(new EraserSize50Listener(this, eraserPrefs));
      final View doodlePanel = this.inflater.inflate(2130903063, null);
      this.colorPicker = doodlePanel.findViewById(2131558607);
      // Uses the same preference file and key that onColorSelected() writes. The default -16777216 is
      // 0xFF000000, opaque black.
      this.doodleColor = this.getSharedPreferences("doodleColor", 0).getInt("doodleColor", -16777216);
      this.colorPicker.setBackgroundColor(this.doodleColor);
      final View doodleOption1 = doodlePanel.findViewById(2131558608);
      final View doodleOption2 = doodlePanel.findViewById(2131558609);
      final View doodleOption3 = doodlePanel.findViewById(2131558610);
      // The doodle panel works the same way, with its options writing to "doodleSize" and the
      // color swatch opening the picker.
      final SharedPreferences doodlePrefs = this.getSharedPreferences("doodleSize", 0);
      this.doodleButton.setOnLongClickListener(new DoodleLongClickListener(this, doodlePanel, doodleOption1, doodlePrefs, doodleOption2, doodleOption3));
      this.colorPicker.setOnClickListener(new ColorPickerClickListener(this));
      doodleOption1.setOnClickListener(new DoodleSize3Listener(this, doodlePrefs));
      doodleOption2.setOnClickListener(new DoodleSize6Listener(this, doodlePrefs));
      doodleOption3.setOnClickListener(new DoodleSize9Listener(this, doodlePrefs));
      // A long press on the highlight button also reaches the color picker listener.
      this.highlightButton.setOnLongClickListener(new ColorPickerLongClickListener(this));
   }

   /**
    * With no displayed page the cast yields null, and the resulting exception is caught, so the
    * call then does nothing.
    */
   public final void hideKeyboard() {
      try {
         final MuPDFPageView displayedView = (MuPDFPageView) this.readerView.getDisplayedView();
         ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
               .hideSoftInputFromWindow(displayedView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * File name from pdfName, the sample flag and the 1-based shown page, e.g. "Book", page index
    * 0, sample true gives "Book_Sample_Scraw_1". The search view's bitmap is the one saved.
    */
   public final void saveScrawBitmap(final PageView pageView, final boolean sample) {
      pageView.saveBitMapToFile(pageView.getmSearchView().getmBitmap(),
            sample
            ? this.pdfName + "_Sample_Scraw_" + (this.readerView.getDisplayedViewIndex() + 1)
            : this.pdfName + "_Scraw_" + (this.readerView.getDisplayedViewIndex() + 1));
   }

   /**
    * Same naming as saveScrawBitmap with "Highlight", saving the highlight view's bitmap.
    */
   public final void saveHighlightBitmap(final PageView pageView, final boolean sample) {
      pageView.saveBitMapToFile(pageView.getmHightLightView().getmBitmap(),
            sample
            ? this.pdfName + "_Sample_Highlight_" + (this.readerView.getDisplayedViewIndex() + 1)
            : this.pdfName + "_Highlight_" + (this.readerView.getDisplayedViewIndex() + 1));
   }

   /**
    * Takes the page index from the caller instead of the reader, and prints any exception instead
    * of throwing it.
    */
   public final void saveScrawBitmapForPage(final PageView pageView, final int index, final boolean sample) {
      try {
         pageView.saveBitMapToFile(pageView.getmSearchView().getmBitmap(),
               sample ? this.pdfName + "_Sample_Scraw_" + (index + 1)
               : this.pdfName + "_Scraw_" + (index + 1));
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public final void saveHighlightBitmapForPage(final PageView pageView, final int index, final boolean sample) {
      try {
         pageView.saveBitMapToFile(pageView.getmHightLightView().getmBitmap(),
               sample ? this.pdfName + "_Sample_Highlight_" + (index + 1)
               : this.pdfName + "_Highlight_" + (index + 1));
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Static entry point so helper classes can trigger returnToDetails.
    */
   public static void goBackToDetails(final PDSampleChapterActivity activity) {
      activity.returnToDetails();
   }

   /**
    * Stops the session like stopSession, except for the screen stack and overlays, then swaps the
    * hosting group's content to the details screen.
    */
   private void returnToDetails() {
      try {
         new PdfPageLoadTask(this).execute();
         if (this.videoTask != null && this.videoTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.videoTask.cancel(true);
         }
         this.sessionEnded = true;
         // The app's sample mode follows this screen's flag, so the details screen sees it.
         this.app.setSampleMode(this.sampleFlag);
         final Intent intent = new Intent();
         intent.setClass(this, PDMyStudiesDetailFragment.class);
         intent.addFlags(67108864);
         intent.putExtra("product", this.product);
         // Any exception here, including a null currentGroup, is printed and the screen stays,
         // though the session is already marked ended.
         final View decorView = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager()
               .startActivity("PDMyStudiesDetailFragment", intent).getDecorView();
         PDMyStudiesGroupActivity.currentGroup.setContentView(decorView);
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void onClick(final View view) {
      switch (view.getId()) {
         // This id leads back to the details screen; while video plays, it pauses first and asks
         // through the confirm dialog, whose positive button runs ActionDismissListener.
         case 2131558457:
            this.hideKeyboard();
            try {
               if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                  this.mediaPlayer.pause();
                  this.showConfirmDialog(new ActionDismissListener(this));
                  break;
               }
               this.returnToDetails();
            }
            catch (IllegalStateException ex) {
               ex.printStackTrace();
               this.returnToDetails();
            }
            break;
         // Tapping the video surface toggles the controls container between shown and gone.
         case 2131558568:
            if (this.videoContainer != null && this.videoContainer.getVisibility() == View.GONE) {
               this.videoContainer.setVisibility(View.VISIBLE);
               break;
            }
            this.videoContainer.setVisibility(View.GONE);
            break;
         // Play/pause: a playing player is paused; otherwise it resumes, or it is rebuilt when the
         // surface was lost. The tag "play" marks playing.
         case 2131558571:
            try {
               if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                  this.mediaPlayer.pause();
                  this.playPauseButton.setTag("pause");
                  this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837646));
                  break;
               }
               // After surfaceDestroyed the old player can't draw, so a fresh player and task
               // start from the app's saved position instead of calling start().
               if (this.videoReloadNeeded) {
                  this.releaseMediaPlayer();
                  this.mediaPlayer = new MediaPlayer();
                  this.videoLoadingLayer.setVisibility(View.VISIBLE);
                  this.videoTask = new VideoPlaybackTask(this, this.mediaPlayer, this.surfaceView, this.app.getVideoPosition());
                  this.videoTask.execute(new String[]{"http://media.example/PurposeDriven/videos_android/"
                        + this.product.getWorkbookvideo().get(this.videoIndex) + ".mp4"});
                  this.videoReloadNeeded = false;
                  this.videoPosition = 0;
               }
               else {
                  // start() on an unprepared or released player throws, which lands in the catch
                  // below.
                  this.mediaPlayer.start();
               }
               this.playPauseButton.setTag("play");
               this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837645));
            }
            catch (Exception ex) {
               ex.printStackTrace();
               this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837645));
               this.releaseMediaPlayer();
               this.mediaPlayer = new MediaPlayer();
               this.mediaPlayer.setOnCompletionListener(this);
               this.videoLoadingLayer.setVisibility(View.VISIBLE);
               this.videoTask = new VideoPlaybackTask(this, this.mediaPlayer, this.surfaceView, this.app.getVideoPosition());
               this.videoTask.execute(new String[]{"http://media.example/PurposeDriven/videos_android/"
                     + this.product.getWorkbookvideo().get(this.videoIndex) + ".mp4"});
            }
            break;
         // The playback position and playing state are handed to the app before the full-screen
         // player starts. If the player is missing, the app is marked not playing. LoadingTask
         // runs in every case.
         case 2131558572: {
            try {
               this.app.setVideoPosition(this.mediaPlayer.getCurrentPosition());
               this.app.setSampleVideoPlaying(this.mediaPlayer.isPlaying());
            }
            catch (Exception ex) {
               ex.printStackTrace();
               this.app.setSampleVideoPlaying(false);
            }
            finally {
               new LoadingTask(this).execute();
            }
            // The inline player is shown as paused before the full-screen player starts; the URL
            // uses the same videoIndex entry, which must exist in the workbook video list.
            this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837646));
            final Intent intent = new Intent();
            intent.setClass(this, PDMediaPlayerActivity.class);
            intent.putExtra("url", "http://media.example/PurposeDriven/videos_android/"
                  + this.product.getWorkbookvideo().get(this.videoIndex) + ".mp4");
            intent.putExtra("online", true);
            this.startActivity(intent);
            break;
         }
         // Video button: it needs a network, and it disables play/pause until the first buffering
         // callback re-enables it.
         case 2131558573:
            if (this.app.isNetworkAvailable()) {
               this.playPauseButton.setEnabled(false);
               this.videoLoadingLayer.setVisibility(View.VISIBLE);
               this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837645));
               if (this.surfaceView != null) {
                  this.surfaceView.setVisibility(View.VISIBLE);
               }
               if (this.mediaPlayer == null) {
                  this.mediaPlayer = new MediaPlayer();
                  this.mediaPlayer.setOnCompletionListener(this);
               }
               this.videoButton.setVisibility(View.GONE);
               // This task gets no start position, unlike the reload paths.
               this.videoTask = new VideoPlaybackTask(this, this.mediaPlayer, this.surfaceView);
               this.videoTask.execute(new String[]{"http://media.example/PurposeDriven/videos_android/"
                     + this.product.getWorkbookvideo().get(this.videoIndex) + ".mp4"});
               break;
            }
            // Without a network the video button stays visible and a message is shown on the
            // parent activity.
            this.videoButton.setVisibility(View.VISIBLE);
            DialogUtils.showMessage(this.getParent(), "No network!");
            break;
         // The session text and the session button both open the session popup after turning off
         // every drawing tool.
         case 2131558577:
         case 2131558576:
            this.resetDrawingTools();
            this.showSessionPopup();
            break;
         // Eraser toggle driven by the "click"/"not click" tags. Casting null is allowed, so the
         // condition after the cast is the real guard; with no page or search view the click is
         // ignored.
         case 2131558579: {
            final MuPDFPageView muPDFPageView4 = (MuPDFPageView) this.readerView.getDisplayedView();
            if (this.readerView.getDisplayedView() != null && muPDFPageView4.getmSearchView() != null) {
               if (this.eraserButton.getTag().equals("not click")) {
                  // Turning the eraser on turns doodling off and resets the highlight and chapter
                  // list images, so the eraser is the only active page mode, and turns on
                  // selection mode.
                  this.eraserButton.setTag("click");
                  this.eraserButton.setImageResource(2130837548);
                  this.doodleButton.setImageResource(2130837530);
                  this.doodleButton.setTag("not click");
                  this.highlightButton.setImageResource(2130837583);
                  this.chapterListButton.setImageResource(2130837724);
                  this.readerView.setSelectionMode(true);
                  muPDFPageView4.getmHightLightView().setHighLightSelected(false);
                  muPDFPageView4.setDoodleActive(false);
                  muPDFPageView4.setUndoActive(false);
                  muPDFPageView4.setEraserActive(true);
                  muPDFPageView4.setHighLightActive(false);
                  muPDFPageView4.getmSearchView().eraser();
                  break;
               }
               // Turning it off clears every page mode and selection mode.
               this.readerView.setSelectionMode(false);
               muPDFPageView4.getmHightLightView().setHighLightSelected(false);
               this.eraserButton.setTag("not click");
               this.eraserButton.setImageResource(2130837547);
               muPDFPageView4.setDoodleActive(false);
               muPDFPageView4.setUndoActive(false);
               muPDFPageView4.setEraserActive(false);
               muPDFPageView4.setHighLightActive(false);
            }
            break;
         }
         // Doodle toggle, the mirror of the eraser case: turning it on turns the eraser off, and
         // turning it off clears all modes.
         case 2131558580: {
            final MuPDFPageView muPDFPageView3 = (MuPDFPageView) this.readerView.getDisplayedView();
            if (this.readerView.getDisplayedView() != null && muPDFPageView3.getmSearchView() != null) {
               if (this.doodleButton.getTag().equals("not click")) {
                  this.doodleButton.setTag("click");
                  this.doodleButton.setImageResource(2130837531);
                  this.eraserButton.setImageResource(2130837547);
                  this.eraserButton.setTag("not click");
                  this.highlightButton.setImageResource(2130837583);
                  this.chapterListButton.setImageResource(2130837724);
                  this.readerView.setSelectionMode(true);
                  muPDFPageView3.getmHightLightView().setHighLightSelected(false);
                  muPDFPageView3.setDoodleActive(true);
                  muPDFPageView3.setHighLightActive(false);
                  muPDFPageView3.setUndoActive(false);
                  muPDFPageView3.setEraserActive(false);
                  muPDFPageView3.getmSearchView().doodle();
                  break;
               }
               this.readerView.setSelectionMode(false);
               muPDFPageView3.getmHightLightView().setHighLightSelected(false);
               this.doodleButton.setTag("not click");
               this.doodleButton.setImageResource(2130837530);
               muPDFPageView3.setDoodleActive(false);
               muPDFPageView3.setHighLightActive(false);
               muPDFPageView3.setUndoActive(false);
               muPDFPageView3.setEraserActive(false);
            }
            break;
         }
         // The highlighter toggle: on, a long press on a word selects it and its button highlights it.
         case 2131558578: {
            final MuPDFPageView muPDFPageView5 = (MuPDFPageView) this.readerView.getDisplayedView();
            if (muPDFPageView5 != null) {
               // Captured before resetDrawingTools so the toggle uses the old tag: "not click"
               // turns highlighting on with tag "click", and the next click turns it off.
               final boolean on = this.highlightButton.getTag().equals("not click");
               this.resetDrawingTools();
               this.highlightButton.setTag(on ? "click" : "not click");
               muPDFPageView5.setHighLightActive(on);
            }
            break;
         }
         case 2131558581: {
            // Undo with all drawing modes off, then restore the previous modes.
            final boolean selectionMode = this.readerView.getSelectionMode();
            this.readerView.setSelectionMode(false);
            // No null check here, so the undo button needs a page on display.
            final MuPDFPageView muPDFPageView2 = (MuPDFPageView) this.readerView.getDisplayedView();
            final boolean doodleActive = muPDFPageView2.isDoodleActive();
            final boolean eraserActive = muPDFPageView2.isEraserActive();
            final boolean highLightActive = muPDFPageView2.isHighLightActive();
            muPDFPageView2.setDoodleActive(false);
            muPDFPageView2.setEraserActive(false);
            muPDFPageView2.setHighLightActive(false);
            muPDFPageView2.getmSearchView().onClickUndo();
            this.readerView.setSelectionMode(selectionMode);
            muPDFPageView2.setDoodleActive(doodleActive);
            muPDFPageView2.setEraserActive(eraserActive);
            muPDFPageView2.setHighLightActive(highLightActive);
            break;
         }
         case 2131558582:
            // The chapter list button toggles: the first click builds and shows the popup, and the
            // second closes it.
            if (this.chapterListButton.getTag().equals("not click")) {
               this.chapterListButton.setTag("click");
               this.chapterListButton.setImageResource(2130837725);
               this.resetDrawingTools();
               final LinearLayout popupLayout = (LinearLayout) this.inflater.inflate(2130903058, null);
               final ListView list = (ListView) popupLayout.findViewById(2131558600);
               this.popup = new PopupWindow(this);
               // ToggleResetListener runs on dismiss, including when the popup is closed by a tap
               // outside it.
               this.popup.setOnDismissListener(new ToggleResetListener(this));
               this.popup.setContentView(popupLayout);
               // Width is 250 for chapterId "0" or "1" and 300 otherwise.
               if (this.chapterId.equals("0")) {
                  this.popup.setWidth(250);
               }
               else if (this.chapterId.equals("1")) {
                  this.popup.setWidth(250);
               }
               else {
                  this.popup.setWidth(300);
               }
               this.popup.setHeight(-2);
               List list2;
               // Sample mode lists only the first chapter, in a new list, so chapterInfos is not
               // changed.
               if (this.sampleFlag) {
                  list2 = new ArrayList<>();
                  list2.add((ChapterInfo) this.chapterInfos.get(0));
               }
               else {
                  list2 = this.chapterInfos;
               }
               list.setAdapter(new ChapterListAdapter(this, list2));
               list.setOnItemClickListener(new ChapterSelectListener(this));
               showPopupAnchored(this.chapterListButton, this.popup);
               break;
            }
            this.chapterListButton.setTag("not click");
            this.chapterListButton.setImageResource(2130837724);
            if (this.popup != null && this.popup.isShowing()) {
               this.popup.dismiss();
            }
            break;
         // Next: saves the current page's bitmaps, stores the shown index in currentPageIndex and
         // jumps to lastPageIndex; page buttons then swap, so next and previous alternate between
         // the two pages.
         case 2131558583: {
            this.resetDrawingTools();
            this.hideKeyboard();
            this.app.getMainHandler().sendEmptyMessage(2);
            this.loadingOverlay.setVisibility(View.VISIBLE);
            try {
               final MuPDFPageView muPDFPageView = (MuPDFPageView) this.readerView.getDisplayedView();
               // clearAllData runs before the bitmaps are saved; a missing page view throws here
               // and the catch skips both saves.
               muPDFPageView.clearAllData();
               this.saveScrawBitmap(muPDFPageView, this.sampleFlag);
               this.saveHighlightBitmap(muPDFPageView, this.sampleFlag);
            }
            catch (Exception ex7) {
               ex7.printStackTrace();
            }
            this.currentPageIndex = this.readerView.getDisplayedViewIndex();
            // ChapterPageUpdater gets the 1-based page number, e.g. lastPageIndex 4 posts 5.
            this.postPageIndex(this.lastPageIndex + 1);
            this.readerView.setDisplayedViewIndex(this.lastPageIndex);
            this.nextButton.setClickable(false);
            this.previousButton.setClickable(true);
            this.nextButton.setImageDrawable(this.getResources().getDrawable(2130837509));
            this.previousButton.setImageDrawable(this.getResources().getDrawable(2130837575));
            // If the shown page already was the target, message 7 waits 1000 ms; otherwise 100 ms.
            if (this.currentPageIndex == this.lastPageIndex) {
               this.handler.sendEmptyMessageDelayed(7, 1000L);
               break;
            }
            this.handler.sendEmptyMessageDelayed(7, 100L);
            break;
         }
         // Previous: the same save steps, then back to the page stored by the last next click,
         // with the buttons swapped back.
         case 2131558584: {
            this.resetDrawingTools();
            this.hideKeyboard();
            this.app.getMainHandler().sendEmptyMessage(2);
            this.loadingOverlay.setVisibility(View.VISIBLE);
            try {
               final MuPDFPageView muPDFPageView = (MuPDFPageView) this.readerView.getDisplayedView();
               muPDFPageView.clearAllData();
               this.saveScrawBitmap(muPDFPageView, this.sampleFlag);
               this.saveHighlightBitmap(muPDFPageView, this.sampleFlag);
            }
            catch (Exception ex7) {
               ex7.printStackTrace();
            }
            this.postPageIndex(this.currentPageIndex + 1);
            this.readerView.setDisplayedViewIndex(this.currentPageIndex);
            this.nextButton.setClickable(true);
            this.previousButton.setClickable(false);
            this.nextButton.setImageDrawable(this.getResources().getDrawable(2130837508));
            this.previousButton.setImageDrawable(this.getResources().getDrawable(2130837576));
            if (this.currentPageIndex == this.lastPageIndex) {
               this.handler.sendEmptyMessageDelayed(7, 1000L);
               break;
            }
            this.handler.sendEmptyMessageDelayed(7, 100L);
            break;
         }
         default:
            break;
      }
   }

   /**
    * The update runs later on the handler's thread, not inside the calling method.
    */
   public final void postPageIndex(final int n) {
      this.handler.post(new ChapterPageUpdater(this, n));
   }

   /**
    * The bundle keeps the file name for initReader; the page goes into this activity's own
    * preferences under "page" plus the name, e.g. "pageBook_Sample.pdf".
    */
   @Override
   protected void onSaveInstanceState(final Bundle bundle) {
      super.onSaveInstanceState(bundle);
      if (this.fileName != null && this.readerView != null) {
         bundle.putString("FileName", this.fileName);
         final SharedPreferences.Editor edit = this.getPreferences(0).edit();
         edit.putInt("page" + this.fileName, this.readerView.getDisplayedViewIndex());
         edit.commit();
      }
   }

   @Override
   protected void onStart() {
      // Document alerts start before super.onStart and stop before super.onStop, and the registry
      // is told about both.
      if (this.core != null) {
         this.core.startAlerts();
      }
      super.onStart();
      ActivityRegistry.getInstance((Context) this).activityStart(this);
   }

   @Override
   protected void onStop() {
      if (this.core != null) {
         this.core.stopAlerts();
      }
      super.onStop();
      ActivityRegistry.getInstance((Context) this).activityStop();
   }

   /**
    * super.onDestroy() is reached through releaseResources, which ends with it.
    */
   @Override
   protected void onDestroy() {
      try {
         if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
         }
      }
      catch (IllegalStateException ex) {
         ex.printStackTrace();
      }
      this.releaseResources();
   }

   /**
    * Order: destroy the core, destroy every page view's three overlay views, clear the adapter's
    * list, dismiss the dialog, then detach background drawable callbacks.
    */
   public final void releaseResources() {
      if (this.core != null) {
         this.core.onDestroy();
      }
      this.core = null;
      if (this.pageAdapter != null) {
         final List pageViews = this.pageAdapter.getPageViews();
         if (pageViews != null) {
            // Every page view in the list must have its search, highlight and front highlight
            // views, or this loop throws.
            for (int i = 0; i < pageViews.size(); ++i) {
               ((PageView) pageViews.get(i)).getmSearchView().destroy();
               ((PageView) pageViews.get(i)).getmHightLightView().destroy();
               ((PageView) pageViews.get(i)).getFrontHightLightView().destroy();
            }
            pageViews.clear();
         }
      }
      if (this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }
      // A field is nulled only when its view has a background; a view without one keeps its
      // reference.
      if (this.toolbarLayout != null && this.toolbarLayout.getBackground() != null) {
         this.toolbarLayout.getBackground().setCallback(null);
         this.toolbarLayout = null;
      }
      if (this.bannerView != null && this.bannerView.getBackground() != null) {
         this.bannerView.getBackground().setCallback(null);
         this.bannerView = null;
      }
      if (this.highlightButton != null && this.highlightButton.getBackground() != null) {
         this.highlightButton.getBackground().setCallback(null);
         this.highlightButton = null;
      }
      if (this.eraserButton != null && this.eraserButton.getBackground() != null) {
         this.eraserButton.getBackground().setCallback(null);
         this.eraserButton = null;
      }
      if (this.doodleButton != null && this.doodleButton.getBackground() != null) {
         this.doodleButton.getBackground().setCallback(null);
         this.doodleButton = null;
      }
      if (this.undoButton != null && this.undoButton.getBackground() != null) {
         this.undoButton.getBackground().setCallback(null);
         this.undoButton = null;
      }
      if (this.chapterListButton != null && this.chapterListButton.getBackground() != null) {
         this.chapterListButton.getBackground().setCallback(null);
         this.chapterListButton = null;
      }
      if (this.nextButton != null && this.nextButton.getBackground() != null) {
         this.nextButton.getBackground().setCallback(null);
         this.nextButton = null;
      }
      if (this.previousButton != null && this.previousButton.getBackground() != null) {
         this.previousButton.getBackground().setCallback(null);
         this.previousButton = null;
      }
      if (this.videoButton != null && this.videoButton.getBackground() != null) {
         this.videoButton.getBackground().setCallback(null);
         this.videoButton = null;
      }
      super.onDestroy();
   }

   /**
    * dialogBuilder is created in initReader, so this can only run after it; the bundle goes to
    * PasswordCheckListener with the positive button.
    */
   public final void requestPassword(final Bundle bundle) {
      this.passwordInput = new EditText(this);
      this.passwordInput.setInputType(128);
      this.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
      final AlertDialog alert = this.dialogBuilder.create();
      alert.setTitle(2131165295);
      alert.setView(this.passwordInput);
      alert.setButton(-1, "Ok", new PasswordCheckListener(this, bundle));
      alert.setButton(-2, "Cancel", new CancelPasswordListener(this));
      alert.show();
   }

   /**
    * The name is what follows the last slash, e.g. "/sdcard/x/Book_Sample.pdf" gives
    * "Book_Sample.pdf"; a path without a slash is kept whole.
    */
   private MuPDFCore openFile(final String path) {
      final int lastSlash = path.lastIndexOf('/');
      String name;
      if (lastSlash == -1) {
         name = path;
      }
      else {
         name = path.substring(lastSlash + 1);
      }
      this.fileName = new String(name);
      try {
         this.core = new MuPDFCore(path);
         OutlineActivityData.set(null);
      }
      catch (Exception ex) {
         return null;
      }
      return this.core;
   }

   /**
    * Like openFile, but fileName is not set, so onSaveInstanceState and onPause save nothing for
    * such a document.
    */
   private MuPDFCore openBuffer(final byte[] buffer) {
      try {
         this.core = new MuPDFCore(buffer);
         OutlineActivityData.set(null);
      }
      catch (Exception ex) {
         return null;
      }
      return this.core;
   }

   /**
    * Opens the document and builds the reader: reuse a retained core, else open the intent's data,
    * ask for a password if needed, then attach reader and overlay.
    */
   public final void initReader(final Bundle bundle) {
      if (this.getParent() == null) {
         this.finish();
         return;
      }
      this.dialogBuilder = new AlertDialog.Builder(this.getParent());
      if (this.core == null) {
         // A core kept across a configuration change is reused, with its file name from the saved
         // bundle; the password check below is skipped for it.
         this.core = (MuPDFCore) this.getLastNonConfigurationInstance();
         if (bundle != null && bundle.containsKey("FileName")) {
            this.fileName = bundle.getString("FileName");
         }
      }
      if (this.core == null) {
         final Intent intent = this.getIntent();
         // Only a VIEW intent is opened; any other action leaves core null and leads to the
         // failure dialog.
         if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            byte[] buffer = null;
            // For a content URI the "_data" column gives a file path when there is one; otherwise
            // the whole stream is read into memory.
            if (data.toString().startsWith("content://")) {
               final Cursor cursor = this.getContentResolver().query(data, new String[]{"_data"}, null, null, null);
               if (cursor != null && cursor.moveToFirst()) {
                  final String path = cursor.getString(0);
                  cursor.close();
                  if (path == null) {
                     // No file path available: read the whole document into memory.
                     String reason;
                     try {
                        final InputStream stream = this.getContentResolver().openInputStream(data);
                        // The buffer is sized from available(), and one read call fills it.
                        final int length = stream.available();
                        buffer = new byte[length];
                        stream.read(buffer, 0, length);
                        stream.close();
                        reason = null;
                     }
                     catch (OutOfMemoryError e) {
                        reason = e.toString();
                     }
                     catch (Exception e) {
                        reason = e.toString();
                     }
                     // A failed read shows a dialog built from two string resources and the error
                     // text, and its button runs ExitOnClickListener.
                     if (reason != null) {
                        final Resources resources = this.getResources();
                        final AlertDialog alert = this.dialogBuilder.create();
                        alert.setTitle(String.format(resources.getString(2131165294),
                              resources.getString(2131165293), reason));
                        alert.setButton(-1, "Dismiss", new ExitOnClickListener(this));
                        alert.show();
                        return;
                     }
                  }
                  else {
                     data = Uri.parse(path);
                  }
               }
               else if (cursor != null) {
                  cursor.close();
               }
            }
            if (buffer != null) {
               this.core = this.openBuffer(buffer);
            }
            else {
               // For a plain path, as set by onCreate for the sample, the decoded path is the file
               // path itself.
               this.core = this.openFile(Uri.decode(data.getEncodedPath()));
            }
            SearchTaskResult.set(null);
         }
         // A locked document stops here; the reader view is not built in this call.
         if (this.core != null && this.core.needsPassword()) {
            this.requestPassword(bundle);
            return;
         }
      }
      if (this.core == null) {
         final AlertDialog alert = this.dialogBuilder.create();
         alert.setTitle(2131165293);
         alert.setButton(-1, "Dismiss", new FinishOnClickListener(this));
         alert.show();
         return;
      }
      // Links are off in sample mode and on otherwise.
      this.readerView = new SampleReaderView(this, this);
      if (this.sampleFlag) {
         this.readerView.setLinksEnabled(false);
      }
      else {
         this.readerView.setLinksEnabled(true);
      }
      // The reader view and the page adapter post to the same handler as the page buttons.
      this.readerView.setHandler(this.handler);
      this.pageAdapter = new MuPDFPageAdapter(this, this.core);
      this.pageAdapter.setPdfName(this.pdfName);
      this.pageAdapter.setSamplePDF(this.sampleFlag);
      this.pageAdapter.setUpdateSessionHandler(this.handler);
      this.readerView.setAdapter(this.pageAdapter);
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      params.bottomMargin = 2;
      params.leftMargin = 2;
      params.rightMargin = 2;
      params.topMargin = 2;
      params.addRule(14, -1);
      this.loadingOverlay = new FrameLayout(this);
      this.loadingOverlay.setBackgroundColor(-1);
      this.app.getMainHandler().sendEmptyMessage(2);
      final FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(-2, -2);
      progressParams.gravity = 17;
      this.progressBar = new ProgressBar(this);
      this.progressBar.setIndeterminate(true);
      this.progressBar.setBackgroundResource(2130837511);
      this.loadingOverlay.addView(this.progressBar, progressParams);
      this.rootLayout.addView(this.readerView, params);
      // The overlay is added after the reader, so it is drawn over it until something hides it.
      this.rootLayout.addView(this.loadingOverlay, params);
      this.rootLayout.setFocusable(true);
      this.rootLayout.invalidate();
      // Example: saved index 3 first shows index 4, then PageIndexRunnable gets 3 after 1000 ms;
      // with nothing saved, 1 and then 0.
      final int index = this.getSharedPreferences(this.pdfName + "_index", 0).getInt(this.pdfName + "_index", 0);
      this.readerView.setDisplayedViewIndex(index + 1);
      this.delayHandler.postDelayed(new PageIndexRunnable(this, index), 1000L);
   }

   /**
    * Saves the page as onSaveInstanceState does, marks the chapter as not shown, pauses video, and
    * hides the loading layer 100 ms later.
    */
   @Override
   protected void onPause() {
      super.onPause();
      if (this.fileName != null && this.readerView != null) {
         final SharedPreferences.Editor edit = this.getPreferences(0).edit();
         edit.putInt("page" + this.fileName, this.readerView.getDisplayedViewIndex());
         edit.commit();
      }
      this.app.setSampleChapterShown(false);
      if (this.mediaPlayer != null) {
         try {
            // pause() throws IllegalStateException on a player not yet prepared; the paused image
            // is set either way.
            this.mediaPlayer.pause();
         }
         catch (IllegalStateException ex) {
            ex.printStackTrace();
         }
         this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837646));
      }
      this.delayHandler.postDelayed(new HideLoadingRunnable(this), 100L);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.app.setRunning(true);
      this.app.setSampleChapterShown(true);
      // surfaceView is always set by onCreate, so this check can't see null; a gone surface is
      // shown again.
      if (this.surfaceView.getVisibility() == View.GONE) {
         this.surfaceView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * reset, set source, set display, then prepareAsync, which returns at once;
    * SampleVideoPreparedListener is called when the player is ready, and this activity gets
    * buffering, completion and error events.
    */
   public static void prepareVideo(final PDSampleChapterActivity activity, MediaPlayer player, final SurfaceView view, final String url) {
      try {
         if (player == null) {
            player = new MediaPlayer();
         }
         player.reset();
         player.setDataSource(url);
         player.setDisplay(view.getHolder());
         player.prepareAsync();
         player.setAudioStreamType(3);
         player.setOnBufferingUpdateListener(activity);
         player.setOnPreparedListener(new SampleVideoPreparedListener(activity));
         player.setOnCompletionListener(activity);
         player.setOnErrorListener(activity);
         player.setScreenOnWhilePlaying(true);
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
   }

   @Override
   public void surfaceCreated(final SurfaceHolder surfaceHolder) {
      // The new surface is attached to the current player, creating one if none exists, and
      // clearing the reload flag means the play button can resume with start().
      this.videoReloadNeeded = false;
      if (this.mediaPlayer == null) {
         this.mediaPlayer = new MediaPlayer();
      }
      try {
         this.mediaPlayer.setDisplay(surfaceHolder);
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
      // The flag and the saved position let the play button rebuild playback while no surface
      // exists.
      this.videoReloadNeeded = true;
      try {
         if (this.mediaPlayer != null) {
            this.videoPosition = this.mediaPlayer.getCurrentPosition();
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public final void releaseMediaPlayer() {
      try {
         if (this.mediaPlayer != null) {
            // Nulling after release() keeps later null checks from touching a released player.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public void onCompletion(final MediaPlayer player) {
      // Only the image changes to paused; the tag keeps its value until the next buffering update.
      this.videoPosition = 0;
      this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837646));
   }

   /**
    * The first buffering callback hides the video loading layer and re-enables the play/pause
    * button that the video button disabled. After that, the button tag and image are kept in step
    * with the player's real state, and the app's sampleVideoPlaying flag mirrors whether the player is
    * playing.
    */
   @Override
   public void onBufferingUpdate(final MediaPlayer player, final int percent) {
      if (this.videoLoadingLayer.getVisibility() == View.VISIBLE) {
         this.videoLoadingLayer.setVisibility(View.GONE);
      }
      if (!this.playPauseButton.isEnabled()) {
         this.playPauseButton.setEnabled(true);
      }
      if (player != null && player.isPlaying()) {
         this.app.setSampleVideoPlaying(true);
         if (!((String) this.playPauseButton.getTag()).equals("play")) {
            this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837645));
            this.playPauseButton.setTag("play");
            this.playPauseButton.setEnabled(true);
         }
      }
      else {
         this.app.setSampleVideoPlaying(false);
         if (!((String) this.playPauseButton.getTag()).equals("pause")) {
            this.playPauseButton.setImageDrawable(this.getResources().getDrawable(2130837646));
            this.playPauseButton.setTag("pause");
            this.playPauseButton.setEnabled(false);
         }
      }
   }

   /**
    * Like the chapter list popup, but widths are 200, 250 or 300 by chapterId, and the list holds
    * session titles.
    */
   private void showSessionPopup() {
      final LinearLayout popupLayout = (LinearLayout) this.inflater.inflate(2130903058, null);
      final ListView list = (ListView) popupLayout.findViewById(2131558600);
      this.popup = new PopupWindow(this);
      this.popup.setContentView(popupLayout);
      if (this.chapterId.equals("0")) {
         this.popup.setWidth(200);
      }
      else if (this.chapterId.equals("1")) {
         this.popup.setWidth(250);
      }
      else {
         this.popup.setWidth(300);
      }
      this.popup.setHeight(-2);
      List sessions;
      // Sample mode lists only the first session, so getSessions() must have at least one entry.
      if (this.sampleFlag) {
         sessions = new ArrayList<>();
         sessions.add((String) this.product.getSessions().get(0));
      }
      else {
         sessions = this.product.getSessions();
      }
      list.setAdapter(new ArrayAdapter(this, 2130903059, 2131558601, sessions));
      list.setOnItemClickListener(new PageSelectListener(this));
      showPopupAnchored(this.sessionLayout, this.popup);
   }

   /**
    * view must be non-null: getViewRect returns null for it, and rect.left would then throw.
    */
   public final void showPopupWithBackground(final View view, final PopupWindow window) {
      if (window != null) {
         final Rect rect = getViewRect(view);
         window.setBackgroundDrawable(this.getResources().getDrawable(2130837652));
         window.showAtLocation(view, 51, rect.left, rect.bottom);
         window.setFocusable(true);
         window.update();
      }
   }

   /**
    * Same placement without a background; any exception, including a null rect, is printed and no
    * popup shows.
    */
   private static void showPopupAnchored(final View view, final PopupWindow window) {
      if (window != null) {
         final Rect rect = getViewRect(view);
         try {
            window.showAtLocation(view, 51, rect.left, rect.bottom);
            window.setFocusable(true);
            window.update();
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Example: a view at screen (10, 40) sized 100 by 30 gives left 10, top 40, right 110, bottom
    * 70, so popups open at (10, 70), just under it.
    */
   private static Rect getViewRect(final View view) {
      Rect rect = null;
      final int[] location = new int[2];
      if (view != null) {
         try {
            view.getLocationOnScreen(location);
         }
         catch (NullPointerException ex) {
            return rect;
         }
         rect = new Rect();
         rect.left = location[0];
         rect.top = location[1];
         rect.right = rect.left + view.getWidth();
         rect.bottom = rect.top + view.getHeight();
      }
      return rect;
   }

   /**
    * Any player error starts a new playback task on the current player; returning false means the
    * player then calls onCompletion as well.
    */
   @Override
   public boolean onError(final MediaPlayer player, final int what, final int extra) {
      this.playPauseButton.setEnabled(false);
      this.videoLoadingLayer.setVisibility(View.VISIBLE);
      this.videoTask = new VideoPlaybackTask(this, this.mediaPlayer, this.surfaceView);
      this.videoTask.execute(new String[]{"http://media.example/PurposeDriven/videos_android/"
            + this.product.getWorkbookvideo().get(this.videoIndex) + ".mp4"});
      return false;
   }

   @Override
   public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
      // Key code 4 is consumed here and never reaches the default handling; other keys are passed
      // on.
      return n == 4 || super.onKeyDown(n, keyEvent);
   }
}
