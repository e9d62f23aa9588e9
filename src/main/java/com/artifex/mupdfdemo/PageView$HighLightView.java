package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Overlay that holds the page's highlight layer in an offscreen bitmap and draws the selection
 * handles and highlight button on top of it.
 */
public class PageView$HighLightView extends View implements
		View.OnTouchListener {
	public static final int NONE_FOOTER_PRESSED = 0;
	public static final int UPPER_FOOTER_PRESSED = 1;
	public static final int BOTTOM_FOOTER_PRESSED = 2;
	Paint mPaint;
	private boolean highLightSelected = false;
	private Bitmap mBitmap;
	Canvas highLightCanvas;
	private Paint mBitmapPaint;
	private int width;
	private int height;
	private boolean highLightDrawed = true;
	private Bitmap upperFooter;
	private Bitmap bottomFooter;
	private Bitmap highLightButton;
	private float upperFooterX;
	private float upperFooterY;
	private float bottomFooterX;
	private float bottomFooterY;
	private Paint selectPaint;
	private float highLightButtonX;
	private float highLightButtonY;
	private int which_footer_isPressed = 0;
	private boolean isDrawHighLightArea = false;
	private RectF currentWordRectF;
	boolean isShowHighLightTools = false;
	private boolean onTouchEventHadFinished = false;

	final PageView pageView;

	public PageView$HighLightView(PageView pageView, Context c) {
		super(c);
		this.pageView = pageView;
		setOnTouchListener(this);
		mPaint = new Paint();
		mPaint.setColor(PageView.HIGHLIGHT_COLOR);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		setBackgroundColor(Color.TRANSPARENT);
		selectPaint = new Paint();
		selectPaint.setColor(0x804A8CF7);
		selectPaint.setAntiAlias(true);
		selectPaint.setDither(true);

		Drawable upperFooterDrawable = c.getResources().getDrawable(
				R.drawable.footer_type01);
		if (upperFooter == null) {
			upperFooter = drawableToBitmap(upperFooterDrawable);
		}
		if (bottomFooter == null) {
			Drawable bottomFooterDrawable = c.getResources().getDrawable(
					R.drawable.highlight_copy);
			bottomFooter = drawableToBitmap(bottomFooterDrawable);
		}
		if (highLightButton == null) {
			Drawable highLightButtonDrawable = c.getResources().getDrawable(
					R.drawable.highlight_highlight);
			highLightButton = drawableToBitmap(highLightButtonDrawable);
		}

		upperFooterX = 200;
		upperFooterY = 200;
		bottomFooterX = 400;
		bottomFooterY = 500;
	}

	public void setFooter(Bitmap upper, Bitmap bottom) {
		this.upperFooter = upper;
		this.bottomFooter = bottom;
	}

	public int getUpperFooterHeight() {
		return upperFooter != null ? upperFooter.getHeight() : 0;
	}

	/**
	 * highLightCanvas is pointed at pageView.tempBitmap before mBitmap is recycled, so the canvas
	 * never keeps a recycled bitmap as its target. After this the footer and button bitmaps are
	 * null, so the coordinate and hit-test methods must not be called again.
	 */
	public void destroy() {
		if (mBitmap != null && !mBitmap.isRecycled()) {
			if (highLightCanvas != null) {
				highLightCanvas.setBitmap(pageView.tempBitmap);
			}
			mBitmap.recycle();
		}
		highLightCanvas = null;
		mBitmap = null;

		if (upperFooter != null && !upperFooter.isRecycled()) {
			upperFooter.recycle();
		}
		upperFooter = null;

		if (bottomFooter != null && !bottomFooter.isRecycled()) {
			bottomFooter.recycle();
		}
		bottomFooter = null;

		if (highLightButton != null && !highLightButton.isRecycled()) {
			highLightButton.recycle();
		}
		highLightButton = null;

		System.gc();
	}

	/**
	 * Only the footer chosen by the last checkPressPointIsInFooterArea call moves. The button
	 * follows the upper footer and sits above it, clamped at 0: with upperFooterY 30 and a button
	 * 48 high it goes to 0, not -18.
	 */
	public void updateFooterCooridinatesForHighLight(float deltaX,
			float deltaY) {
		if (which_footer_isPressed == UPPER_FOOTER_PRESSED) {
			upperFooterX = upperFooterX + deltaX;
			upperFooterY = upperFooterY + deltaY;
		} else if (which_footer_isPressed == BOTTOM_FOOTER_PRESSED) {
			bottomFooterX = bottomFooterX + deltaX;
			bottomFooterY = bottomFooterY + deltaY;
		}

		// 更新highLightButton坐标
		highLightButtonX = upperFooterX;
		highLightButtonY = upperFooterY - highLightButton.getHeight();
		if (highLightButtonY < 0) {
			highLightButtonY = 0;
		}

		invalidate();
	}

	public boolean checkIsOutOfScreen(float x, float y) {
		return false;
	}

	public void setIsDrawHighLightArea(boolean isDrawHighLightArea) {
		this.isDrawHighLightArea = isDrawHighLightArea;
	}

	public boolean isShowHighLightTools() {
		return isShowHighLightTools;
	}

	public void setIsShowHighLightTools(boolean isShowHighLightTools) {
		this.isShowHighLightTools = isShowHighLightTools;
	}

	public RectF getCurrentWordRectF() {
		return currentWordRectF;
	}

	/**
	 * The selection list is reused, and after this call it holds only this one rect.
	 */
	public void setCurrentWordRectF(RectF currentWordRectF,float x,float y) {
		this.currentWordRectF = currentWordRectF;
		
		if (pageView.selectedTextRectFs != null) {
			pageView.selectedTextRectFs.clear();
		} else {
			pageView.selectedTextRectFs = new ArrayList<RectF>();
		}
		pageView.selectedTextRectFs.add(this.currentWordRectF);
	}

	/**
	 * Bounds are strict, so a touch exactly on an edge does not count.
	 */
	public boolean checkIsClickHighLightButton(float x, float y) {
		boolean in_footer_x = false;
		boolean in_footer_y = false;
		if (x > highLightButtonX
				&& x < highLightButtonX + highLightButton.getWidth()) {
			in_footer_x = true;
		}
		if (y > highLightButtonY
				&& y < highLightButtonY + highLightButton.getHeight()) {
			in_footer_y = true;
		}
		if (in_footer_x && in_footer_y) {
			return true;
		}
		return false;
	}

	/**
	 * The upper footer is tested first and wins where the two overlap. A hit drops the single-word
	 * selection, and a miss resets which_footer_isPressed to NONE_FOOTER_PRESSED.
	 */
	public boolean checkPressPointIsInFooterArea(float x, float y) {
		boolean in_footer_x = false;
		boolean in_footer_y = false;
		if (x > upperFooterX
				&& x < upperFooterX + upperFooter.getWidth()) {
			in_footer_x = true;
		}
		if (y > upperFooterY
				&& y < upperFooterY + upperFooter.getHeight()) {
			in_footer_y = true;
		}

		if (in_footer_x && in_footer_y) {
			which_footer_isPressed = UPPER_FOOTER_PRESSED;
			this.currentWordRectF = null;
			return true;
		} else {
			in_footer_x = false;
			in_footer_y = false;
			if (x > bottomFooterX
					&& x < bottomFooterX + bottomFooter.getWidth()) {
				in_footer_x = true;
			}
			if (y > bottomFooterY
					&& y < bottomFooterY + bottomFooter.getHeight()) {
				in_footer_y = true;
			}

			if (in_footer_x && in_footer_y) {
				which_footer_isPressed = BOTTOM_FOOTER_PRESSED;
				this.currentWordRectF = null;
				return true;
			}
		}

		which_footer_isPressed = NONE_FOOTER_PRESSED;
		return false;
	}

	/**
	 * The first pair is the point tested against each footer, and the second pair is the target
	 * position. On an upper hit, the footer's bottom-right corner is moved to the target, clamped
	 * at 0.
	 */
	public void checkIsDragFooter(float upperFooterX, float upperFooterY,
			float bottomFooterX, float bottomFooterY) {
		boolean in_footer_x = false;
		boolean in_footer_y = false;
		if (upperFooterX > this.upperFooterX
				&& upperFooterX < this.upperFooterX + upperFooter.getWidth()) {
			in_footer_x = true;
		}
		if (upperFooterY > this.upperFooterY
				&& upperFooterY < this.upperFooterY + upperFooter.getHeight()) {
			in_footer_y = true;
		}

		if (in_footer_x && in_footer_y) {

			this.upperFooterX = bottomFooterX - upperFooter.getWidth();
			this.upperFooterY = bottomFooterY - upperFooter.getHeight();
			if (this.upperFooterX < 0) {
				this.upperFooterX = 0;
			}
			if (this.upperFooterY < 0) {
				this.upperFooterY = 0;
			}
			invalidate();
		}

		in_footer_x = false;
		in_footer_y = false;
		if (upperFooterX > this.bottomFooterX
				&& upperFooterX < this.bottomFooterX + bottomFooter.getWidth()) {
			in_footer_x = true;
		}
		if (upperFooterY > this.bottomFooterY
				&& upperFooterY < this.bottomFooterY + bottomFooter.getHeight()) {
			in_footer_y = true;
		}

		if (in_footer_x && in_footer_y) {
			this.bottomFooterX = bottomFooterX;
			this.bottomFooterY = bottomFooterY;
			invalidate();
		}
	}

	public float getUpperFooterX() {
		return upperFooterX;
	}

	public float getUpperFooterX2() {
		return upperFooterX + upperFooter.getWidth();
	}

	public void setUpperFooterX(float upperFooterX) {
		this.upperFooterX = upperFooterX;
	}

	public float getUpperFooterY() {
		return upperFooterY;
	}

	/**
	 * Vertical midpoint of the upper footer; the height is halved in integer arithmetic.
	 */
	public float getUpperFooterY2() {
		return upperFooterY + upperFooter.getHeight() / 2;
	}

	public void setUpperFooterY(float upperFooterY) {
		this.upperFooterY = upperFooterY;
	}

	public float getBottomFooterX() {
		return bottomFooterX;
	}

	public void setBottomFooterX(float bottomFooterX) {
		this.bottomFooterX = bottomFooterX;
	}

	public float getBottomFooterY() {
		return bottomFooterY;
	}

	public void setBottomFooterY(float bottomFooterY) {
		this.bottomFooterY = bottomFooterY;
	}

	/**
	 * The upper footer sits left of (footerX, footerY) and is vertically centred on it. A 40x60
	 * footer at (100, 200) goes to (60, 170), and the bottom footer is offset by the deltas.
	 */
	public void setFooterCoordinates(float footerX, float footerY,
			float x_delta, float y_delta) {
		upperFooterX = footerX - upperFooter.getWidth();
		upperFooterY = footerY - upperFooter.getHeight() / 2;

		if (upperFooterX < 0) {
			upperFooterX = 0;
		}
		if (upperFooterY < 0) {
			upperFooterY = 0;
		}

		bottomFooterX = footerX + x_delta;
		bottomFooterY = footerY + y_delta;

		highLightButtonX = upperFooterX;
		highLightButtonY = upperFooterY - highLightButton.getHeight();
		if (highLightButtonY < 0) {
			highLightButtonY = 0;
		}
	}

	public Paint getmPaint() {
		return mPaint;
	}

	public void setmPaint(Paint mPaint) {
		this.mPaint = mPaint;
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	/**
	 * A non-null argument replaces the current layer, and the old one is recycled after the canvas
	 * is moved off it. With a null argument a new layer is created only if none exists or the
	 * current one is recycled. The size is oringalWidth by oringalHeight, falling back to the view
	 * size while either is still 0.
	 */
	public synchronized void setmBitmap(Bitmap mBitmap) {
		try {
			if (mBitmap != null) {
				if (this.mBitmap != null) {
					highLightCanvas.setBitmap(pageView.tempBitmap);
					this.mBitmap.recycle();
					System.gc();
				}
				this.mBitmap = null;
				this.mBitmap = mBitmap;
			} else if (this.mBitmap != null && this.mBitmap.isRecycled()) {
				this.mBitmap = Bitmap
						.createBitmap(pageView.oringalWidth == 0 ? width : pageView.oringalWidth,
								pageView.oringalHeight == 0 ? height : pageView.oringalHeight,
								Bitmap.Config.ARGB_4444);
			}
			if(this.mBitmap == null){
				this.mBitmap = Bitmap
						.createBitmap(pageView.oringalWidth == 0 ? width : pageView.oringalWidth,
								pageView.oringalHeight == 0 ? height : pageView.oringalHeight,
								Bitmap.Config.ARGB_4444);
			}
			highLightCanvas = new Canvas(this.mBitmap);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
	}

	public Canvas getHighLightCanvas() {
		return highLightCanvas;
	}

	public void setHighLightCanvas(Canvas highLightCanvas) {
		this.highLightCanvas = highLightCanvas;
	}

	/**
	 * A BitmapDrawable returns its own bitmap rather than a new one. Other drawables need a
	 * positive intrinsic size, or createBitmap throws.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * A fresh Paint drops the eraser's CLEAR mode and stroke settings.
	 */
	public void highLight() {
		mPaint = new Paint();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		if (mBitmap == null) {
			try {
				mBitmap = Bitmap.createBitmap(w, h,
						Bitmap.Config.ARGB_4444);
			} catch (OutOfMemoryError e) {
				while (mBitmap != null) {
					mBitmap = null;
					System.gc();
					System.runFinalization();
					mBitmap = Bitmap.createBitmap(w, h,
							Bitmap.Config.ARGB_4444);
				}
			}
		}


		try {
			if (highLightCanvas == null) {
				highLightCanvas = new Canvas(mBitmap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Commits a pending highlight into the layer, then draws the layer scaled to the view, and
	 * then the selection tools.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 计算比例分别为放大之后的/放大之前的和屏幕/原始页
		if (isDrawHighLightArea) {
			if (pageView.selectedTextRectFs != null
					&& pageView.selectedTextRectFs.size() > 0) {
				ArrayList<RectF> pagerectfs = new ArrayList<RectF>();

				// Maps view coordinates to layer coordinates. With mSize.x 1200 and a view 600
				// wide, frontScale is 2.0, so a rect left of 50 is stored at 100.
				float frontScale = pageView.mSize.x / (float) getWidth();

				// Each rect is cleared before it is painted, so highlighting the same area again
				// gives one layer of colour rather than a stacked one.
				mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				for (RectF rectf : pageView.selectedTextRectFs) {
					RectF temprect = new RectF(rectf.left * frontScale,
							rectf.top * frontScale,
							rectf.right * frontScale,
							rectf.bottom * frontScale);
					highLightCanvas.drawRect(temprect, mPaint);
				}
				mPaint.setXfermode(null);
				mPaint.setColor(PageView.HIGHLIGHT_COLOR);
				for (RectF rectf : pageView.selectedTextRectFs) {
					RectF temprect = new RectF(rectf.left * frontScale,
							rectf.top * frontScale,
							rectf.right * frontScale,
							rectf.bottom * frontScale);
					pagerectfs.add(temprect);
					highLightCanvas.drawRect(temprect, mPaint);
				}

				// rects, isHighLight and undoOperations each get one entry per commit and must
				// stay in step for undo.
				pageView.rects.add(pagerectfs);
				pageView.isHighLight.add(1);
				pageView.undoOperations.add("highLight");
			}
			// Reset so a commit happens only once per setIsDrawHighLightArea(true) call.
			isDrawHighLightArea = false;

			if (pageView.frontHighLightView != null) {
				pageView.frontHighLightView.setIsShowHighLightTools(false);
				pageView.frontHighLightView.invalidate();
			}

		}

		// The matrix scale works out to getWidth() / mSize.x, the inverse of frontScale. In the
		// example above that is 0.5, which brings the layer back to view size.
		pageView.scale =  pageView.mSourceScale * getWidth() / pageView.mSize.x;
		pageView.matrix = new Matrix();
		pageView.matrix.postScale(pageView.scale / pageView.mSourceScale, pageView.scale / pageView.mSourceScale);
		try {
			canvas.drawBitmap(mBitmap, pageView.matrix, mPaint);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isShowHighLightTools) {

			float scale = pageView.scale;
			float scaleBase = pageView.mSourceScale;

			if (currentWordRectF != null) {
				canvas.drawRect(currentWordRectF,
						selectPaint);
			}

			if (pageView.selectedTextRectFs != null) {
				ArrayList<RectF> pagerectfs = new ArrayList<RectF>(); 

				for (RectF rectf : pageView.selectedTextRectFs) {
					canvas.drawRect(rectf,
							selectPaint);
				}

			}
			// The handles and button are drawn fully opaque, whatever alpha the highlight colour
			// left on mPaint.
			mPaint.setAlpha(255);
			canvas.drawBitmap(upperFooter, upperFooterX, upperFooterY,
					mPaint);
			canvas.drawBitmap(bottomFooter, bottomFooterX, bottomFooterY,
					mPaint);
			canvas.drawBitmap(highLightButton, highLightButtonX,
					highLightButtonY, mPaint);
		}


		if (pageView.highLightActive && !pageView.undoActive) {
			mPaint.setColor(PageView.HIGHLIGHT_COLOR);
			// The pending selection is consumed here and then cleared, so it runs once and not on
			// every redraw.
			if (pageView.mSelectBox != null && pageView.mText != null) {
				new PageView$HighLightView$1(this, pageView.mText, pageView.mSelectBox).select();
				pageView.mSelectBox = null;
				pageView.mText = null;
			}

		}
	}

	public boolean isHighLightSelected() {
		return highLightSelected;
	}

	public void setHighLightSelected(boolean highLightSelected) {
		this.highLightSelected = highLightSelected;
	}

	public void eraser() {
		mPaint.setStrokeWidth(pageView.getEraserSize());
		mPaint.setColor(Color.TRANSPARENT);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setStyle(Paint.Style.FILL);
	}

	public boolean isOnTouchEventHadFinished() {
		return onTouchEventHadFinished;
	}

	public void setOnTouchEventHadFinished(boolean onTouchEventHadFinished) {
		this.onTouchEventHadFinished = onTouchEventHadFinished;
	}

	/**
	 * After setOnTouchEventHadFinished(true), every event is consumed until the next ACTION_UP,
	 * which clears the flag. Otherwise events are passed on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (onTouchEventHadFinished) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				onTouchEventHadFinished = false;
				break;
			}
			return true;
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			}
		}
		return false;
	}
}
