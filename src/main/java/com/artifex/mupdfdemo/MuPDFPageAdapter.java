/*
 * Builds and caches one MuPDFPageView for each page index. getCount asks the core for the page
 * total. getView creates a page's view the first time that page is asked for, sets it up with the
 * name, sample flag and session handler given beforehand, and stores it both by index and in
 * creation order.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the reader one page view per page of the document, each set to its page at the reader's
 * size and kept for reuse.
 */
public class MuPDFPageAdapter extends BaseAdapter {
	private final Context mContext;
	private final MuPDFCore mCore;
	private final SparseArray<MuPDFPageView> mViews = new SparseArray<MuPDFPageView>();
	/**
	 * Holds the views in the order they were made; getView adds each view once, when it first
	 * builds it.
	 */
	private final List mPageViews = new ArrayList();
	private String pdfName;
	private boolean samplePDF;
	private Handler updateSessionHandler;

	/** The typed values of one page's input fields. */
	public static class InputTypeInfos {
		private final ArrayList inputTypeInfos = new ArrayList();

		public ArrayList getInputTypeInfos() {
			return inputTypeInfos;
		}
	}

	public MuPDFPageAdapter(Context c, MuPDFCore core) {
		mContext = c;
		mCore = core;
	}

	/**
	 * These setters only affect views built afterwards, because getView passes the values on only
	 * when it creates a view.
	 */
	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public void setSamplePDF(boolean samplePDF) {
		this.samplePDF = samplePDF;
	}

	public void setUpdateSessionHandler(Handler handler) {
		updateSessionHandler = handler;
	}

	/** Every page view made so far. */
	public List getPageViews() {
		return mPageViews;
	}

	@Override
	public int getCount() {
		return mCore.countPages();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MuPDFPageView pageView = mViews.get(position);
		if (pageView == null) {
			// Before layout the parent's width is 0, so the view falls back to the screen size,
			// for example 1080 by 1920 pixels on such a screen; convertView is never reused.
			Point size = parent.getWidth() > 0 ? new Point(parent.getWidth(), parent.getHeight())
					: new Point(mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDisplayMetrics().heightPixels);
			pageView = new MuPDFPageView(mContext, mCore, size);
			pageView.setPdfName(pdfName);
			pageView.setSamplePDF(samplePDF);
			pageView.setHandler(updateSessionHandler);
			pageView.setPage(position, mCore.getPageSize(position));
			mViews.put(position, pageView);
			mPageViews.add(pageView);
		}
		return pageView;
	}
}
