package com.mivenor.purposedriven.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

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

	/** The main screen's shared views, as PDMainActivity hands them to the app. */
	public void prepareMainViews() {
		PDApplication app = (PDApplication) RuntimeEnvironment.getApplication();
		app.setBannerFrame(new FrameLayout(app));
		app.setSummaryFrame(new FrameLayout(app));
		ImageButton prev = new ImageButton(app);
		prev.setId(R.id.button_prev);
		ImageButton next = new ImageButton(app);
		next.setId(R.id.button_next);
		app.setPrevButton(prev);
		app.setNextButton(next);
	}
}
