/*
 * Shows the list of studies with an image header that cannot be selected, and moves the shared
 * group container on to the study detail screen. onCreate copies the application's study list and
 * takes the application's current product as the selection. When the application's screen stack is
 * not empty, it also makes the shared next button the way forward. openDetailFragment runs the
 * detail screen inside PDMyStudiesGroupActivity.currentGroup, so that group must already have been
 * created. The static accessors let outside code reach the list, the application and the
 * selection.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.Product;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRegistry;
import unnamed.AssetBitmapHelper;
import unnamed.StudyItemClickListener;
import unnamed.ProductListAdapter;

public class PDMyStudiesActivity extends Activity implements View.OnClickListener {

	private PDApplication application;
	private List items = new ArrayList();
	private ListView listView;
	private ImageButton hiddenButton;
	private ImageButton continueButton;
	private Product selectedProduct;

	
	/**
	 * Each static accessor takes the activity as an argument so that code outside the class can
	 * read or change its private state, including the product that openDetailFragment later passes
	 * to the detail screen.
	 */
	public static void openDetailFromActivity(PDMyStudiesActivity activity) {
		activity.openDetailFragment();
	}

	public static List getItems(PDMyStudiesActivity activity) {
		return activity.items;
	}
	
	public static PDApplication getPdApplication(PDMyStudiesActivity activity) {
		return activity.application;
	}
	
	public static void setSelectedProduct(PDMyStudiesActivity activity, Product product) {
		activity.selectedProduct = product;
	}
	
	public static Product getSelectedProduct(PDMyStudiesActivity activity) {
		return activity.selectedProduct;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_my_studies_activity);
		
		application = (PDApplication)getApplication(); 
		selectedProduct = application.getCurrentProduct();
		// The studies are added to this activity's own list, which the adapter and getItems share,
		// so later changes to this list do not resize the application's list.
		items.addAll(application.getStudyList());
		
		listView = (ListView)findViewById(R.id.product_list_view);
		LinearLayout footer = (LinearLayout)getLayoutInflater().inflate(R.layout.pd_product_list_footer, null);
		ImageView footerImage = (ImageView)footer.findViewById(R.id.product_list_footer_image);
		footerImage.setImageDrawable(AssetBitmapHelper.decodeDrawable(getResources(), R.drawable.footerbuffer, false));
		// The inflated footer layout is used as a list header with isSelectable false, and it is
		// added before setAdapter, which older platform versions require.
		listView.addHeaderView(footer, null, false);
		ProductListAdapter adapter = new ProductListAdapter(this, items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new StudyItemClickListener(this));
		
		// The shared buttons are taken over only when the screen stack has entries: previous is
		// hidden and loses its listener, while next is made opaque and routed to onClick.
		if (application.getScreenStack().size() > 0) {
			hiddenButton = application.getPrevButton();
			hiddenButton.setOnClickListener(null);
			hiddenButton.setAlpha(0);
			continueButton = application.getNextButton();
			continueButton.setAlpha(255);
			continueButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_next:
			openDetailFragment();
			break;	
		}
	}

	private void openDetailFragment() {
		Intent intent = new Intent();
		intent.setClass(this, PDMyStudiesDetailFragment.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // The detail screen runs under its simple class name with CLEAR_TOP, and its decor view
	    // replaces the group's content, so navigation stays inside one group.
	    intent.putExtra("product", selectedProduct);
		Window window = PDMyStudiesGroupActivity.currentGroup.getLocalActivityManager().
				startActivity(PDMyStudiesDetailFragment.class.getSimpleName(), intent);
		View view = window.getDecorView();
		PDMyStudiesGroupActivity.currentGroup.setContentView(view);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		application.setRunning(true);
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
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
