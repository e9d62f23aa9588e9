/*
 * Shows the web page named in the "Link" extra in a WebView with JavaScript on and an
 * OrderWebViewClient, plus a back button that closes the screen. For layout codes 4 and 5 the root
 * layout is resized to full width and the dp_64 height. Both the back button and the back key
 * finish the activity, and onDestroy releases the WebView.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mivenor.purposedriven.R;

import unnamed.ActivityRegistry;
import unnamed.OrderWebViewClient;

public class PDOrderWebViewActivity extends Activity implements View.OnClickListener {
	
	private WebView webView;
	private ImageButton backButton;
	private LinearLayout rootLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_web_view_activity);
		
		String link = getIntent().getStringExtra("Link");
		
		rootLayout = (LinearLayout)findViewById(R.id.web_root_layout);
		
		String layoutCode = getResources().getString(R.string.pdd_layout_code);
		if(layoutCode.equals("5")
				|| layoutCode.equals("4")){
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
					(int)getResources().getDimension(R.dimen.dp_64));
			rootLayout.setLayoutParams(param);
		}
		
		backButton = (ImageButton)findViewById(R.id.browser_back_button);
		backButton.setOnClickListener(this);
		webView = (WebView)findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(link);
		webView.setWebViewClient(new OrderWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		// Any click closes the screen, because the back button is the only view given this
		// listener.
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the activity's own teardown, the WebView is stopped, its drawing cache is dropped
		// and the view is destroyed, so it must not be touched afterwards.
		webView.stopLoading();
		webView.destroyDrawingCache();
		webView.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike the My Studies screens, the back key finishes this activity and is still
			// passed on to the default handling.
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
