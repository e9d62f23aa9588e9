package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

/**
 * Holds the page's input EditTexts and rescales them to the current layout size.
 */
public class PageView$InputTypeAbsoluteLayout extends AbsoluteLayout implements
		View.OnTouchListener {

	final PageView pageView;

	public PageView$InputTypeAbsoluteLayout(PageView pageView, Context contxt) {
		super(contxt);
		this.pageView = pageView;
		setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The first layout records the reference size, and later layouts scale the children by
		// mscreenwidth / oringalWidth. Both axes use the width ratio, which keeps the aspect.
		// Multiplying before dividing keeps integer results from truncating to 0: at 800 to 1200
		// wide, a left of 100 becomes 150.
		int mscreenwidth = r - l;
		int mscreenheight = b - t;
		if (pageView.oringalWidth == 0) {
			pageView.oringalWidth = mscreenwidth;
		}
		if (pageView.oringalHeight == 0) {
			pageView.oringalHeight = mscreenheight;
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Every child must be an EditText, or this cast throws.
			EditText view = (EditText) getChildAt(i);
			if (view != null) {
				view.measure(
						(view.getRight() - view.getLeft()) * mscreenwidth
								/ pageView.oringalWidth,
						(view.getBottom() - view.getTop()) * mscreenwidth
								/ pageView.oringalWidth);
				view.setWidth((view.getRight() - view.getLeft())
						* mscreenwidth / pageView.oringalWidth);
				view.setHeight((view.getBottom() - view.getTop())
						* mscreenwidth / pageView.oringalWidth);
				view.layout(view.getLeft() * mscreenwidth / pageView.oringalWidth,
						view.getTop() * mscreenwidth / pageView.oringalWidth,
						view.getRight() * mscreenwidth / pageView.oringalWidth,
						view.getBottom() * mscreenwidth / pageView.oringalWidth);

				// The text is 5 or 13 sp at the reference width and scales with it; 5 * 1200 / 800
				// gives 7 in integer arithmetic.
				if (pageView.isTablet.equals("0")) {
					view.setTextSize(
							TypedValue.COMPLEX_UNIT_SP,
							mscreenwidth * 5
									/ pageView.oringalWidth);
				} else {
					view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mscreenwidth*13
							/ pageView.oringalWidth);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) pageView.mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Runs once each time the keyboard is shown: all field texts are saved, in order, under a
		// per-page name, and blank fields lose their background. Setting softKeyBoardHiden stops
		// repeated touches from saving again.
		if (!pageView.softKeyBoardHiden) {
			pageView.readEditTexts.clear();
			for (int i = 0; i < pageView.newEditTextData.size(); i++) {
				if (pageView.newEditTextData.get(i).getText().toString().trim()
						.equals("")) {
					pageView.newEditTextData.get(i).setBackgroundColor(
							Color.TRANSPARENT);
				}
				pageView.readEditTexts.add(pageView.newEditTextData.get(i).getText()
						.toString());
			}
			if (pageView.isSamplePDF) {
				pageView.saveInputTypeEditTextDataToFile(pageView.readEditTexts, pageView.pdfName
						+ "_Sample_" + pageView.publicPage);
			} else {
				pageView.saveInputTypeEditTextDataToFile(pageView.readEditTexts, pageView.pdfName
						+ "_" + pageView.publicPage);
			}
			pageView.softKeyBoardHiden = true;
		}
		imm.hideSoftInputFromWindow(getApplicationWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (pageView.mContext != null) {
			InputMethodManager imm1 = (InputMethodManager) pageView.mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// While the input method is active, Back only closes the keyboard and is consumed
			// before it reaches the activity.
			if (imm1.isActive()
					&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				imm1.hideSoftInputFromWindow(getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

}
