package com.mivenor.purposedriven.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDMainActivity;
import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;
import com.mivenor.purposedriven.activity.PDMyStudiesGroupActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * What a screen test needs around the app: the host prepared, the stand-in content server
 * started with the app's setting pointed at it, and the network switched on or off.
 */
public final class Screens {
	public final ContentServer server;

	public Screens() throws Exception {
		Host.prepare();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = new ContentServer(new File("stubs/server/data"));
		System.setProperty("purposedriven.server", server.url());
	}

	public void close() {
		server.stop();
	}

	public void setOnline(boolean online) {
		Context context = RuntimeEnvironment.getApplication();
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED)
				: null);
	}

	/** What the launcher starts: the manifest's MAIN and LAUNCHER activity. */
	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		idle();
		return activity;
	}

	/** The main screen as the app opens it after the welcome screen, its first tab showing. */
	public PDMainActivity startMain() {
		PDMainActivity main = Robolectric.buildActivity(PDMainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Selects the tab (from 0) and returns the screen it shows. */
	public static Activity tab(PDMainActivity main, int index) {
		main.getTabHost().setCurrentTab(index);
		idle();
		return main.getCurrentActivity();
	}

	/** The device's part for a video: the media at url plays for a minute at 320 by 240. */
	public static void registerMedia(String url) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", 320);
			ReflectionHelpers.setField(shadow, "videoHeight", 240);
		});
	}

	/** The device's part: the surface of the view is created. */
	public static void createSurface(SurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}

	/** The device's part: the player reports its buffering. */
	public static void bufferingUpdate(MediaPlayer player) {
		MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		listener.onBufferingUpdate(player, 100);
	}

	/** A tap lifted on the tab's indicator (from 0), as the tab touch listeners see it. */
	public static void touchTab(PDMainActivity main, int index) {
		View indicator = main.getTabHost().getTabWidget().getChildAt(index);
		long now = SystemClock.uptimeMillis();
		indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Taps the study's row (from 0) in the group's study list; returns the detail it opens. */
	public static PDMyStudiesDetailFragment openStudy(PDMyStudiesGroupActivity group, int index) {
		ListView list = (ListView) group.getCurrentActivity().findViewById(R.id.product_list_view);
		list.performItemClick(list.getAdapter().getView(index + 1, null, list), index + 1, index + 1);
		idle();
		return (PDMyStudiesDetailFragment) group.getCurrentActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work finish, running what it posts, until the condition holds or 5 s pass. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		idle();
	}
}
