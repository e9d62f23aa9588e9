/*
 * Runs the study detail screen. onCreate wires the views, the app-wide back and next buttons, and
 * billing setup; onClick routes the play, sample, buy and back taps. The trailer's MediaPlayer is
 * shared with helper classes through a public field and static accessors: message 0 to the
 * VideoPlayerHandler carries a url to prepare, and message 3 is sent every 100 ms from the resume
 * timer while the trailer plays. The static open methods stop and release the trailer through
 * clearPlaybackState before they start the next screen in the group.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.Product;
import com.mivenor.purposedriven.billing.util.IabHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityRegistry;
import unnamed.ActivityResultListener;
import unnamed.BillingSetupListener;
import unnamed.CancelDownloadClickListener;
import unnamed.CancelTaskClickListener;
import unnamed.ConfirmActionClickListener;
import unnamed.DescriptionLoader;
import unnamed.DismissDialogClickListener;
import unnamed.DownloadDao;
import unnamed.DownloadRunnable;
import unnamed.FileDownloader;
import unnamed.InventoryQueryListener;
import unnamed.MediaPlayTask;
import unnamed.PerformActionClickListener;
import unnamed.PlayPauseSpan;
import unnamed.PreDrawSizer;
import unnamed.PurchaseFinishedListener;
import unnamed.ReleasePlayerRunnable;
import unnamed.ResumePlaybackClickListener;
import unnamed.SetEnabledClickListener;
import unnamed.SetFlagClickListener;
import unnamed.VideoPlayerHandler;
import unnamed.VideoPreparedListener;
import unnamed.VideoTouchBlocker;
import unnamed.ViewTouchBlocker;
import unnamed.VolumeSeekListener;

/**
 * The study detail screen, a child of the My Studies group: the study's descriptions, its trailer
 * video, the sample chapter, the purchase and download of the full chapter, and the links to the
 * click-here pages.
 */
public class PDMyStudiesDetailFragment extends Activity implements View.OnClickListener, ActivityResultListener {

	/**
	 * Created in onCreate and disposed in onDestroy; it is public like inventoryListener so code
	 * outside the class can reach it.
	 */
	public IabHelper helper;
	public IabHelper.QueryInventoryFinishedListener inventoryListener;
	/**
	 * Stays null until playVideoWith runs, and loadContent sets it back to null. Most uses check
	 * for null and catch IllegalStateException, which isPlaying throws once the player is
	 * released.
	 */
	public MediaPlayer mediaPlayer;

	private IabHelper.OnIabPurchaseFinishedListener purchaseListener;
	private PDApplication app;
	private Product product;
	private Handler handler;
	private Timer progressTimer;
	private AudioManager audioManager;
	private WebView pageWebView;
	private WebView aboutWebView;
	private SurfaceView videoSurface;
	private SurfaceHolder surfaceHolder;
	private ImageView trailerImage;
	private FrameLayout loadingLayout;
	private ImageButton playButton;
	private ImageButton buyButton;
	private ImageButton sampleButton;
	private SeekBar progressBar;
	private ProgressBar downloadProgress;
	private TextView currentTimeLabel;
	private TextView durationLabel;
	private SeekBar volumeBar;
	/**
	 * The MediaPlayTask from the latest play tap. A FINISHED status lets onClick resume the
	 * existing player instead of loading again.
	 */
	private AsyncTask loadTask;
	private DownloadDao downloadDao;
	private FileDownloader downloader;
	private Integer resultCode = 0;
	/**
	 * Playback position in milliseconds, saved in onPause and reset to 0 by clearPlaybackState.
	 */
	private int savedPosition;
	private int surfaceWidth;
	private int surfaceHeight;
	private int duration;
	private int originalHeight;
	private int originalWidth;
	private boolean firstLaunch = true;
	private boolean leaving = false;
	/**
	 * The study counts as owned when purchased or billingChecked is true; the buy button and
	 * checkPurchaseAndOpen both test the pair.
	 */
	private boolean purchased = false;
	private boolean buyingInProgress = false;
	private boolean billingChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_my_studies_detail);
		app = (PDApplication) getApplication();
		// The intent extra comes first, then the app's current product, then its default. The
		// result becomes the app's current product.
		product = (Product) getIntent().getSerializableExtra("product");
		if (product == null)
			product = app.getCurrentProduct() != null ? app.getCurrentProduct() : app.getDefaultProduct();
		app.setCurrentProduct(product);
		// Made before the description loader is posted and before the resume timer uses it. It is
		// also registered with the app so other code can send it messages.
		handler = new VideoPlayerHandler(this);
		app.setStudyDetailHandler(handler);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		videoSurface = (SurfaceView) findViewById(R.id.detail_video_surface);
		surfaceHolder = videoSurface.getHolder();
		videoSurface.setOnTouchListener(new VideoTouchBlocker(this));
		trailerImage = (ImageView) findViewById(R.id.detail_trailer_image);
		trailerImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizer(this));
		loadingLayout = (FrameLayout) findViewById(R.id.detail_loading);
		loadingLayout.setOnTouchListener(new ViewTouchBlocker(this));
		playButton = (ImageButton) findViewById(R.id.detail_play_button);
		playButton.setOnClickListener(this);
		progressBar = (SeekBar) findViewById(R.id.detail_seek_bar);
		currentTimeLabel = (TextView) findViewById(R.id.detail_time);
		durationLabel = (TextView) findViewById(R.id.detail_duration);
		volumeBar = (SeekBar) findViewById(R.id.detail_volume_bar);
		// The volume bar's range matches the music stream's maximum, and it starts at the stream's
		// current level.
		volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		buyButton = (ImageButton) findViewById(R.id.detail_buy_button);
		buyButton.setOnClickListener(this);
		downloadProgress = (ProgressBar) findViewById(R.id.detail_download_progress);
		sampleButton = (ImageButton) findViewById(R.id.detail_sample_button);
		sampleButton.setOnClickListener(this);
		TextView clickHere = (TextView) findViewById(R.id.detail_click_here);
		SpannableString link = new SpannableString(clickHere.getText());
		// The span covers the whole label text, so a tap anywhere on it runs PlayPauseSpan.
		link.setSpan(new PlayPauseSpan(this), 0, link.length(), 0);
		clickHere.setText(link);
		clickHere.setMovementMethod(LinkMovementMethod.getInstance());
		// Posted rather than called, so the descriptions load after onCreate returns.
		handler.post(new DescriptionLoader(this));

		// The back and next buttons belong to the app and are shared between screens. Here back is
		// shown and its taps reach onClick; next is hidden with alpha 0 and loses its listener so
		// it cannot act.
		ImageButton backButton = app.getPrevButton();
		backButton.setAlpha(255);
		backButton.setOnClickListener(this);
		app.getNextButton().setAlpha(0);
		app.getNextButton().setOnClickListener(null);

		helper = new IabHelper(this);
		inventoryListener = new InventoryQueryListener(this);
		purchaseListener = new PurchaseFinishedListener(this);
		// Setup finishes asynchronously and reports to BillingSetupListener.
		helper.startSetup(new BillingSetupListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		app.setRunning(true);
		// A new Timer is needed on each resume, because onPause cancels the old one and a
		// cancelled Timer cannot schedule again.
		progressTimer = new Timer();
		progressTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					// Runs on the timer thread every 100 ms with no initial delay; message 3 goes
					// only while the trailer plays.
					if (mediaPlayer != null && mediaPlayer.isPlaying())
						handler.sendEmptyMessage(3);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}, 0, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the progress messages while the screen is paused.
		progressTimer.cancel();
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				// The position is read before pausing so playback can continue from the same
				// point.
				savedPosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.pause();
				playButton.setImageResource(R.drawable.play);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// The player is released 100 ms later through the handler.
		handler.postDelayed(new ReleasePlayerRunnable(this), 100L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (helper != null)
			helper.dispose();
	}

	@Override
	public void onClick(View view) {
		// Read once before the switch, so every case sees the playing state as it was at the tap.
		boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
		switch (view.getId()) {
		case R.id.detail_play_button:
			if (playing) {
				mediaPlayer.pause();
				app.setVideoPlaying(false);
				playButton.setImageResource(R.drawable.play);
			} else if (mediaPlayer != null && loadTask != null && loadTask.getStatus() == AsyncTask.Status.FINISHED
					&& videoSurface.getVisibility() == View.VISIBLE) {
				mediaPlayer.start();
				app.setVideoPlaying(true);
				playButton.setImageResource(R.drawable.pause);
			} else if (app.isNetworkAvailable()) {
				trailerImage.setVisibility(View.GONE);
				videoSurface.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				playButton.setEnabled(false);
				playButton.setImageResource(R.drawable.pause);
				// While loading, the button is disabled and already shows pause. The current
				// player may be null, in which case playVideoWith makes a new one.
				loadTask = new MediaPlayTask(this, mediaPlayer, videoSurface).execute(new String[] { getVideoUrl(product.getSummaryvideo()) });
			} else {
				showMessage("No network!");
			}
			break;
		case R.id.detail_sample_button:
			if (playing)
				pausePlaybackAndConfirm(this, new SetEnabledClickListener(this, true));
			else
				openSampleFor(this, true);
			break;
		case R.id.detail_buy_button:
			// Owned with the chapter folder present opens the chapter, after a confirmation if
			// playing. Example: purchased false, billingChecked true, folder exists, not playing,
			// so openChapterFor(this, false) runs. A playing trailer otherwise asks first;
			// anything else goes to checkPurchaseAndOpen.
			if ((purchased || billingChecked) && getPdfDirectory(this).exists()) {
				if (playing)
					pausePlaybackAndConfirm(this, new SetFlagClickListener(this, false));
				else
					openChapterFor(this, false);
			} else if (playing) {
				pausePlaybackAndConfirm(this, new CancelDownloadClickListener(this));
			} else {
				checkPurchaseAndOpen();
			}
			break;
		case R.id.button_prev:
			if (playing) {
				pausePlaybackAndConfirm(this, new PerformActionClickListener(this));
			} else if (downloader != null && downloader.downloading) {
				new AlertDialog.Builder(dialogContext()).setMessage("The download is not finished. Leave this study?")
						.setPositiveButton(R.string.Continue, new ConfirmActionClickListener(this))
						.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this)).show();
			} else {
				returnToStudiesFor(this);
			}
			break;
		}
	}

	/**
	 * The purchase check: an owned study opens its downloaded chapter or downloads it; any other
	 * goes through the store's purchase flow.
	 */
	public void checkPurchaseAndOpen() {
		// While a purchase is in progress, it only shows a message.
		if (buyingInProgress) {
			showMessage("In-app billing is not available.");
		} else if (purchased || billingChecked) {
			if (getPdfDirectory(this).exists()) {
				openChapterFor(this, false);
			} else {
				// An owned study without its folder swaps the buy button for the progress bar and
				// downloads the zip.
				hideBuyButton();
				downloadAfterPurchase(getZipUrl(this));
			}
		} else {
			// The purchase id is used as the store sku, and the result goes to purchaseListener.
			helper.launchPurchaseFlow(getProductSku(this), purchaseListener);
		}
	}

	public void downloadAfterPurchase(String url) {
		// The shared download folder on external storage, the parent of the folder getPdfDirectory
		// returns.
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven");
		downloadProgress.setProgress(0);
		downloadProgress.setVisibility(View.VISIBLE);
		// The download runs on its own thread so the main thread stays free.
		new Thread(new DownloadRunnable(this, url, folder)).start();
	}

	public void hideBuyButton() {
		buyButton.setVisibility(View.GONE);
		downloadProgress.setVisibility(View.VISIBLE);
	}

	public void showDownloadedState() {
		downloadProgress.setVisibility(View.GONE);
		buyButton.setImageResource(R.drawable.detail_read);
		buyButton.setVisibility(View.VISIBLE);
	}

	/** The buy button as the purchase state stands: read, download or buy. */
	public void updateBuyButton() {
		// Example: owned with no folder yet shows the download image; not owned shows buy.
		if (purchased || billingChecked) {
			if (getPdfDirectory(this).exists())
				showDownloadedState();
			else
				buyButton.setImageResource(R.drawable.detail_download);
		} else {
			buyButton.setImageResource(R.drawable.detail_buy);
		}
	}

	/** Stops the trailer; runs off the main thread. */
	public void loadContent() {
		// Stops and releases the player; the field is cleared and the playing flag reset even when
		// stop throws.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		mediaPlayer = null;
		app.setVideoPlaying(false);
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(dialogContext()).setTitle(product.getTitle()).setMessage(message)
				.setPositiveButton("OK", new DismissDialogClickListener(this)).show();
	}

	public void showMessage(String message) {
		new AlertDialog.Builder(dialogContext()).setMessage(message)
				.setPositiveButton("OK", new DismissDialogClickListener(this)).show();
	}

	private Activity dialogContext() {
		// Dialogs are built on the parent activity when this screen runs inside one, otherwise on
		// this screen.
		return getParent() != null ? getParent() : this;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		logInfo("onResult(" + requestCode + "," + resultCode + ")");
	}

	private static String getVideoUrl(String name) {
		return "http://media.example/PurposeDriven/videos_android/" + name + ".mp4";
	}

	private static void startInGroup(PDMyStudiesDetailFragment fragment, Intent intent, String id) {
		// Clears the activities above any existing one under this id, then makes the group show
		// the new window, replacing this screen's content.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager().startActivity(id, intent);
		PDMyStudiesGroupActivity.currentGroup.setContentView(window.getDecorView());
	}

	/** Asks before leaving a playing trailer: Continue runs the listener, Cancel plays on. */
	public static void pausePlaybackAndConfirm(PDMyStudiesDetailFragment fragment, DialogInterface.OnClickListener listener) {
		// The trailer is paused before the dialog shows, so it stays silent while the question is
		// open.
		try {
			if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying())
				fragment.mediaPlayer.pause();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(fragment.dialogContext()).setMessage(R.string.force_close_video_message)
				.setPositiveButton(R.string.Continue, listener)
				.setNegativeButton(R.string.cancel, new ResumePlaybackClickListener(fragment)).show();
	}

	public static void showFinishDialogFor(PDMyStudiesDetailFragment fragment) {
		pausePlaybackAndConfirm(fragment, new CancelTaskClickListener(fragment));
	}

	/** Opens the study's click-here page: the first study's own page, or the printed and DVD one. */
	public static void openNextActivity(PDMyStudiesDetailFragment fragment) {
		clearPlaybackState(fragment);
		// The first study in the app's list gets its own click-here page; every other study gets
		// the shared one. The page's simple name serves as the group id.
		Product first = (Product) fragment.app.getStudyList().get(0);
		Class page = first.getPurchaseID().equals(fragment.product.getPurchaseID())
				? PDMyStudiesFirstItemClickHereActivity.class : PDMyStudiesClickHereActivity.class;
		Intent intent = new Intent(fragment, page);
		intent.putExtra("product", fragment.product);
		startInGroup(fragment, intent, page.getSimpleName());
	}

	public static void openSampleFor(PDMyStudiesDetailFragment fragment, boolean sampleFlag) {
		clearPlaybackState(fragment);
		Intent intent = new Intent(fragment, PDSampleChapterActivity.class);
		intent.putExtra("product", fragment.product);
		intent.putExtra("sampleFlag", sampleFlag);
		// Marked incomplete, unlike openChapterFor, which also passes the file as the intent's
		// data.
		intent.putExtra("complete", false);
		startInGroup(fragment, intent, "PDSampleChapterActivity");
	}

	/** Opens the downloaded full chapter. */
	public static void openChapterFor(PDMyStudiesDetailFragment fragment, boolean sampleFlag) {
		clearPlaybackState(fragment);
		String name = getPdfName(fragment);
		// Example: a pdf name of "Chapter1.pdf" gives folder Chapter1 under the storage folder,
		// and the file Chapter1/Chapter1.pdf inside it.
		File pdf = new File(getPdfDirectory(fragment), name + File.separator + name + ".pdf");
		// Parsing an absolute path gives a uri with no scheme, holding only the path.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf.getAbsolutePath()), fragment, PDSampleChapterActivity.class);
		intent.putExtra("product", fragment.product);
		intent.putExtra("sampleFlag", sampleFlag);
		intent.putExtra("complete", true);
		startInGroup(fragment, intent, "PDSampleChapterActivity");
	}

	public static void confirmLeaveFor(PDMyStudiesDetailFragment fragment) {
		clearPlaybackState(fragment);
		returnToStudiesFor(fragment);
	}

	public static void returnToStudiesFor(PDMyStudiesDetailFragment fragment) {
		fragment.app.getMyStudiesHandler().sendEmptyMessage(0);
	}

	/** Stops and releases the trailer and shows its image again. */
	public static void clearPlaybackState(PDMyStudiesDetailFragment fragment) {
		// An unfinished load is cancelled with interruption before the player is released. The
		// surface then gives way to the trailer image and the play button is re-enabled.
		if (fragment.loadTask != null && fragment.loadTask.getStatus() != AsyncTask.Status.FINISHED)
			fragment.loadTask.cancel(true);
		fragment.loadContent();
		fragment.savedPosition = 0;
		fragment.videoSurface.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.trailerImage.setVisibility(View.VISIBLE);
		fragment.playButton.setEnabled(true);
		fragment.playButton.setImageResource(R.drawable.play);
	}

	/** Runs on the load task's thread: the main thread prepares the url (message 0). */
	public static void playVideoWith(PDMyStudiesDetailFragment fragment, MediaPlayer player, SurfaceView surface, String url) {
		// The field is set before the message is sent, so the receiver finds the player in place.
		fragment.mediaPlayer = player != null ? player : new MediaPlayer();
		fragment.handler.sendMessage(fragment.handler.obtainMessage(0, url));
	}

	public static void prepareVideo(PDMyStudiesDetailFragment fragment, String url) throws Exception {
		MediaPlayer player = fragment.mediaPlayer;
		// Reset returns a reused player to the idle state, the only state in which setDataSource
		// is allowed.
		player.reset();
		player.setDataSource(url);
		player.setDisplay(fragment.surfaceHolder);
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(new VideoPreparedListener(fragment));
		player.setScreenOnWhilePlaying(true);
		// Returns at once; VideoPreparedListener runs once the stream is ready.
		player.prepareAsync();
	}

	/** The trailer has started: leaving through a tab asks first. */
	public static void markFinishRequested(PDMyStudiesDetailFragment fragment) {
		// The app's playing flag follows the player's actual state.
		fragment.app.setVideoPlaying(fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying());
	}

	public static void logInfo(String message) {
		Log.i("PDMyStudiesDetail", message);
	}

	public static PDApplication getApp(PDMyStudiesDetailFragment fragment) {
		return fragment.app;
	}

	public static Product getProduct(PDMyStudiesDetailFragment fragment) {
		return fragment.product;
	}

	public static String getProductSku(PDMyStudiesDetailFragment fragment) {
		return fragment.product.getPurchaseID();
	}

	public static String getScreenSize(PDMyStudiesDetailFragment fragment) {
		return fragment.getString(R.string.text_size_setting);
	}

	public static String getPdfName(PDMyStudiesDetailFragment fragment) {
		// Splits on a literal dot and keeps the first part, for example "Chapter1.pdf" becomes
		// "Chapter1" and "a.b.pdf" becomes "a". A name without a dot is kept whole.
		return fragment.product.getPdfname().split("\\.")[0];
	}

	public static File getPdfDirectory(PDMyStudiesDetailFragment fragment) {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PurposeDriven"
				+ File.separator + getPdfName(fragment));
	}

	public static String getZipUrl(PDMyStudiesDetailFragment fragment) {
		// The server url, a slash, the pdf name and ".zip".
		return PDApplication.serverUrl() + "/" + getPdfName(fragment) + ".zip";
	}

	public static WebView getPageWebView(PDMyStudiesDetailFragment fragment) {
		return fragment.pageWebView;
	}

	public static void setPageWebView(PDMyStudiesDetailFragment fragment, WebView webView) {
		fragment.pageWebView = webView;
	}

	public static WebView getAboutWebView(PDMyStudiesDetailFragment fragment) {
		return fragment.aboutWebView;
	}

	public static void setAboutWebView(PDMyStudiesDetailFragment fragment, WebView webView) {
		fragment.aboutWebView = webView;
	}

	public static SurfaceView getVideoSurface(PDMyStudiesDetailFragment fragment) {
		return fragment.videoSurface;
	}

	public static SurfaceHolder getSurfaceHolder(PDMyStudiesDetailFragment fragment) {
		return fragment.surfaceHolder;
	}

	public static ImageView getTrailerImage(PDMyStudiesDetailFragment fragment) {
		return fragment.trailerImage;
	}

	public static FrameLayout getLoadingLayout(PDMyStudiesDetailFragment fragment) {
		return fragment.loadingLayout;
	}

	public static ImageButton getPlayButton(PDMyStudiesDetailFragment fragment) {
		return fragment.playButton;
	}

	public static ImageButton getBuyButton(PDMyStudiesDetailFragment fragment) {
		return fragment.buyButton;
	}

	public static SeekBar getProgressBar(PDMyStudiesDetailFragment fragment) {
		return fragment.progressBar;
	}

	public static ProgressBar getDownloadProgress(PDMyStudiesDetailFragment fragment) {
		return fragment.downloadProgress;
	}

	public static TextView getCurrentTimeLabel(PDMyStudiesDetailFragment fragment) {
		return fragment.currentTimeLabel;
	}

	public static TextView getDurationLabel(PDMyStudiesDetailFragment fragment) {
		return fragment.durationLabel;
	}

	public static SeekBar getVolumeBar(PDMyStudiesDetailFragment fragment) {
		return fragment.volumeBar;
	}

	public static AudioManager getAudioManager(PDMyStudiesDetailFragment fragment) {
		return fragment.audioManager;
	}

	public static Handler getHandler(PDMyStudiesDetailFragment fragment) {
		return fragment.handler;
	}

	public static AsyncTask getLoadTask(PDMyStudiesDetailFragment fragment) {
		return fragment.loadTask;
	}

	/**
	 * Returns the DownloadDao field; getPlaybackController returns the FileDownloader.
	 */
	public static DownloadDao getDownloader(PDMyStudiesDetailFragment fragment) {
		return fragment.downloadDao;
	}

	public static void setDownloadDao(PDMyStudiesDetailFragment fragment, DownloadDao dao) {
		fragment.downloadDao = dao;
	}

	public static FileDownloader getPlaybackController(PDMyStudiesDetailFragment fragment) {
		return fragment.downloader;
	}

	public static void setDownloader(PDMyStudiesDetailFragment fragment, FileDownloader downloader) {
		fragment.downloader = downloader;
	}

	public static Integer getResultCode(PDMyStudiesDetailFragment fragment) {
		return fragment.resultCode;
	}

	public static void setResultCode(PDMyStudiesDetailFragment fragment, Integer resultCode) {
		fragment.resultCode = resultCode;
	}

	public static int getSavedPosition(PDMyStudiesDetailFragment fragment) {
		return fragment.savedPosition;
	}

	public static void setSavedPosition(PDMyStudiesDetailFragment fragment, int position) {
		fragment.savedPosition = position;
	}

	public static int getSurfaceWidth(PDMyStudiesDetailFragment fragment) {
		return fragment.surfaceWidth;
	}

	public static void setSurfaceWidth(PDMyStudiesDetailFragment fragment, int width) {
		fragment.surfaceWidth = width;
	}

	public static int getSurfaceHeight(PDMyStudiesDetailFragment fragment) {
		return fragment.surfaceHeight;
	}

	public static void setSurfaceHeight(PDMyStudiesDetailFragment fragment, int height) {
		fragment.surfaceHeight = height;
	}

	/** The trailer's duration, in milliseconds and then in seconds, as VideoPlayerHandler keeps it. */
	public static int getDuration(PDMyStudiesDetailFragment fragment) {
		return fragment.duration;
	}

	public static void setDuration(PDMyStudiesDetailFragment fragment, int value) {
		fragment.duration = value;
	}

	public static void setOriginalHeight(PDMyStudiesDetailFragment fragment, int height) {
		fragment.originalHeight = height;
	}

	public static void setOriginalWidth(PDMyStudiesDetailFragment fragment, int width) {
		fragment.originalWidth = width;
	}

	/**
	 * Starts true and is cleared only through clearFirstLaunch.
	 */
	public static boolean isFirstLaunch(PDMyStudiesDetailFragment fragment) {
		return fragment.firstLaunch;
	}

	public static void clearFirstLaunch(PDMyStudiesDetailFragment fragment) {
		fragment.firstLaunch = false;
	}

	public static boolean isLeaving(PDMyStudiesDetailFragment fragment) {
		return fragment.leaving;
	}

	public static void setLeaving(PDMyStudiesDetailFragment fragment, boolean leaving) {
		fragment.leaving = leaving;
	}

	public static boolean isPurchased(PDMyStudiesDetailFragment fragment) {
		return fragment.purchased;
	}

	/**
	 * Only ever sets the flag to true; nothing in this class clears it.
	 */
	public static void markPurchased(PDMyStudiesDetailFragment fragment) {
		fragment.purchased = true;
	}

	public static void setBuyingInProgress(PDMyStudiesDetailFragment fragment, boolean inProgress) {
		fragment.buyingInProgress = inProgress;
	}

	public static boolean isBillingChecked(PDMyStudiesDetailFragment fragment) {
		return fragment.billingChecked;
	}

	public static void setBillingChecked(PDMyStudiesDetailFragment fragment, boolean checked) {
		fragment.billingChecked = checked;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The registry is told when this screen starts and stops.
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The system back key is consumed, so leaving goes through the back button handled in
		// onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
