package com.mivenor.purposedriven.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.mivenor.purposedriven.activity.PDMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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
