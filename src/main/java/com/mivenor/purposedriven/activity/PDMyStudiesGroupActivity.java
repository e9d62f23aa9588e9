/*
 * Hosts the My Studies screens as child activities and shows one at a time as its own content.
 * onCreate stores this instance in the static currentGroup, which the child screens use to swap
 * content, registers this group's handler with the application, and then starts the study list.
 */
package com.mivenor.purposedriven.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.mivenor.purposedriven.application.PDApplication;

import unnamed.ActivityRegistry;
import unnamed.ActivityResultListener;
import unnamed.GroupActivityHandler;

public class PDMyStudiesGroupActivity extends ActivityGroup {
	
	/**
	 * Assigned in onCreate and null until a group has been created; each new group's onCreate
	 * overwrites it, so the most recently created group is the one children use.
	 */
	public static ActivityGroup currentGroup;

	private PDApplication application;
	private Handler handler;
	
	/**
	 * The handler is built in the constructor so that it already exists when onCreate hands it to
	 * the application.
	 */
	public PDMyStudiesGroupActivity() {
		super();
		this.handler = new GroupActivityHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (PDApplication) this.getApplication();
		application.setMyStudiesHandler(handler);
		
		currentGroup = this;
		startMyStudiesActivity();
	}

	public static void showMyStudies(PDMyStudiesGroupActivity activity) {
		activity.startMyStudiesActivity();
	}
	
	/**
	 * The list screen is started under its simple class name with CLEAR_TOP, and its decor view
	 * becomes the group's content.
	 */
	private void startMyStudiesActivity() {
		Intent intent = new Intent(this, PDMyStudiesActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = currentGroup.getLocalActivityManager().startActivity(
				PDMyStudiesActivity.class.getSimpleName(), intent);
		View view = window.getDecorView();
		currentGroup.setContentView(view);
	}
	
	/**
	 * Activity results arrive at the group, so they are first forwarded to the current child when
	 * it implements ActivityResultListener, and then given the default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LocalActivityManager activityManager = getLocalActivityManager();
		Activity activity = activityManager.getCurrentActivity();
		if (activity instanceof ActivityResultListener) {
			((ActivityResultListener) activity).onResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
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
			// Back is consumed here as in the child screens, so the group does not close on that
			// key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
