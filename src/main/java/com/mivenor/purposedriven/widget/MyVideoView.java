/*
 * VideoView whose measured size comes from the parent's measure specs rather than from the video's
 * dimensions.
 */
package com.mivenor.purposedriven.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
	
	private int videoWidth;
	private int videoHeight;

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // videoWidth and videoHeight stay 0, so getDefaultSize gives the spec size for AT_MOST or
        // EXACTLY and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
	}
}
