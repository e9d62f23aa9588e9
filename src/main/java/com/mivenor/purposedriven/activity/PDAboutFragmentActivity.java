/*
 * Shows an about screen with seven images and two video panels, and keeps a back/forward history
 * of the image pages. Five page buttons call showPage, which picks one of six sets of seven
 * drawables through setPageImages and records the page in pageHistory. The shared previous and
 * next buttons, taken from the application object, then move through that history. Each video
 * panel pairs a MediaPlayer with a SurfaceView: the online buttons create and load a player, the
 * play buttons pause, start or reload it, and the full-screen buttons store the position on the
 * application and open PDMediaPlayerActivity. The public static methods give outside classes read
 * and write access to the players, views and flags; onCreate must run first because it fills the
 * view fields and app that the other methods use.
 */
package com.mivenor.purposedriven.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.AboutHandler;
import unnamed.StartPlaybackListener;
import unnamed.ResetPlayerRunnable;
import unnamed.LoadContentTask;
import unnamed.PlaybackStateListener;
import unnamed.VideoSurfaceCallback;
import unnamed.ReleasePlayerTask;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackErrorListener;
import unnamed.PlayerPreparedListener;
import unnamed.BufferingListener;
import unnamed.PreviewSurfaceCallback;
import unnamed.PreviewReleaseTask;
import unnamed.PreviewCompletionListener;
import unnamed.PreviewErrorListener;
import unnamed.PreviewPreparedListener;
import unnamed.VideoLoadTask;
import unnamed.DialogUtils;
import unnamed.AssetBitmapHelper;

/**
 * Holds two parallel sets of video state. The first set loads followVideoUrl and the second loads
 * tutorialVideoUrl, and onClick handles both sets with matching code. Each set has a player,
 * surface, holder, play button, controls frame, progress frame, online button, playback position,
 * resume point and needs-prepare flag.
 */
@SuppressWarnings("deprecation")
public class PDAboutFragmentActivity extends Activity implements View.OnClickListener {

	private MediaPlayer secondPlayer;
	private ImageButton secondFullscreenButton;
	private ImageButton firstFullscreenButton;
	/**
	 * Written by resetNavigation and setNavigationLocked and read through isNavigationLocked; no
	 * code in this class branches on it.
	 */
	private boolean navigationLocked = false;
	/**
	 * Loaded into firstPlayer by the online, play and reload paths, and sent as the url extra when
	 * the first video goes full screen.
	 */
	private String followVideoUrl = "http://videos.example/about/follow.mp4";
	/**
	 * Loaded into secondPlayer by the tutorial paths, and sent as the url extra when the second
	 * video goes full screen.
	 */
	private String tutorialVideoUrl = "http://videos.example/about/tutorial.mp4";
	/**
	 * Index into pageHistory of the page now shown. showPage moves it to the newest entry, and
	 * prev/next step it by one, clamped to 0..size-1.
	 */
	private int currentIndex = 0;
	/**
	 * Set by every previous or next press. The following showPage call then restarts the history
	 * at [0] before adding its page. Example: with history [0,2,4], pressing prev and then page
	 * button 5 leaves [0,5].
	 */
	private boolean historyResetPending = false;
	/**
	 * Raw list of Integer page numbers. Within this class it starts as [0] in onCreate, and
	 * showPage does not add a page equal to the newest entry.
	 */
	private List pageHistory = new ArrayList();
	/**
	 * Kept so that showDialogForPlayer can dismiss a dialog still on screen before it builds a new
	 * one, leaving at most one from this activity showing.
	 */
	private AlertDialog confirmDialog;
	private MediaPlayer firstPlayer;
	private ImageView pageOneImage;
	private ImageView pageTwoImage;
	private ImageView pageThreeImage;
	private ImageView pageFourImage;
	private ImageView pageFiveImage;
	private ImageView pageSixImage;
	private ImageView pageSevenImage;
	private Drawable pageOneDrawable;
	private Drawable pageTwoDrawable;
	private Drawable pageThreeDrawable;
	private Drawable pageFourDrawable;
	private Drawable pageFiveDrawable;
	private FrameLayout firstProgressFrame;
	private Drawable pageSixDrawable;
	private Drawable pageSevenDrawable;
	private FrameLayout secondProgressFrame;
	/**
	 * Start position, taken from app.getVideoPosition, that the last reload of the first player
	 * was given; the static reset and get methods clear or read it.
	 */
	private int firstPlaybackPosition;
	private int secondPlaybackPosition;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the screen is held
	 * bright only while this activity is in the foreground.
	 */
	private android.os.PowerManager.WakeLock wakeLock;
	private PDApplication app;
	/**
	 * Replaced from the application on every onResume and hidden there if visible.
	 */
	private FrameLayout firstOverlay;
	private FrameLayout secondOverlay;
	private FrameLayout firstControls;
	private FrameLayout secondControls;
	private ImageButton page3Button;
	private ImageButton page5Button;
	private ImageButton page4Button;
	private ImageButton page2Button;
	private ImageButton page1Button;
	private ImageButton firstOnlineButton;
	private ImageButton secondOnlineButton;
	/**
	 * While true, the next press of the first play button reloads the video instead of calling
	 * start(); set from outside through setFirstNeedsPrepare and cleared by that press.
	 */
	private boolean firstNeedsPrepare = false;
	private boolean secondNeedsPrepare = false;

	/**
	 * Registered with the application in onCreate, used in onPause to post the delayed runnable,
	 * and returned by getMyStudiesHandler.
	 */
	private Handler uiHandler = new AboutHandler(this);

	public PDAboutFragmentActivity() {

	}

	/**
	 * This and the static methods that follow read or write private fields of the activity passed
	 * in. They let classes outside this one reach its players, views and flags.
	 */
	public static FrameLayout getFirstProgressFrame(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.firstProgressFrame;
	}

	public static FrameLayout getSecondProgressFrame(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.secondProgressFrame;
	}

	public static void resetFirstPlaybackPosition(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		pdAboutFragmentActivity.firstPlaybackPosition = 0;

	}

	public static void resetSecondPlaybackPosition(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		pdAboutFragmentActivity.secondPlaybackPosition = 0;
	}

	public static int getFirstPlaybackPosition(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.firstPlaybackPosition;
	}

	public static int getSecondPlaybackPosition(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.secondPlaybackPosition;
	}

	public static void setNavigationLocked(
			PDAboutFragmentActivity pdAboutFragmentActivity, boolean flag) {
		pdAboutFragmentActivity.navigationLocked = flag;

	}

	public static boolean isNavigationLocked(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.navigationLocked;
	}

	public static String getFollowVideoUrl(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.followVideoUrl;
	}

	public static PDApplication getApp(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.app;
	}

	public static ImageButton getFirstOnlineButton(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.firstOnlineButton;
	}

	public static ImageButton getSecondOnlineButton(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.secondOnlineButton;
	}

	public static ImageButton getFirstPlayButton(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.firstPlayButton;
	}

	public static ImageButton getSecondPlayButton(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.secondPlayButton;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by a caller are seen by showPage
	 * and the prev/next handling.
	 */
	public static List getPageHistory(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.pageHistory;
	}

	public static SurfaceView getSecondSurface(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.secondSurface;
	}

	public static SurfaceView getFirstSurface(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.firstSurface;
	}

	public static MediaPlayer getSecondPlayer(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.secondPlayer;
	}

	/**
	 * Only replaces the field; the player it replaces is not stopped or released here.
	 */
	public static void setSecondPlayer(
			PDAboutFragmentActivity pdAboutFragmentActivity,
			MediaPlayer mediaplayer) {

		pdAboutFragmentActivity.secondPlayer = mediaplayer;

	}

	public static MediaPlayer getFirstPlayer(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.firstPlayer;
	}

	/**
	 * Only replaces the field; releasing the previous player is left to the caller.
	 */
	public static void setFirstPlayer(
			PDAboutFragmentActivity pdAboutFragmentActivity,
			MediaPlayer player) {

		pdAboutFragmentActivity.firstPlayer = player;
	}

	public static void setFirstResumePoint(
			PDAboutFragmentActivity pdAboutFragmentActivity, int i) {

		pdAboutFragmentActivity.firstResumePoint = i;
	}

	public static void setSecondResumePoint(
			PDAboutFragmentActivity pdAboutFragmentActivity, int i) {

		pdAboutFragmentActivity.secondResumePoint = i;
	}

	public static int getSecondResumePoint(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.secondResumePoint;
	}

	public static int getFirstResumePoint(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		return pdAboutFragmentActivity.firstResumePoint;
	}

	public static void setFirstNeedsPrepare(
			PDAboutFragmentActivity pdAboutFragmentActivity, boolean flag) {

		pdAboutFragmentActivity.firstNeedsPrepare = flag;

	}

	public static void setSecondNeedsPrepare(
			PDAboutFragmentActivity pdAboutFragmentActivity, boolean flag) {

		pdAboutFragmentActivity.secondNeedsPrepare = flag;

	}

	public static Handler getMyStudiesHandler(
			PDAboutFragmentActivity pdAboutFragmentActivity) {
		return pdAboutFragmentActivity.uiHandler;
	}

	/**
	 * Leaves pageHistory, currentIndex and historyResetPending untouched. Only the application's
	 * screen stack and the two shared buttons change, besides the lock flag.
	 */
	public static void resetNavigation(
			PDAboutFragmentActivity pdAboutFragmentActivity) {

		new LoadContentTask(pdAboutFragmentActivity).execute();
		// The content task is started first. Then navigation is locked, the screen stack is
		// emptied, and the shared previous and next buttons are hidden with their listeners
		// removed so they cannot be pressed.
		pdAboutFragmentActivity.navigationLocked = true;
		pdAboutFragmentActivity.app.getScreenStack().clear();
		pdAboutFragmentActivity.previousButton.setAlpha(0);
		pdAboutFragmentActivity.nextButton.setAlpha(0);
		pdAboutFragmentActivity.previousButton.setOnClickListener(null);
		pdAboutFragmentActivity.nextButton.setOnClickListener(null);

	}

	/**
	 * The chosen application flag is cleared even when no dialog appears, because
	 * showDialogForPlayer does nothing for a null or paused player.
	 */
	public static void showContinueDialog(
			PDAboutFragmentActivity pdAboutFragmentActivity,
			DialogInterface.OnClickListener onclicklistener) {

		// The application's tutorial-playing flag picks the player the dialog is about. When it is set,
		// it is cleared and the second player is used. Otherwise the about-playing flag is cleared and the
		// first player is used.
		if (pdAboutFragmentActivity.app.isTutorialVideoPlaying()) {

			pdAboutFragmentActivity.app.setTutorialVideoPlaying(false);
			pdAboutFragmentActivity.showDialogForPlayer(onclicklistener,
					pdAboutFragmentActivity.secondPlayer);

		} else {

			pdAboutFragmentActivity.app.setAboutVideoPlaying(false);
			pdAboutFragmentActivity.showDialogForPlayer(onclicklistener,
					pdAboutFragmentActivity.firstPlayer);
		}
	}

	/**
	 * Pauses a playing player and shows a dialog. The positive button runs the caller's listener
	 * and the negative button gets a StartPlaybackListener built with the paused player.
	 */
	@SuppressLint("InlinedApi")
	private void showDialogForPlayer(DialogInterface.OnClickListener onclicklistener,
			MediaPlayer mediaplayer) {
		try {
			if ((mediaplayer != null) && (mediaplayer.isPlaying())) {

				mediaplayer.pause();
				// Dismissing the earlier dialog first keeps two confirmations from stacking when
				// the method is reached again.
				if ((confirmDialog != null) && (confirmDialog.isShowing())) {

					confirmDialog.dismiss();
				}

				AlertDialog.Builder alertdialog$builder;
				// The two-argument Builder constructor and THEME_HOLO_LIGHT exist from API level
				// 11, so older releases fall back to the plain constructor.
				if (android.os.Build.VERSION.SDK_INT >= 11) {

					// The dialog is built on getParent(), the activity that embeds this one,
					// rather than on this activity itself.
					alertdialog$builder = new AlertDialog.Builder(getParent(),
							AlertDialog.THEME_HOLO_LIGHT);

				} else {

					alertdialog$builder = new AlertDialog.Builder(getParent());
				}
				// The message and both button labels are given as numeric string resource ids.
				confirmDialog = alertdialog$builder
						.setMessage(2131165203)
						.setPositiveButton(
								2131165205,
								onclicklistener)
						.setNegativeButton(
								2131165204,
								new StartPlaybackListener(this, mediaplayer))
						.show();
			}
		} catch (IllegalStateException illegalstateexception) {
			illegalstateexception.printStackTrace();
		}
	}

	private int secondResumePoint;
	private int firstResumePoint;

	private SurfaceView secondSurface;
	private SurfaceView firstSurface;

	private SurfaceHolder firstHolder;

	private SurfaceHolder secondHolder;

	private ImageButton secondPlayButton;

	private ImageButton nextButton;

	private ImageButton previousButton;

	private ImageButton firstPlayButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below depends on this layout being set first.
		setContentView(2130903040);
		firstProgressFrame = (FrameLayout) findViewById(R.id.about_progress_frame_1);
		secondProgressFrame = (FrameLayout) findViewById(R.id.about_progress_frame_2);
		PowerManager powermanager = (PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held, and
		// ON_AFTER_RELEASE restarts the user-activity timer when it is released.
		wakeLock = powermanager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AboutActivity");
		app = (PDApplication) getApplication();
		// Hands the handler to the application so that code holding the application can post to
		// this activity.
		app.setAboutHandler(uiHandler);
		LinearLayout screenLayout = (LinearLayout) findViewById(R.id.screenLayout);
		// The application's placeholder is used when it has one; otherwise a bundled drawable
		// becomes the background.
		Drawable placeHolderDrawable = app.getPlaceholderDrawable();
		if (placeHolderDrawable == null)
			placeHolderDrawable = getResources().getDrawable(2130837523);
		screenLayout.setBackgroundDrawable(placeHolderDrawable);
		secondFullscreenButton = (ImageButton) findViewById(R.id.tutorialOverlayFullScreenButton);
		firstFullscreenButton = (ImageButton) findViewById(R.id.aboutOverlayFullScreenButton);
		secondFullscreenButton.setOnClickListener(this);
		firstFullscreenButton.setOnClickListener(this);
		// The previous and next buttons belong to the application. They start hidden and detached,
		// and stay that way until showPage leaves at least two history entries.
		previousButton = app.getPrevButton();
		nextButton = app.getNextButton();
		previousButton.setAlpha(0);
		nextButton.setAlpha(0);
		previousButton.setOnClickListener(null);
		nextButton.setOnClickListener(null);
		// The history starts with page 0, the set that setPageImages(0) shows just below.
		pageHistory.clear();
		pageHistory.add(Integer.valueOf(0));
		firstControls = (FrameLayout) findViewById(R.id.aboutVideoControls);
		firstControls.setOnClickListener(this);
		firstPlayButton = (ImageButton) findViewById(R.id.playButton);
		firstPlayButton.setOnClickListener(this);
		// The tags are set to "play" or "pause" on every state change in onClick, but this class
		// never reads them back.
		firstPlayButton.setTag("pause");
		secondControls = (FrameLayout) findViewById(R.id.aboutTutorialControls);
		secondControls.setOnClickListener(this);
		secondPlayButton = (ImageButton) findViewById(R.id.tutorialPlayButton);
		secondPlayButton.setOnClickListener(this);
		secondPlayButton.setTag("pause");
		page3Button = (ImageButton) findViewById(R.id.pageThreeButton);
		page5Button = (ImageButton) findViewById(R.id.pageFiveButton);
		page4Button = (ImageButton) findViewById(R.id.pageFourButton);
		page2Button = (ImageButton) findViewById(R.id.pageTwoButton);
		page1Button = (ImageButton) findViewById(R.id.pageOneButton);
		firstOnlineButton = (ImageButton) findViewById(R.id.aboutOnlineButton);
		secondOnlineButton = (ImageButton) findViewById(R.id.tutorialOnlineButton);
		page3Button.setOnClickListener(this);
		page5Button.setOnClickListener(this);
		page4Button.setOnClickListener(this);
		page2Button.setOnClickListener(this);
		page1Button.setOnClickListener(this);
		secondOnlineButton.setOnClickListener(this);
		firstOnlineButton.setOnClickListener(this);
		pageOneImage = (ImageView) findViewById(R.id.aboutImage1);
		pageTwoImage = (ImageView) findViewById(R.id.aboutImage2);
		pageThreeImage = (ImageView) findViewById(R.id.aboutImage3);
		pageFourImage = (ImageView) findViewById(R.id.aboutImage4);
		pageFiveImage = (ImageView) findViewById(R.id.aboutImage5);
		pageSixImage = (ImageView) findViewById(R.id.aboutImage6);
		pageSevenImage = (ImageView) findViewById(R.id.aboutImage7);
		// Decodes set 0 and fills the seven image views before any button is pressed.
		setPageImages(0);
		firstSurface = (SurfaceView) findViewById(R.id.aboutVideoSurface);
		firstSurface.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		firstHolder = firstSurface.getHolder();
		firstHolder.addCallback(new VideoSurfaceCallback(this));
		// SURFACE_TYPE_PUSH_BUFFERS was needed on older Android versions for MediaPlayer to draw
		// into the surface; newer versions ignore it.
		firstHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Tapping a surface reaches onClick, which toggles the matching controls frame.
		firstSurface.setOnClickListener(this);
		firstSurface.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		secondSurface = (SurfaceView) findViewById(R.id.aboutTutorialSurface);
		secondSurface.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		secondHolder = secondSurface.getHolder();
		secondHolder.addCallback(new PreviewSurfaceCallback(this));
		secondHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		secondSurface.setOnClickListener(this);
		secondSurface.setBackgroundColor(android.graphics.Color.TRANSPARENT);
	}

	/**
	 * Each player is stopped and released in its own try block, so an IllegalStateException on the
	 * first does not stop the second from being handled.
	 */
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (firstPlayer != null) {
				firstPlayer.stop();
				firstPlayer.release();
				firstPlayer = null;
			}
		} catch (IllegalStateException illegalstateexception) {
			illegalstateexception.printStackTrace();
		}
		try {
			if (secondPlayer != null) {
				secondPlayer.stop();
				secondPlayer.release();
				secondPlayer = null;
			}
		} catch (IllegalStateException illegalstateexception1) {
			illegalstateexception1.printStackTrace();
		}
	}

	/**
	 * Marks the application as running and the about screen as shown; onPause clears the shown
	 * flag again.
	 */
	protected void onResume() {
		super.onResume();
		app.setRunning(true);
		app.setAboutShown(true);
		if (wakeLock != null)
			wakeLock.acquire();
		firstOverlay = app.getBannerFrame();
		if (firstOverlay.getVisibility() == View.VISIBLE)
			firstOverlay.setVisibility(View.GONE);
		secondOverlay = app.getSummaryFrame();
		if (secondOverlay.getVisibility() == View.VISIBLE)
			secondOverlay.setVisibility(View.GONE);
		// An online button hides the other video's surface with GONE. Both surfaces are made
		// visible again here so each can be tapped after returning.
		if (firstSurface.getVisibility() == View.GONE)
			firstSurface.setVisibility(View.VISIBLE);
		if (secondSurface.getVisibility() == View.GONE)
			secondSurface.setVisibility(View.VISIBLE);
	}

	/**
	 * Releases the second player before the first. Unlike onDestroy, it catches any Exception, and
	 * an exception from stop leaves that field unchanged.
	 */
	public final void releasePlayers() {
		try {
			if (secondPlayer != null) {
				secondPlayer.stop();
				secondPlayer.release();
				secondPlayer = null;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		try {
			if (firstPlayer != null) {
				firstPlayer.stop();
				firstPlayer.release();
				firstPlayer = null;
			}
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}

	/**
	 * Undoes onResume: it releases the wake lock, clears the shown flag and pauses whichever
	 * player is playing.
	 */
	protected void onPause() {
		super.onPause();
		if (wakeLock != null)
			wakeLock.release();
		app.setAboutShown(false);
		try {
			if (firstPlayer != null && firstPlayer.isPlaying())
				firstPlayer.pause();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		try {
			if (secondPlayer != null && secondPlayer.isPlaying())
				secondPlayer.pause();
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
		// Both play buttons get the drawable that a pause press sets, to match the paused players;
		// their tags are left as they were.
		firstPlayButton.setImageDrawable(getResources().getDrawable(2130837646));
		secondPlayButton.setImageDrawable(getResources().getDrawable(2130837646));
		// The runnable built on this activity runs on uiHandler 100 ms after the pause.
		uiHandler.postDelayed(new ResetPlayerRunnable(this), 100L);
	}

	/**
	 * Maps a page index from 0 to 5 to a set of seven drawables decoded through AssetBitmapHelper,
	 * then shows them with applyPageImages. Any other index leaves the images as they are.
	 */
	public final void setPageImages(int i) {
		switch (i) {
		default:
			break;

		// Set 0 is shown at start and whenever prev or next lands on the first history entry.
		case 0: // '\0'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837558, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837672, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837706, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837564, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837678, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837712, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837570, false);
			applyPageImages();
			break;

		case 1: // '\001'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837561, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837675, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837709, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837567, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837681, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837715, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837573, false);
			applyPageImages();
			break;

		case 2: // '\002'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837562, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837676, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837710, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837568, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837682, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837716, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837574, false);
			applyPageImages();
			break;

		case 3: // '\003'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837560, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837674, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837708, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837566, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837680, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837714, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837572, false);
			applyPageImages();
			break;

		case 4: // '\004'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837559, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837673, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837707, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837565, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837679, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837713, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837571, false);
			applyPageImages();
			break;

		case 5: // '\005'
			pageOneDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837557, false);
			pageTwoDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837671, false);
			pageThreeDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837705, false);
			pageFourDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837563, false);
			pageFiveDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837677, false);
			pageSixDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837711, false);
			pageSevenDrawable = AssetBitmapHelper.decodeDrawable(getResources(),
					2130837569, false);
			applyPageImages();
			break;
		}
	}

	/**
	 * Pushes the seven drawable fields into the seven image views; the fields keep the last
	 * decoded set until setPageImages runs again.
	 */
	private void applyPageImages() {
		pageOneImage.setImageDrawable(pageOneDrawable);
		pageTwoImage.setImageDrawable(pageTwoDrawable);
		pageThreeImage.setImageDrawable(pageThreeDrawable);
		pageFourImage.setImageDrawable(pageFourDrawable);
		pageFiveImage.setImageDrawable(pageFiveDrawable);
		pageSixImage.setImageDrawable(pageSixDrawable);
		pageSevenImage.setImageDrawable(pageSevenDrawable);
	}

	// Shows a page and records it in the back/forward history
	private void showPage(int i) {
		// The images change before the history is touched, so the shown page and the newest entry
		// match once the method returns.
		setPageImages(i);
		if (historyResetPending) {
			pageHistory.clear();
			pageHistory.add(Integer.valueOf(0));
			historyResetPending = false;
		}
		// Repeats of the newest entry are skipped, but earlier entries are not checked. From
		// [0,2], pressing page 2 keeps [0,2]; from [0,2,3], pressing page 2 gives [0,2,3,2].
		if (((Integer) (pageHistory.get(pageHistory.size() - 1))).intValue() != i)
			pageHistory.add(Integer.valueOf(i));
		// After a button pick the shown page is always the newest entry, so there is nothing
		// ahead and the next button is hidden and detached.
		currentIndex = pageHistory.size() - 1;
		nextButton.setAlpha(0);
		nextButton.setOnClickListener(null);
		// Previous is shown only once there is an earlier entry to go back to.
		if (pageHistory.size() >= 2) {
			previousButton.setAlpha(0xff);
			previousButton.setOnClickListener(this);
		}
	}

	/**
	 * Dispatches on the view id. The shared previous and next buttons also arrive here once
	 * showPage or the prev/next handling has set this activity as their listener.
	 */
	public void onClick(View view) {

		switch (view.getId()) {

		default:
			break;

		case R.id.tutorialPlayButton:

			// A playing player is paused. Otherwise it is started, or reloaded when
			// secondNeedsPrepare is set, and both of those branches set the "play" tag and
			// drawable.
			try {
				if (secondPlayer != null && secondPlayer.isPlaying()) {
					secondPlayButton.setTag("pause");
					secondPlayer.pause();
					secondPlayButton.setImageDrawable(getResources()
							.getDrawable(2130837646));

				} else {

					// The flag is set from outside through setSecondNeedsPrepare. While it is set,
					// the press loads the video again from the position in app.getVideoPosition
					// instead of calling start().
					if (secondNeedsPrepare) {
						secondProgressFrame.setVisibility(View.VISIBLE);
						// Records the start position handed to the load task so that it can be
						// read back through getSecondPlaybackPosition.
						secondPlaybackPosition = app.getVideoPosition();
						new VideoLoadTask(this, secondPlayer, secondSurface,
								app.getVideoPosition(), true)
								.execute(new String[] { tutorialVideoUrl });
						secondNeedsPrepare = false;
					} else
						secondPlayer.start();
					secondPlayButton.setTag("play");
					secondPlayButton.setImageDrawable(getResources()
							.getDrawable(2130837645));
				}
			} catch (Exception e) {
				// Any exception in either branch, including a null secondPlayer without the
				// prepare flag, releases the old player if one exists. It then creates a new one
				// with the tutorial completion listener, shows the progress frame and reloads
				// tutorialVideoUrl from app.getVideoPosition.
				e.printStackTrace();
				secondPlayButton.setImageDrawable(getResources().getDrawable(
						2130837645));
				if (secondPlayer != null)
					secondPlayer.release();
				secondPlayer = new MediaPlayer();
				secondPlayer
						.setOnCompletionListener(new PreviewCompletionListener(
								this));
				secondProgressFrame.setVisibility(View.VISIBLE);
				secondPlaybackPosition = app.getVideoPosition();
				new VideoLoadTask(this, secondPlayer, secondSurface,
						app.getVideoPosition(), true)
						.execute(new String[] { tutorialVideoUrl });
			}
			break;

		case R.id.aboutOnlineButton:
			// Without a network no player is created; the online button stays visible and a
			// message appears on the parent activity.
			if (app.isNetworkAvailable()) {
				// The play button is disabled and the progress frame shown while the load task
				// prepares the new player; neither is reversed in this method.
				firstPlayButton.setEnabled(false);
				firstProgressFrame.setVisibility(View.VISIBLE);
				// Starting the first video hides the second one. The second online button is made
				// visible again, and the same task that the tutorial full-screen path runs is
				// started here.
				new PreviewReleaseTask(this).execute();
				secondSurface.setVisibility(View.GONE);
				secondOnlineButton.setVisibility(View.VISIBLE);
				secondPlayButton.setImageDrawable(getResources().getDrawable(
						2130837646));
				firstPlayButton.setImageDrawable(getResources().getDrawable(
						2130837645));
				firstSurface.setVisibility(View.VISIBLE);
				firstOnlineButton.setVisibility(View.GONE);
				firstPlayer = new MediaPlayer();
				firstPlayer
						.setOnCompletionListener(new PlaybackCompletionListener(
								this));
				// This load task gets no start position, so the video loads fresh, while the play
				// button's reload passes app.getVideoPosition.
				new VideoLoadTask(this, firstPlayer, firstSurface, false)
						.execute(new String[] { followVideoUrl });
			} else {
				firstOnlineButton.setVisibility(View.VISIBLE);
				DialogUtils.showMessage(this.getParent(), "No network!");
			}
			break;

		case R.id.tutorialOnlineButton:
			// Mirror of the first online button with the roles swapped: the first surface is
			// hidden, its online button returns, and ReleasePlayerTask runs before the tutorial
			// player is loaded.
			if (app.isNetworkAvailable()) {
				secondProgressFrame.setVisibility(View.VISIBLE);
				secondPlayButton.setEnabled(false);
				new ReleasePlayerTask(this).execute();
				firstSurface.setVisibility(View.GONE);
				firstOnlineButton.setVisibility(View.VISIBLE);
				secondPlayButton.setImageDrawable(getResources().getDrawable(
						2130837645));
				firstPlayButton.setImageDrawable(getResources().getDrawable(
						2130837646));
				secondSurface.setVisibility(View.VISIBLE);
				secondOnlineButton.setVisibility(View.GONE);
				secondPlayer = new MediaPlayer();
				secondPlayer
						.setOnCompletionListener(new PreviewCompletionListener(
								this));
				new VideoLoadTask(this, secondPlayer, secondSurface, true)
						.execute(new String[] { tutorialVideoUrl });
			} else {
				secondOnlineButton.setVisibility(View.VISIBLE);
				DialogUtils.showMessage(this.getParent(), "No network!");
			}
			break;

		case R.id.tutorialOverlayFullScreenButton:

			Intent intent = null;
			try {

				// Position and playing state are stored on the application before the player is
				// released. The reload paths read the position back through app.getVideoPosition.
				// If secondPlayer is null the call throws, videoPlaying becomes false and the stored position
				// keeps its old value.
				app.setVideoPosition(secondPlayer.getCurrentPosition());
				app.setVideoPlaying(secondPlayer.isPlaying());
			} catch (Exception e) {
				e.printStackTrace();
				app.setVideoPlaying(false);
			} finally {

				// Runs whether or not reading the position succeeded, so the player is handed off
				// before the full-screen activity starts.
				new PreviewReleaseTask(this).execute();
			}
			secondPlayButton.setImageDrawable(getResources().getDrawable(
					2130837646));
			intent = new Intent();
			// Only the url and online flag travel in the intent; the position and playing state go
			// through the application object set just above.
			intent.setClass(this, PDMediaPlayerActivity.class);
			intent.putExtra("url", tutorialVideoUrl);
			intent.putExtra("online", true);
			startActivity(intent);
			break;

		// A tap on the surface shows the controls frame when it is GONE and hides it in every
		// other state.
		case R.id.aboutVideoSurface:
			if (firstControls.getVisibility() == View.GONE)
				firstControls.setVisibility(View.VISIBLE);
			else
				firstControls.setVisibility(View.GONE);
			break;

		case R.id.aboutTutorialSurface:
			if (secondControls.getVisibility() == View.GONE)
				secondControls.setVisibility(View.VISIBLE);
			else
				secondControls.setVisibility(View.GONE);
			break;

		case R.id.button_next:
			// Marks the history for a restart at the next page pick, so stepping through it and
			// then picking a page does not add to the old trail.
			historyResetPending = true;
			currentIndex++;
			// Clamps at the newest entry. Example: with history [0,2,4] and currentIndex 2, next
			// keeps index 2 and page 4 is shown again.
			if (currentIndex > pageHistory.size() - 1)
				currentIndex = pageHistory.size() - 1;
			setPageImages(((Integer) (pageHistory.get(currentIndex)))
					.intValue());
			// Button visibility follows the index. At 0, previous is hidden and next shown; at the
			// last index, next is hidden and previous shown; anywhere in between, both are shown.
			if (currentIndex == 0) {
				previousButton.setAlpha(0);
				previousButton.setOnClickListener(null);
				nextButton.setAlpha(0xff);
				nextButton.setOnClickListener(this);
			} else if (currentIndex == pageHistory.size() - 1) {
				nextButton.setAlpha(0);
				nextButton.setOnClickListener(null);
				previousButton.setAlpha(0xff);
				previousButton.setOnClickListener(this);
			} else {
				previousButton.setAlpha(0xff);
				previousButton.setOnClickListener(this);
				nextButton.setAlpha(0xff);
				nextButton.setOnClickListener(this);
			}
			break;

		case R.id.button_prev:
			historyResetPending = true;
			currentIndex--;
			// Clamps at the first entry. Example: from index 1 in [0,2,4], prev goes to 0, shows
			// set 0 and hides previous.
			currentIndex = currentIndex < 0 ? 0 : currentIndex;
			setPageImages(((Integer) (pageHistory.get(currentIndex)))
					.intValue());
			if (currentIndex == 0) {
				previousButton.setAlpha(0);
				previousButton.setOnClickListener(null);
				nextButton.setAlpha(0xff);
				nextButton.setOnClickListener(this);
			} else if (currentIndex == pageHistory.size() - 1) {
				nextButton.setAlpha(0);
				nextButton.setOnClickListener(null);
				previousButton.setAlpha(0xff);
				previousButton.setOnClickListener(this);
			} else {
				previousButton.setAlpha(0xff);
				previousButton.setOnClickListener(this);
				nextButton.setAlpha(0xff);
				nextButton.setOnClickListener(this);
			}
			break;

		case R.id.playButton:

			try {
				if (firstPlayer != null && firstPlayer.isPlaying()) {
					firstPlayer.pause();
					firstPlayButton.setTag("pause");

					firstPlayButton.setImageDrawable(getResources()
							.getDrawable(2130837646));

				} else {

					// Same reload rule as the tutorial button, using firstNeedsPrepare and
					// followVideoUrl. Clearing the flag makes the press after this one call
					// start() on the reloaded player.
					if (firstNeedsPrepare) {
						firstProgressFrame.setVisibility(View.VISIBLE);
						firstPlaybackPosition = app.getVideoPosition();
						new VideoLoadTask(this, firstPlayer, firstSurface,
								app.getVideoPosition(), false)
								.execute(new String[] { followVideoUrl });
						firstNeedsPrepare = false;
					} else
						firstPlayer.start();

					firstPlayButton.setTag("play");
					firstPlayButton.setImageDrawable(getResources()
							.getDrawable(2130837645));
				}
			} catch (Exception e) {
				// As above for the first video: any failure, including a missing player, rebuilds
				// the player and loads followVideoUrl from app.getVideoPosition.
				e.printStackTrace();
				firstPlayButton.setImageDrawable(getResources().getDrawable(
						2130837645));
				if (firstPlayer != null)
					firstPlayer.release();
				firstPlayer = new MediaPlayer();
				firstPlayer
						.setOnCompletionListener(new PlaybackCompletionListener(
								this));
				firstProgressFrame.setVisibility(View.VISIBLE);
				firstPlaybackPosition = app.getVideoPosition();
				new VideoLoadTask(this, firstPlayer, firstSurface,
						app.getVideoPosition(), false)
						.execute(new String[] { followVideoUrl });
			}
			break;

		case R.id.aboutOverlayFullScreenButton:

			Intent intent3 = null;
			try {
				// If firstPlayer is null or in a bad state, this throws. videoPlaying then becomes
				// false and the stored position keeps its earlier value.
				app.setVideoPosition(firstPlayer.getCurrentPosition());
				app.setVideoPlaying(firstPlayer.isPlaying());
			} catch (Exception e) {
				e.printStackTrace();
				app.setVideoPlaying(false);
			} finally {

				// The first video's full-screen path runs ReleasePlayerTask, the task that the
				// tutorial online button also starts.
				new ReleasePlayerTask(this).execute();
			}
			firstPlayButton.setImageDrawable(getResources().getDrawable(
					2130837646));
			intent3 = new Intent();
			intent3.setClass(this, PDMediaPlayerActivity.class);
			intent3.putExtra("url", followVideoUrl);
			intent3.putExtra("online", true);
			startActivity(intent3);
			break;

		// Each page button passes its page number from 1 to 5; set 0 is reached only through the
		// history.
		case R.id.pageTwoButton:
			showPage(2);
			break;

		case R.id.pageOneButton:
			showPage(1);
			break;

		case R.id.pageFiveButton:
			showPage(5);
			break;

		case R.id.pageFourButton:
			showPage(4);
			break;

		case R.id.pageThreeButton:
			showPage(3);
			break;
		}
	}

	/**
	 * Static entry point that lets outside classes reach the private, synchronized
	 * configurePlayer.
	 */
	public static void preparePlayer(
			PDAboutFragmentActivity pdAboutFragmentActivity,
			MediaPlayer mediaplayer, SurfaceView surfaceview,
			String s, boolean flag) {

		pdAboutFragmentActivity.configurePlayer(mediaplayer, surfaceview, s,
				flag);
	}

	// flag selects the tutorial player's listeners instead of the first video's
	private synchronized void configurePlayer(MediaPlayer mediaplayer,
			SurfaceView surfaceview, String s, boolean flag) {
		// Synchronized on the activity, so two callers cannot configure players at the same time.
		// flag picks which set of listener classes is attached.
		try {
			if (mediaplayer == null)
				mediaplayer = new MediaPlayer();
			// reset returns the player to the idle state, which setDataSource requires even for a
			// player that has already played something.
			mediaplayer.reset();
			mediaplayer.setDataSource(s);
			mediaplayer.setDisplay(surfaceview.getHolder());
			// prepareAsync returns at once; the prepared listener attached below is the one
			// notified when preparation finishes.
			mediaplayer.prepareAsync();
			mediaplayer.setAudioStreamType(3);
			// With flag true, the player gets the Preview listeners, including the completion
			// listener the tutorial paths attach. With flag false, it gets the listeners the first
			// video's paths attach.
			if (flag) {
				mediaplayer.setOnPreparedListener(new PreviewPreparedListener(
						this));
				mediaplayer
						.setOnCompletionListener(new PreviewCompletionListener(
								this));
				mediaplayer.setOnErrorListener(new PreviewErrorListener(this));
				mediaplayer.setOnBufferingUpdateListener(new BufferingListener(
						this));
			} else {
				mediaplayer
						.setOnPreparedListener(new PlayerPreparedListener(this));
				mediaplayer
						.setOnCompletionListener(new PlaybackCompletionListener(
								this));
				mediaplayer.setOnErrorListener(new PlaybackErrorListener(this));
				mediaplayer
						.setOnBufferingUpdateListener(new PlaybackStateListener(
								this));
			}
			// Keeps the screen on through the display holder while this player plays.
			mediaplayer.setScreenOnWhilePlaying(true);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}

	protected void onStart() {
		super.onStart();
		// Reports the start to the registry from getInstance(this); onStop reports the matching
		// stop, so the two calls stay paired across the visible lifetime.
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}

	/**
	 * Key codes other than the one consumed below go to the default Activity handling.
	 */
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		switch (i) {
		default:
			break;

		case 4: // '\004'
			// The back key is consumed here
			return true;
		}
		return super.onKeyDown(i, keyevent);
	}

}
