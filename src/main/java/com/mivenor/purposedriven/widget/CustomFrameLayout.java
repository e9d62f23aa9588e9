package com.mivenor.purposedriven.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The main screen's cover: while it is shown, it takes every touch, so nothing beneath it can be
 * used while a screen loads.
 */
public class CustomFrameLayout extends FrameLayout {
	public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
