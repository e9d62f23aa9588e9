package com.artifex.mupdfdemo;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that always covers what lies beneath it.
 */
public class OpaqueImageView extends ImageView {
	public OpaqueImageView(Context context) {
		super(context);
	}

	@Override
	public boolean isOpaque() {
		return true;
	}
}
