/*
 * Shows a fixed product page: a hard-coded title and description, a banner, a 250 by 250 product
 * image, two order buttons and four retailer buttons. onCreate reads the "product" extra only so
 * it can hand it back when the shared previous button returns to the detail screen inside
 * PDMyStudiesGroupActivity.currentGroup. Each order or retailer button starts
 * PDOrderWebViewActivity with its own fixed link in the "Link" extra.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.content.Intent;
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

import unnamed.ActivityRegistry;
import unnamed.AssetBitmapHelper;

public class PDMyStudiesFirstItemClickHereActivity extends Activity implements View.OnClickListener {

	private PDApplication application;
	/**
	 * Layout code read from resources; it picks the description font size and the flag passed to
	 * the image loader.
	 */
	private String layoutCode;
	private Product product;
	private ImageButton newBookButton;
	private ImageButton whatOnEarthButton;
	private ImageButton detailButton;
	private ImageButton hiddenButton;
	private ImageButton amazonButton;
	private ImageButton barnesButton;
	private ImageButton itunesButton;
	private ImageButton googlePlayButton;
	private ImageView bannerView;
	private TextView titleView;
	private WebView descWebView;
	private ImageView productImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_my_studies_first_item_click_here_activity);
		
		layoutCode = getResources().getString(R.string.pdd_layout_code);
		application = (PDApplication)getApplication();
		// The product is not shown on this page; it is kept only to pass back to the detail
		// screen.
		product = (Product)getIntent().getSerializableExtra("product");
		bannerView = (ImageView)findViewById(R.id.click_here_banner);
		titleView = (TextView)findViewById(R.id.click_here_title);
		descWebView = (WebView)findViewById(R.id.click_here_description_web);
		newBookButton = (ImageButton)findViewById(R.id.click_here_new_book_order_btn);
		whatOnEarthButton = (ImageButton)findViewById(R.id.click_here_what_on_earth_order_btn);
		productImageView = (ImageView)findViewById(R.id.click_here_product_image);
		
		amazonButton = (ImageButton)findViewById(R.id.click_here_amazon_button);
		barnesButton = (ImageButton)findViewById(R.id.click_here_barnes_button);
		itunesButton = (ImageButton)findViewById(R.id.click_here_itunes_button);
		googlePlayButton = (ImageButton)findViewById(R.id.click_here_google_play_button);
		amazonButton.setOnClickListener(this);
		barnesButton.setOnClickListener(this);
		itunesButton.setOnClickListener(this);
		googlePlayButton.setOnClickListener(this);

		titleView.setText("What on Earth am I Here for? DVD & Study Guide.");
		
		String pTemplate = "";
		
		// Codes 0 and 1 give xx-small centred grey text and codes 4 and 5 give large centred text,
		// while any other code leaves the template at its initial value.
		if(layoutCode.equals("0")
				|| layoutCode.equals("1")){
			pTemplate = "<div style='text-align:center;font-size:xx-small;color:#8A8C8E'>The DVD and printed Study Guide will take your small group on a journey of discovering your life's purpose. All six sessions are included.</div>";		
		}else if(layoutCode.equals("5")
				|| layoutCode.equals("4")){
			pTemplate = "<div style='text-align:center;font-size:large;color:#8A8C8E'>The DVD and printed Study Guide will take your small group on a journey of discovering your life's purpose. All six sessions are included.</div>";
		}
		
		descWebView.loadDataWithBaseURL(null, pTemplate, "text/html", "UTF-8", null);
		Bitmap banner = null;
		Bitmap pTitleUrl = null;
		
		// Both images are decoded with the flag false for layout code 5 and true for any other
		// code. The banner is the same drawable that PDMyStudiesClickHereActivity uses for
		// titleBanner1.png.
		if(getResources().getString(R.string.pdd_layout_code).equals("5")){
			banner = AssetBitmapHelper.loadBitmap(getResources(), 320, 50, R.drawable.dpt_bnr_scoring_pd, false);
			pTitleUrl = AssetBitmapHelper.loadBitmap(getResources(), 250, 250, R.drawable.prt_pdl_pd, false);
		}else{
			banner = AssetBitmapHelper.loadBitmap(getResources(), 320, 50, R.drawable.dpt_bnr_scoring_pd, true);
			pTitleUrl = AssetBitmapHelper.loadBitmap(getResources(), 250, 250, R.drawable.prt_pdl_pd, true);
		}
		
		bannerView.setImageBitmap(banner);
		productImageView.setImageBitmap(pTitleUrl);
		
		newBookButton.setOnClickListener(this);
		whatOnEarthButton.setOnClickListener(this);
		// Previous is made opaque and routed to onClick, while next is hidden with alpha 0 and has
		// no listener, so only previous responds here.
		detailButton = application.getPrevButton();
		detailButton.setAlpha(255);
		detailButton.setOnClickListener(this);
		hiddenButton = application.getNextButton();
		hiddenButton.setAlpha(0);
		hiddenButton.setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		// One intent is made per click and filled in by the matching branch; a view id not listed
		// leaves it unused.
		Intent intent = new Intent();
		switch(v.getId()){
		// Going back restarts the detail screen in the group with CLEAR_TOP and the product
		// received in onCreate, then shows its decor view as the group's content.
		case R.id.button_prev:
			intent.setClass(this, PDMyStudiesDetailFragment.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("product", product);
			Window window = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager().
					startActivity(PDMyStudiesDetailFragment.class.getSimpleName(), intent);
			View view = window.getDecorView();
			PDMyStudiesGroupActivity.currentGroup.setContentView(view);
			break;
		// Every other case starts the order web view as a separate activity with a fixed link and
		// the slide_out and hold animations; only the link differs between these cases.
		case R.id.click_here_new_book_order_btn:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "http://www.store.example/new-purpose-driven-life-book");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_what_on_earth_order_btn:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "http://www.store.example/what-on-earth-am-i-here-for");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_amazon_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "http://www.amazon.com/The-Purpose-Driven-Life-ebook/dp/B008EGV4BQ/ref=pd_rhf_se_p_t_4");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_barnes_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "http://www.barnesandnoble.com/w/purpose-driven-life-rick-warren/1100162099?ean=9780310329060");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_itunes_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "https://itunes.apple.com/us/book/the-purpose-driven-life/id539599009?mt=11");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		case R.id.click_here_google_play_button:
			intent.setClass(this, PDOrderWebViewActivity.class);
			intent.putExtra("Link", "https://play.google.com/store/books/details/Rick_Warren_The_Purpose_Driven_Life?id=m3XJ3x0cFsYC&feature=search_result#?t=W251bGwsMSwxLDEsImJvb2stbTNYSjN4MGNGc1lDIl0");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_out, R.anim.hold);	
			break;
		}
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
		// The back key is consumed, so this screen is left only through the previous button or a
		// store page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
