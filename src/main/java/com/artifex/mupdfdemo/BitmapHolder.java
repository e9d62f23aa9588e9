package com.artifex.mupdfdemo;

import android.graphics.Bitmap;

/**
 * Holds the bitmap a page view shows, so a render can reuse it.
 */
public class BitmapHolder {
	private Bitmap bm;

	public synchronized void setBm(Bitmap abm) {
		bm = abm;
	}

	public synchronized void drop() {
		bm = null;
	}
}
