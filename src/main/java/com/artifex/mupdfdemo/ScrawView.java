package com.artifex.mupdfdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Class for doodle.
 */
public class ScrawView extends View implements View.OnTouchListener {
    private Path mPath;
    private Bitmap mBitmap = null;
    private Canvas mCanvas = null;
    private Paint mPaint;
    private Paint mBitmapPaint;
    private int width;
    private int height;
    private boolean needDrawPathTimely = false;
    private static final float TOUCH_TOLERANCE = 4;
    final PageView pageView;
    private int doodleSize = 3;
    private int doodleColor = Color.BLACK;

    public ScrawView(PageView pageView, Context context) {
        super(context);
        this.pageView = pageView;

        setOnTouchListener(this);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(doodleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(doodleSize);
        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Transparent so the page beneath shows through the doodle layer.
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shares the instance lock with setmBitmap and onDraw, so the bitmap is not swapped while it
     * is being drawn.
     */
    public synchronized Bitmap getmBitmap() {
        return mBitmap;
    }

    public synchronized void setmBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                if (mBitmap != null) {
                    // Repoint the canvas before recycling, so mCanvas never holds a recycled
                    // bitmap.
                    mCanvas.setBitmap(pageView.tempBitmap);
                    mBitmap.recycle();
                    System.gc();
                }
                mBitmap = bitmap;
            } else if (mBitmap != null && mBitmap.isRecycled()) {
                mBitmap = Bitmap.createBitmap(
                        pageView.oringalWidth == 0 ? width
                                : pageView.oringalWidth,
                        pageView.oringalHeight == 0 ? height
                                : pageView.oringalHeight, Bitmap.Config.ARGB_4444);
            }

            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(
                        pageView.oringalWidth == 0 ? width
                                : pageView.oringalWidth,
                        pageView.oringalHeight == 0 ? height
                                : pageView.oringalHeight, Bitmap.Config.ARGB_4444);
            }
            // If allocation throws OutOfMemoryError, the error is swallowed and the previous
            // mBitmap and mCanvas stay in place.
            mCanvas = new Canvas(mBitmap);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = w;
        this.height = h;
        try {
            // The bitmap is created only once. Later size changes keep its size, and the matrix in
            // onDraw does the scaling.
            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            }
            if (mCanvas == null) {
                mCanvas = new Canvas(mBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void destroy() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            if (mCanvas != null) {
                // Same reason as in setmBitmap: detach the canvas before the bitmap is recycled.
                // Clearing both fields lets onSizeChanged or setmBitmap create them again.
                mCanvas.setBitmap(pageView.tempBitmap);
            }

            mBitmap.recycle();
        }
        mCanvas = null;
        mBitmap = null;
        System.gc();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bitmap is kept at source scale and stretched to the view width. For example,
        // mSourceScale 1, getWidth 1080 and mSize.x 540 give scale 2, so the matrix doubles the
        // bitmap.
        pageView.scale = pageView.mSourceScale * getWidth()
                / pageView.mSize.x;
        Paint eraserpain = new Paint();

        pageView.matrix = new Matrix();
        pageView.matrix
                .postScale(pageView.scale / pageView.mSourceScale, pageView.scale
                        / pageView.mSourceScale);

        try {
            canvas.drawBitmap(mBitmap, pageView.matrix, mBitmapPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pageView.doodleActive && !pageView.undoActive
                && !pageView.eraserActive
                && needDrawPathTimely) {
            // The live path is in view coordinates, so its width is scaled to match the committed
            // strokes. For example, doodleSize 3 at a factor of 2 draws 6 px.
            mPaint.setStrokeWidth(doodleSize * pageView.scale / pageView.mSourceScale);

            canvas.drawPath(mPath, mPaint);
        }

        if (pageView.eraserActive && !pageView.undoActive && needDrawPathTimely) {
            eraserpain.setColor(Color.argb(150, 204, 204, 204));
            canvas.drawRect(new RectF(
                            pageView.mX - pageView.eraserSize,
                            pageView.mY - pageView.eraserSize,
                            pageView.mX + pageView.eraserSize,
                            pageView.mY + pageView.eraserSize),
                    eraserpain);
            // Maps the on-screen eraser square into bitmap coordinates. It clears both this bitmap
            // and the highlight canvas with the CLEAR paint.
            float relativeScale = pageView.mSourceScale / pageView.scale;
            mCanvas.drawRect(
                    (pageView.mX - pageView.eraserSize) * relativeScale,
                    (pageView.mY - pageView.eraserSize) * relativeScale,
                    (pageView.mX + pageView.eraserSize) * relativeScale,
                    (pageView.mY + pageView.eraserSize) * relativeScale, mPaint);
            pageView.getmHightLightView()
                    .highLightCanvas
                    .drawRect(
                            (pageView.mX - pageView.eraserSize)
                                    * relativeScale,
                            (pageView.mY - pageView.eraserSize)
                                    * relativeScale,
                            (pageView.mX + pageView.eraserSize)
                                    * relativeScale,
                            (pageView.mY + pageView.eraserSize)
                                    * relativeScale, mPaint);
            // Each frame drawn while erasing appends one entry to isDoodle, isHighLight,
            // undoOperations, points and eraserSizes together. These lists must stay the same
            // length, because undo pops them as a group and replay walks them by shared index.
            pageView.isDoodle.add(0);
            pageView.isHighLight.add(0);
            pageView.undoOperations.add("eraser");
            pageView.points.add(new PointF(pageView.mX, pageView.mY));
            pageView.eraserSizes.add(pageView.eraserSize);
        }
        pageView.matrixForDoodlePath = new Matrix();
        // Inverse of the display matrix: maps view coordinates back into bitmap coordinates.
        // touch_up transforms the finished path with it, so onDraw must have run before a stroke
        // ends.
        pageView.matrixForDoodlePath.postScale(pageView.mSourceScale / pageView.scale, pageView.mSourceScale / pageView.scale);
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        pageView.mX = x;
        pageView.mY = y;
        needDrawPathTimely = true;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - pageView.mX);
        float dy = Math.abs(y - pageView.mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Uses the previous point as the control and the midpoint as the end, which smooths
            // the stroke. Moves under 4 px on both axes are ignored until the finger travels far
            // enough.
            mPath.quadTo(pageView.mX, pageView.mY, (x + pageView.mX) / 2, (y + pageView.mY) / 2);
            pageView.mX = x;
            pageView.mY = y;
        }
        needDrawPathTimely = true;
    }

    private void touch_up() {
        mPath.lineTo(pageView.mX, pageView.mY);
        mPath.transform(pageView.matrixForDoodlePath);
        // The path is now in bitmap coordinates, so the unscaled doodle size applies.
        mPaint.setStrokeWidth(doodleSize);
        try {
            mCanvas.drawPath(mPath, mPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        needDrawPathTimely = false;

        // Also reset so we don't re-use for future draws

        pageView.mX = -100;
        pageView.mY = -100;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean isFreeDraw = false;

        if (pageView.doodleActive) {
            isFreeDraw = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pageView.undoActive = false;
                    doodle();
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    pageView.paths.add(mPath);
                    pageView.colors.add(mPaint.getColor());
                    pageView.fontSizes.add((int) mPaint.getStrokeWidth());
                    // paths, colors and fontSizes are always appended, but isDoodle only here.
                    // Replay reads paths by counting the 1 entries in isDoodle, so the two counts
                    // must agree. doodle() clears the Xfermode on ACTION_DOWN, which keeps them in
                    // step.
                    if (this.mPaint.getXfermode() == null) {
                        pageView.isDoodle.add(1);
                        pageView.undoOperations.add("doodle");
                    }
                    // The stored path has to stay as it is. A fresh object stops the next
                    // touch_start from resetting the path held in pageView.paths.
                    mPath = new Path();
                    break;
            }
        } else if (pageView.eraserActive) {
            isFreeDraw = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Marker that opens one eraser gesture. Undo pops the "eraser" entries above
                    // it and stops when it removes this marker, so one undo reverts the whole
                    // gesture.
                    pageView.undoOperations.add("NULL");
                    pageView.undoActive = false;
                    eraser();
                    eraserPointCount = 0;
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Unlike the doodle branch, nothing is drawn or stored on release. The erasing
                    // already happened frame by frame in onDraw.
                    mPath.lineTo(pageView.mX, pageView.mY);
                    needDrawPathTimely = false;
                    invalidate();
                    mPath = new Path();
                    pageView.mX = -100;
                    pageView.mY = -100;
                    break;
            }

        } else if (pageView.highLightActive) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pageView.undoActive = false;
                    break;
            }
        }
        // Touches are consumed only in doodle or eraser mode. In highlight mode they pass through
        // to other listeners.
        return isFreeDraw;
    }

    int eraserPointCount = 0;

    /**
     * Undoes the last doodle, highlight or eraser operation and redraws the doodle and highlight views.
     */
    public void onClickUndo() {
        pageView.undoActive = true;
        if (pageView.undoOperations != null && pageView.undoOperations.size() > 0) {


            boolean pointDeleted = false;


            for (int i = pageView.undoOperations.size() - 1; i >= 0; i--) {


                // get the type, whether it is doodle or highlight
                String operation = pageView.undoOperations.get(pageView.undoOperations.size() - 1);


                // if it is doodle
                if (operation.equals("doodle")) {


                    // if point is already deleted, do not delete from shared objects list
                    if (pointDeleted == false) {
                        int index = pageView.paths.size() - 1;


                        pageView.paths.remove(index);
                        pageView.colors.remove(index);
                        pageView.fontSizes.remove(index);
                        pageView.isDoodle.remove(pageView.isDoodle.size() - 1);
                        pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                    }
                    // Only one doodle is undone per call. The loop stops here even if no entry was
                    // removed.
                    break;


                    // if it is highlight
                } else if (operation.equals("highLight")) {


                    // if point is already deleted, do not delete from shared objects list
                    if (pointDeleted == false) {
                        int index = pageView.isHighLight.size() - 1;


                        pageView.isHighLight.remove(index);
                        pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                        try {
                            pageView.rects.remove(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;


                    // if it is eraser
                } else if (operation.equals("eraser")) {


                    // set the flag as true
                    pointDeleted = true;


                    // and delete the item from shared list
                    pageView.isHighLight.remove(pageView.isHighLight.size() - 1);
                    pageView.isDoodle.remove(pageView.isDoodle.size() - 1);
                    pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                    pageView.points.remove(pageView.points.size() - 1);
                    pageView.eraserSizes.remove(pageView.eraserSizes.size() - 1);


                    // any other entry is removed and ends the undo step
                } else {
                    // Removes the marker that begins an eraser gesture, or any other unknown
                    // entry, and ends this undo step.
                    pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                    break;
                }
            }


            // doodle undo step
            if (pageView.mSearchView != null) {
                try {
                    pageView.mSearchView.getmBitmap().eraseColor(Color.TRANSPARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String mPdfBitmapKey = !pageView.isSamplePDF ? pageView.pdfName + "_Scraw_" + pageView.currentPage
                        : pageView.pdfName + "_Sample_Scraw_" + pageView.currentPage;


                // Replay starts from the stored page bitmap. The key differs for sample documents,
                // so the two kinds keep separate bitmaps.
                Bitmap bitmap = pageView.getBitmap(pageView
                        .readBitmapDataFromFileReturnInpuStream(mPdfBitmapKey));


                pageView.mSearchView.setmBitmap(bitmap);
                Paint paint = pageView.mSearchView.getmPaint();

                Canvas canvas = pageView.mSearchView.getmCanvas();
                int pathCounter = 0;
                int pointCounter = 0;
                if (pageView.paths != null && pageView.colors != null
                        && pageView.fontSizes != null && pageView.isDoodle != null) {
                    // Replays the remaining history in order. A 1 in isDoodle draws the next
                    // stored path; any other value clears the next recorded eraser square.
                    // pathCounter and pointCounter index separate lists.
                    for (int i = 0; i < pageView.isDoodle.size(); i++) {
                        if (pageView.isDoodle.get(i) == 1) {
                            Path path = pageView.paths
                                    .get(pathCounter);


                            paint.setXfermode(null);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setColor(pageView.colors.get(pathCounter));
                            paint.setStrokeWidth(pageView.fontSizes.get(pathCounter));


                            canvas.drawPath(path, paint);
                            pathCounter++;
                        } else {


                            paint.setStrokeWidth(pageView.getEraserSize());
                            paint.setColor(Color.TRANSPARENT);
                            paint.setXfermode(new PorterDuffXfermode(
                                    PorterDuff.Mode.CLEAR));
                            paint.setStyle(Paint.Style.FILL);


                            PointF point = pageView.points
                                    .get(pointCounter);
                            int eraserSize = pageView.eraserSizes
                                    .get(pointCounter);


                            float left = point.x
                                    - eraserSize;
                            float top = point.y
                                    - eraserSize;
                            float right = point.x
                                    + eraserSize;
                            float bottom = point.y
                                    + eraserSize;


                            canvas.drawRect(left, top, right, bottom, paint);
                            pointCounter++;
                        }
                    }
                }
                pageView.mSearchView.invalidate();
            }


            // highlight undo step
            if (pageView.mHightLightView != null) {


                pageView.mHightLightView.getmBitmap().eraseColor(Color.TRANSPARENT);
                String mPdfBitmapKey = !pageView.isSamplePDF ? pageView.pdfName + "_Highlight_" + pageView.currentPage
                        : pageView.pdfName + "_Sample_Highlight_" + pageView.currentPage;


                Bitmap bitmap = pageView.getBitmap(pageView
                        .readBitmapDataFromFileReturnInpuStream(mPdfBitmapKey));


                pageView.mHightLightView.setmBitmap(bitmap);


                Paint paint = pageView.mHightLightView.getmPaint();
                paint.setColor(PageView.HIGHLIGHT_COLOR);


                Canvas canvas = pageView.mHightLightView.getHighLightCanvas();


                int highlightCounter = 0;
                int pointCounter = 0;


                for (int i = 0; i < pageView.isHighLight.size(); i++) {
                    if (pageView.isHighLight.get(i) == 1) {
                        // Each rectangle is cleared before it is drawn, so overlapping highlights
                        // do not build up a darker colour.
                        for (RectF rect : pageView.rects.get(highlightCounter)) {
                            paint.setXfermode(new PorterDuffXfermode(
                                    PorterDuff.Mode.CLEAR));
                            canvas.drawRect(rect.left, rect.top, rect.right,
                                    rect.bottom, paint);
                            paint.setXfermode(null);
                            canvas.drawRect(rect.left, rect.top, rect.right,
                                    rect.bottom, paint);
                        }
                        highlightCounter++;
                    } else {


                        // This uses this view's mPaint, which stays in CLEAR mode afterwards until
                        // doodle() or eraser() resets it.
                        mPaint.setStrokeWidth(pageView.getEraserSize());
                        mPaint.setColor(Color.TRANSPARENT);
                        mPaint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.CLEAR));
                        mPaint.setStyle(Paint.Style.FILL);


                        PointF point = pageView.points.get(pointCounter);
                        int eraserSize = pageView.eraserSizes.get(pointCounter);


                        float left = point.x - eraserSize;
                        float top = point.y - eraserSize;
                        float right = point.x + eraserSize;
                        float bottom = point.y + eraserSize;


                        canvas.drawRect(left, top, right, bottom, mPaint);
                        pointCounter++;
                    }
                }
                pageView.mHightLightView.invalidate();
            }
        }
    }

    /**
     * Reloads colour and size from preferences on every stroke start, defaulting to black and 3.
     * The Xfermode is cleared so that the eraser's CLEAR mode does not carry over.
     */
    public void doodle() {
        SharedPreferences doodlePreferencesColor = pageView.mContext
                .getSharedPreferences("doodleColor", 0);
        doodleColor = doodlePreferencesColor.getInt("doodleColor",
                Color.BLACK);
        SharedPreferences doodlePreferencesSize = pageView.mContext
                .getSharedPreferences("doodleSize", 0);
        doodleSize = doodlePreferencesSize.getInt("doodleSize", 3);
        mPaint.setColor(doodleColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(doodleSize);
        mPaint.setXfermode(null);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The eraser size comes from preferences and defaults to 30. CLEAR mode turns the drawn
     * rectangles into transparent pixels.
     */
    public void eraser() {
        SharedPreferences eraserPreferences = pageView.mContext
                .getSharedPreferences("eraserSize", 0);
        pageView.eraserSize = eraserPreferences.getInt("eraserSize",
                30);
        mPaint.setStrokeWidth(pageView.eraserSize);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public void setmPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public Canvas getmCanvas() {
        return mCanvas;
    }

    public void setmCanvas(Canvas mCanvas) {
        this.mCanvas = mCanvas;
    }
}
