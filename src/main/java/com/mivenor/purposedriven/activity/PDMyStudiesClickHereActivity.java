/*
 * Shows one product's printed and DVD editions side by side, each with a title, an HTML
 * description, a price, a cover image and a store button, under a banner. onCreate reads the
 * Product from the "product" intent extra, which whoever starts this screen must supply, and
 * styles the descriptions by the pdd_layout_code string resource. getBitmapUrls picks the banner
 * and the two covers from the product's banner name and returns them in a fixed order that
 * onCreate reads by index. onClick opens an edition's store link in PDOrderWebViewActivity, or the
 * shared previous button puts the detail screen back into the group container.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.Product;

import java.util.ArrayList;

import unnamed.ActivityRegistry;
import unnamed.AssetBitmapHelper;

public class PDMyStudiesClickHereActivity extends Activity implements View.OnClickListener {
	
	private PDApplication application;
	/**
	 * Layout code read from resources; it chooses the description font size and the flag passed to
	 * the banner loader.
	 */
	private String layoutCode;
	private Product product;
	private ImageButton printedStoreButton;
	private ImageButton dvdStoreButton;
	private ImageButton detailButton;
	private ImageButton hiddenButton;
	private ImageView dvdCoverView;
	private ImageView printedCoverView;
	private ImageView bannerView;
	private TextView dvdTitleView;
	private TextView printedTitleView;
	private TextView dvdPriceView;
	private TextView printedPriceView;
	private WebView dvdDescWebView;
	private WebView printedDescWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_my_studies_click_here_activity);
		
		layoutCode = getResources().getString(R.string.pdd_layout_code);
		application = (PDApplication)getApplication();
		product = (Product)getIntent().getSerializableExtra("product");
		bannerView = (ImageView)findViewById(R.id.click_here_banner);
		printedTitleView = (TextView)findViewById(R.id.click_here_printed_title);
		dvdTitleView = (TextView)findViewById(R.id.click_here_dvd_title);
		printedDescWebView = (WebView)findViewById(R.id.click_here_printed_description_web);
		dvdDescWebView = (WebView)findViewById(R.id.click_here_dvd_description_web);
		printedPriceView = (TextView)findViewById(R.id.click_here_printed_price);
		dvdPriceView = (TextView)findViewById(R.id.click_here_dvd_price);
		printedStoreButton = (ImageButton)findViewById(R.id.click_here_printed_store_button);
		dvdStoreButton = (ImageButton)findViewById(R.id.click_here_dvd_store_button);
		printedCoverView = (ImageView)findViewById(R.id.click_here_printed_cover);
		dvdCoverView = (ImageView)findViewById(R.id.click_here_dvd_cover);
		
		printedTitleView.setText(product.getPrintedTitle());
		dvdTitleView.setText(product.getDvdTitle());
		
		String pTemplate = "";
		String dTemplate = "";
		
		// Codes 0 and 1 get xx-small text and codes 4 and 5 get large text, both in the same grey,
		// while any other code leaves both templates at their initial value. The product
		// descriptions are inserted into the HTML exactly as stored.
		if(layoutCode.equals("0")
				|| layoutCode.equals("1")){
			pTemplate = "<div style='font-size:xx-small;color:#8A8C8E'>" + product.getPrintedDesc() + "</div>";
			dTemplate = "<div style='font-size:xx-small;color:#8A8C8E'>" + product.getDvdDesc() + "</div>";			
		}else if(layoutCode.equals("5")
				|| layoutCode.equals("4")){
			pTemplate = "<div style='font-size:large;color:#8A8C8E'>" + product.getPrintedDesc() + "</div>";
			dTemplate = "<div style='font-size:large;color:#8A8C8E'>" + product.getDvdDesc() + "</div>";
		}
		
		printedDescWebView.loadDataWithBaseURL(null, pTemplate, "text/html", "UTF-8", null);
		dvdDescWebView.loadDataWithBaseURL(null, dTemplate, "text/html", "UTF-8", null);
		
		// isIpLayout is false only for layout code 5 and true for every other code; otherwise both
		// branches make the same call with the product's banner name.
		ArrayList bitmapArray = null;
		boolean isIpLayout = false;
		if(getResources().getString(R.string.pdd_layout_code).equals("5")){
			isIpLayout = false;
			String productCode = product.getBanner();
			bitmapArray = getBitmapUrls(getResources(), productCode, isIpLayout);
		}else{
			isIpLayout = true;
			String productCode = product.getBanner();
			bitmapArray = getBitmapUrls(getResources(), productCode, isIpLayout);
		}
		
		// Indexes 0, 1 and 2 must match the order in which getBitmapUrls adds the banner, the
		// printed cover and the DVD cover.
		bannerView.setImageBitmap((Bitmap)bitmapArray.get(0));
		printedCoverView.setImageBitmap((Bitmap)bitmapArray.get(1));
		dvdCoverView.setImageBitmap((Bitmap)bitmapArray.get(2));
		printedPriceView.setText(product.getPrintedPrice());
		dvdPriceView.setText(product.getDvdPrice());
		
		printedStoreButton.setOnClickListener(this);
		dvdStoreButton.setOnClickListener(this);
		
		// The shared previous button becomes the way back to the detail screen. The shared next
		// button is hidden with alpha 0 and has its listener removed, so only previous responds on
		// this screen.
		detailButton = application.getPrevButton();
		detailButton.setAlpha(255);
		detailButton.setOnClickListener(this);
		hiddenButton = application.getNextButton();
		hiddenButton.setAlpha(0);
		hiddenButton.setOnClickListener(null);
	}
	
	/**
	 * Maps a banner name to three drawables of one study: the banner, decoded at 320 by 50 with
	 * the given flag, and the printed and DVD covers, decoded with the two-argument loader. For
	 * example, "titleBanner3.png" selects the life set. Any name that matches none of
	 * titleBanner1.png to titleBanner6.png falls through to the last set, so the returned list
	 * always has three entries.
	 */
	private ArrayList getBitmapUrls(Resources rs, String productCode,boolean isIpLayout){
		ArrayList bitMapList = new ArrayList();
		Bitmap banner = null;
		Bitmap pTitleUrl = null;
		Bitmap dTitleUrl = null;
		
		if (productCode.equals("titleBanner1.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_scoring_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_scoring_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_scoring_pd);
		}else if (productCode.equals("titleBanner2.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_discipling_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_discipling_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_discipling_pd);
		}else if (productCode.equals("titleBanner3.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_life_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_life_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_life_pd);
		}else if (productCode.equals("titleBanner4.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_bible_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_bible_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_bible_pd);
		}else if (productCode.equals("titleBanner5.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_churchmovement_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_churchmovement_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_churchmovement_pd);
		}else if (productCode.equals("titleBanner6.png")) {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_highrisk_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_highrisk_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_highrisk_pd);
		}else {
			banner = AssetBitmapHelper.loadBitmap(rs, 320, 50, R.drawable.dpt_bnr_lifesgreatest_pd, isIpLayout);
			pTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_prt_lifesgreatest_pd);
			dTitleUrl = AssetBitmapHelper.loadBitmap(rs, R.drawable.dpt_dvd_lifesgreatest_pd);
		}
		
		// This add order is the contract with onCreate, which reads the entries by position.
		bitMapList.add(banner);
		bitMapList.add(pTitleUrl);
		bitMapList.add(dTitleUrl);
			
		return bitMapList;
	}

	@Override
	public void onClick(View v) {
		// One intent is made per click and filled in by the branch for the pressed button; a view
		// id not listed leaves it unused.
		Intent intent = new Intent();
		switch(v.getId()){
		// Both store buttons start PDOrderWebViewActivity as a separate activity, passing that
		// edition's store link in the "Link" extra, then play the slide_out and hold animations.
		case R.id.click_here_printed_store_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", product.getPrintedStoreLink());
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_dvd_store_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", product.getDvdStoreLink());
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		// Previous restarts the detail screen inside the group's LocalActivityManager with
		// CLEAR_TOP and the same product, then makes its decor view the group's content.
		case R.id.button_prev:
			intent.setClass(this, PDMyStudiesDetailFragment.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("product", product);
			Window window = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager().
					startActivity(PDMyStudiesDetailFragment.class.getSimpleName(), intent);
			View view = window.getDecorView();
			PDMyStudiesGroupActivity.currentGroup.setContentView(view);
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop are reported to the ActivityRegistry instance obtained for this activity.
		ActivityRegistry.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityRegistry.getInstance(this).activityStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and does nothing, so leaving this screen for the detail screen
		// goes only through the shared previous button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
