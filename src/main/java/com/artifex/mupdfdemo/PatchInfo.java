package com.artifex.mupdfdemo;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a high-resolution patch render needs: the view size it is for, the page area it covers and
 * the bitmap to draw into.
 */
public class PatchInfo {
	public final Point patchViewSize;
	public final Rect patchArea;
	public final BitmapHolder bmh;
	public final boolean completeRedraw;

	public PatchInfo(Point aPatchViewSize, Rect aPatchArea, BitmapHolder aBmh, boolean aCompleteRedraw) {
		patchViewSize = aPatchViewSize;
		patchArea = aPatchArea;
		bmh = aBmh;
		completeRedraw = aCompleteRedraw;
	}
}
