package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page of the adapter at a time. A horizontal fling moves to the next or previous page
 * unless a drawing tool has the page (selection mode) or scrolling is disabled; with the
 * highlighter on, a long press selects a word and a tap on the highlight button highlights it.
 * Page moves are reported to the handler: 5 with the page left, 10 with its index, then 7.
 */
public class MuPDFReaderView extends FrameLayout {
	private final GestureDetector mGestureDetector;
	private MuPDFPageAdapter mAdapter;
	private Handler mHandler;
	private View mDisplayed;
	private int mCurrent = -1;
	private boolean mLinksEnabled;
	private boolean mSelectionMode;
	private boolean mScrollDisabled;

	public MuPDFReaderView(Activity act) {
		super(act);
		mGestureDetector = new GestureDetector(act, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mSelectionMode || mScrollDisabled || Math.abs(velocityX) <= Math.abs(velocityY))
					return false;
				moveTo(mCurrent + (velocityX < 0 ? 1 : -1));
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				PageView page = (PageView) mDisplayed;
				if (page != null && page.isHighLightActive())
					page.selectCurrentWordForHighLight(e.getX(), e.getY());
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				PageView page = (PageView) mDisplayed;
				if (page != null && page.isHighLightActive() && page.checkIsClickHighLightButton(e.getX(), e.getY())) {
					page.getmHightLightView().setIsDrawHighLightArea(true);
					page.getmHightLightView().invalidate();
				} else {
					onTapMainDocArea();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				onDocMotion();
				return false;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		return true;
	}

	public void setAdapter(MuPDFPageAdapter adapter) {
		mAdapter = adapter;
		mCurrent = -1;
		setDisplayedViewIndex(0);
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public void setLinksEnabled(boolean enabled) {
		mLinksEnabled = enabled;
		if (mDisplayed != null)
			((PageView) mDisplayed).setLinkHighlighting(enabled);
	}

	public boolean getSelectionMode() {
		return mSelectionMode;
	}

	public void setSelectionMode(boolean selectionMode) {
		mSelectionMode = selectionMode;
	}

	public void setmScrollDisabled(boolean disabled) {
		mScrollDisabled = disabled;
	}

	public View getDisplayedView() {
		return mDisplayed;
	}

	public int getDisplayedViewIndex() {
		return mCurrent;
	}

	/** Shows page i (from 0); an index outside the document is ignored. */
	public void setDisplayedViewIndex(int i) {
		if (mAdapter == null || i < 0 || i >= mAdapter.getCount() || (i == mCurrent && mDisplayed != null))
			return;
		mCurrent = i;
		if (mDisplayed != null)
			removeView(mDisplayed);
		mDisplayed = mAdapter.getView(i, null, this);
		addView(mDisplayed, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		((PageView) mDisplayed).setLinkHighlighting(mLinksEnabled);
		onMoveToChild(i);
	}

	private void moveTo(int i) {
		if (mAdapter == null || i < 0 || i >= mAdapter.getCount())
			return;
		int last = mCurrent;
		if (mHandler != null)
			mHandler.sendMessage(mHandler.obtainMessage(5, last, 0, mDisplayed));
		setDisplayedViewIndex(i);
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(10, last, 0));
			mHandler.sendEmptyMessageDelayed(7, 100);
		}
	}

	protected void onMoveToChild(int i) {
	}

	protected void onTapMainDocArea() {
	}

	protected void onDocMotion() {
	}
}
