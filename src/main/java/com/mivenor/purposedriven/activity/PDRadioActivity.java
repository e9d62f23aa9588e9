/*
 * Hosts a radio page in a WebView with JavaScript enabled, loading it only when the application
 * reports Wi-Fi. Otherwise it shows a toast and sets loadPending, so onResume tries again. openUrl
 * hands any URL to another app through a VIEW intent.
 */
package com.mivenor.purposedriven.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;

import unnamed.ActivityRegistry;
import unnamed.RadioWebViewClient;

@SuppressLint({ "SetJavaScriptEnabled" })
public class PDRadioActivity extends Activity {
	private WebView webView;
	private PDApplication app;
	// True after a load was skipped for lack of Wi-Fi; cleared once loadUrl is called.
	private boolean loadPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radio_view);
		this.app = ((PDApplication) getApplication());

		this.webView = ((WebView) findViewById(R.id.radio_view_webview));
		this.webView.getSettings().setJavaScriptEnabled(true);
		// The client receives the activity so it can call back into it, for example through
		// openUrl.
		this.webView.setWebViewClient(new RadioWebViewClient(this));

		loadRadioPage();
	}

	private void loadRadioPage() {
		if (this.app.isWifiConnected()) {
			this.webView.loadUrl("http://radio.example/listen/listen-online");
			this.loadPending = false;
		} else {
			this.loadPending = true;
			Toast.makeText(this, R.string.no_wifi_instructions, Toast.LENGTH_SHORT)
					.show();
		}
	}

	// The string is parsed as a Uri, and the system picks the app that opens it.
	public final void openUrl(String paramString) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(paramString));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The running flag is set on each resume, before any pending load.
		this.app.setRunning(true);

		if (this.loadPending)
			loadRadioPage();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop()
  {
    super.onStop();
    ActivityRegistry.getInstance(this).activityStop();
  }

	// The back key is swallowed on this screen.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == 4)
			result = true;
		else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
}
