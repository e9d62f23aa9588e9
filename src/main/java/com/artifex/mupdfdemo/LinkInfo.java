package com.artifex.mupdfdemo;

import android.graphics.RectF;

/**
 * A link's area on its page.
 */
public class LinkInfo extends RectF {
	public LinkInfo(float l, float t, float r, float b) {
		super(l, t, r, b);
	}
}
