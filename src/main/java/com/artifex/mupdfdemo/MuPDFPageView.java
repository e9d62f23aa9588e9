/*
 * Renders one page of the document by handing link, text-line and bitmap requests to the core for
 * the page number the PageView base holds. It records the shown page from message 1 sent to its
 * sample handler.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

/**
 * A page of the open document, drawn by the core. Message 1 to its sample handler tells it the
 * 1-based page it shows.
 */
public class MuPDFPageView extends PageView {
	private final MuPDFCore mCore;

	public MuPDFPageView(Context c, MuPDFCore core, Point parentSize) {
		super(c, parentSize);
		mCore = core;
		setSampleHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1)
					currentPage = msg.arg1;
			}
		});
	}

	@Override
	protected LinkInfo[] getLinkInfo() {
		return mCore.getPageLinks(mPageNumber);
	}

	@Override
	protected TextWord[][] getText() {
		return mCore.textLines(mPageNumber);
	}

	/**
	 * Strike-outs are not drawn on this view; the call does nothing.
	 */
	@Override
	protected void addStrikeOut(RectF[] pts) {
	}

	@Override
	protected Bitmap drawPage(int sizeX, int sizeY, int patchX, int patchY, int patchWidth, int patchHeight) {
		return mCore.drawPage(mPageNumber, sizeX, sizeY, patchX, patchY, patchWidth, patchHeight);
	}

	@Override
	protected Bitmap updatePage(BitmapHolder h, int sizeX, int sizeY, int patchX, int patchY, int patchWidth, int patchHeight) {
		// The holder is ignored, so an update renders the patch afresh through drawPage.
		return drawPage(sizeX, sizeY, patchX, patchY, patchWidth, patchHeight);
	}
}
