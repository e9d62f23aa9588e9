/*
 * Displays one document page as a stack of full-size child layers. From bottom to top they are a
 * page image rendered at minimum zoom, an optional sharper patch for the visible area once zoomed,
 * a highlight bitmap layer, a layer of text fields placed from page coordinates, a doodle and
 * eraser layer, and a small front marker layer. Subclasses supply rendering, links, text and
 * strike-out. setPage starts background tasks for the image and links and builds the overlays,
 * while addHq, update and removeHq manage the patch. Doodle, highlight and eraser actions are
 * recorded in parallel lists on the page view, which undo in the doodle layer pops and replays.
 * Bitmaps and field texts live in private app files keyed by pdfName, page and a sample marker, so
 * setPdfName and setSamplePDF must come before setPage.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.bean.Input;
import com.mivenor.purposedriven.bean.Text;
import com.mivenor.purposedriven.bean.Token;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AssetBitmapHelper;

/**
 * Subclasses implement the five abstract methods. drawPage and updatePage are called from
 * doInBackground of the task objects, so they must not touch views. Their bitmaps reach the image
 * views only in onPostExecute.
 */
public abstract class PageView extends LinearLayout {
	/**
	 * The alpha byte 0xAA lets the page show through a highlight. Package visibility lets the
	 * inner highlight layer and the undo replay paint with it.
	 */
	static final int HIGHLIGHT_COLOR = 0xAAFFFF66;
	private static final int LINK_COLOR = 0x80AC7225;
	private static final int BACKGROUND_COLOR = 0xFFFFFFFF;
	private static final int SELECTED_COLOR = 0x804A8CF7;
	private static final int PROGRESS_DIALOG_DELAY = 200;
	private static final float LINE_THICKNESS = 0.07f;
	private static final float STRIKE_HEIGHT = 0.375f;
	
	/**
	 * Kept apart from getContext() so the inner layers can reach system services and preferences
	 * through pageView.mContext.
	 */
	final Context mContext;
	protected int        mPageNumber;
	private   Point      mParentSize;
	protected Point      mSize;   // Size of page at minimum zoom
	/**
	 * Ratio from page units to view pixels at minimum zoom, set in setPage. Both bitmap layers
	 * divide their current scale by it to get the zoom factor.
	 */
	protected float      mSourceScale;

	ImageView    mEntire; // Image rendered at minimum zoom
	/**
	 * Holds the bitmap last shown in mEntire. addHq passes this holder to updatePage when the
	 * patch must be redrawn completely.
	 */
	BitmapHolder mEntireBmh;
	/**
	 * One inner list per committed highlight, in highlight-bitmap coordinates. Entries line up in
	 * order with the 1 values in isHighLight, which undo walks with a separate counter.
	 */
	ArrayList<ArrayList<RectF>> rects=new ArrayList();
	private AsyncTask<Void,Void,Bitmap>         mDrawEntire;

	/**
	 * Compared in onLayout with the current view size. A mismatch means the view was zoomed after
	 * the patch was rendered, so the patch is dropped.
	 */
	Point        mPatchViewSize; // View size on the basis of which the patch was created
	/**
	 * Patch rectangle relative to the view's top left, used to lay out mPatch at exactly the
	 * region it covers.
	 */
	Rect         mPatchArea;
	ImageView    mPatch;
	protected LinkInfo [] mLinks;
	private   RectF  [] mSearchBoxes;
	TextWord [][] mText;
	/**
	 * Text selection box read by copySelection, strikeOutSelection and the select-box path of the
	 * highlight layer. Each of these sets it back to null once used.
	 */
	RectF      mSelectBox;
	int currentPage;
	/**
	 * Written by each bitmap layer's onDraw as mSourceScale * current width / mSize.x, so scale /
	 * mSourceScale is the zoom factor. With mSize.x 1080 and a width of 2160, the factor is 2.
	 */
	float scale;
	private   boolean    mHighlightLinks;
	private   AsyncTask<Void,Void,LinkInfo[]>   mGetLinkInfo;
	private   AsyncTask<Void,Void,TextWord[][]> mGetText;
	private   boolean    mIsBlank;
	private   AsyncTask<PatchInfo,Void,Bitmap>  mDrawPatch;
	private   AsyncTask<RectF[],Void,Void>      mAddStrikeOut;
	private int mWidth;
	private int mHeight;
	private int w;
	private int h;
	private int count=0;
	private Handler handler;
	private Handler sampleHandler;
    /**
     * A 1x1 bitmap that a layer's canvas is pointed at before that layer's bitmap is recycled, so
     * the canvas holds no recycled bitmap.
     */
    Bitmap tempBitmap=Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_4444);
    private  Typeface type;
	
	private View view;
	private boolean canRun=true;
	private final Handler mHandler = new Handler();
	/**
	 * Zoom matrix from bitmap coordinates to view pixels, rebuilt on every draw of either bitmap
	 * layer.
	 */
	Matrix matrix;
	/**
	 * Inverse of the zoom, built at the end of the doodle layer's onDraw. touch_up uses it to move
	 * a finished stroke from view pixels into bitmap coordinates.
	 */
	Matrix matrixForDoodlePath;

	/**
	 * Mode flags read by the doodle layer's onTouch in the order doodle, eraser, highlight, so the
	 * first true one wins. undoActive blocks the live previews while an undo redraws.
	 */
	boolean doodleActive=false;
	boolean undoActive=false;
	boolean eraserActive=false;
	boolean highLightActive=false;
	/**
	 * Half the side of the erasing square in view pixels. The doodle layer's eraser() overwrites
	 * it from preferences, with 30 as the default.
	 */
	int eraserSize=30;
	/**
	 * Last touch point of the current stroke. -100 marks no stroke, which also puts the eraser
	 * preview square off screen: with size 30 it spans -130 to -70.
	 */
	float mX=-100;
	float mY=-100;

	/**
	 * String resource compared with "0" and "1" to pick smaller text sizes and decode targets for
	 * those device classes.
	 */
	String isTablet;
	public int getmWidth() {
		return mWidth;
	}
	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
	}
	public int getmHeight() {
		return mHeight;
	}
	public void setmHeight(int mHeight) {
		this.mHeight = mHeight;
	}


	/**
	 * The list fields are created here because clearAllData and the undo code call methods on them
	 * without null checks.
	 */
	public PageView(Context c, Point parentSize) {
		super(c);
		type=Typeface.createFromAsset(getContext().getAssets(),"fonts/apple-casual.ttf");
		handler=new Handler();
		sampleHandler = new Handler();
		mContext = c;
		mParentSize = parentSize;
		setBackgroundColor(BACKGROUND_COLOR);
		mEntireBmh = new BitmapHolder();
		mPatchBmh = new BitmapHolder();
		mTexts = new LinkedHashMap();
		selectBoxes = new LinkedHashMap();
		isHighLight = new ArrayList();
		undoOperations = new ArrayList();
		paths = new ArrayList();
		colors = new ArrayList();
		fontSizes = new ArrayList();
		isDoodle = new ArrayList();
		points = new ArrayList();
		eraserSizes = new ArrayList();
		inputTypeInfos = new ArrayList();
	    isTablet=mContext.getResources().getString(R.string.isTablet);
	}

	/**
	 * When true, every saved-file key gets a "_Sample_" part, so sample documents never share
	 * files with full documents of the same name.
	 */
	boolean isSamplePDF;

	public boolean isSamplePDF() {
		return isSamplePDF;
	}

	public void setSamplePDF(boolean isSamplePDF) {
		this.isSamplePDF = isSamplePDF;
	}

	/**
	 * Returns the live list, so changes by the caller are seen by the highlight layer and undo.
	 */
	public ArrayList getRects() {
		return rects;
	}

	public void setRects(ArrayList rects) {
		this.rects = rects;
	}

	private float widthFromXML=0f;
	private float heightFromXML=0f;
	String pdfName;

	public float getWidthFromXML() {
		return widthFromXML;
	}
	public void setWidthFromXML(float widthFromXML) {
		this.widthFromXML = widthFromXML;
	}
	public float getHeightFromXML() {
		return heightFromXML;
	}
	public void setHeightFromXML(float heightFromXML) {
		this.heightFromXML = heightFromXML;
	}
	public String getPdfName() {
		return pdfName;
	}
	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	Handler keyBoardHandler;

	public Handler getKeyBoardHandler() {
		return keyBoardHandler;
	}
	public void setKeyBoardHandler(Handler keyBoardHandler) {
		this.keyBoardHandler = keyBoardHandler;
	}
	public Handler getSampleHandler() {
		return sampleHandler;
	}
	public void setSampleHandler(Handler sampleHandler) {
		this.sampleHandler = sampleHandler;
	}

	/**
	 * Returns the handler created in the constructor instead of the one the framework attaches to
	 * the view.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private LinkedHashMap mTexts;// for save the highlight data
	private LinkedHashMap selectBoxes;
	
	PageView.FrontHighLightView frontHighLightView;
	PageView.HighLightView mHightLightView;
	/**
	 * Rectangles of the current text selection in view pixels. They are replaced by
	 * selectTextForHightLightByFooterCooridinates and setCurrentWordRectF, and the highlight layer
	 * scales them into bitmap coordinates when a highlight is committed.
	 */
	ArrayList<RectF> selectedTextRectFs;

	/**
	 * Creates the layer lazily. setPage only loads the saved highlight bitmap and adds the layer
	 * as a child when this field is still null, so a layer created here first skips both.
	 */
	public PageView.HighLightView getmHightLightView() {
		if (mHightLightView == null) {
			mHightLightView = new HighLightView(mContext);
		}
		return mHightLightView;
	}
    
	public PageView.FrontHighLightView getFrontHightLightView(){
		if (frontHighLightView==null) {
			frontHighLightView=new FrontHighLightView(mContext);
		}
		return frontHighLightView;
	}
	
	public void setmHightLightView(PageView.HighLightView mHightLightView) {
		this.mHightLightView = mHightLightView;
	}

	public ArrayList getSelectedTextRectFs() {
		return selectedTextRectFs;
	}

	public void setSelectedTextRectFs(ArrayList selectedTextRectFs) {
		this.selectedTextRectFs = selectedTextRectFs;
	}
	
	private ArrayList inputTypeInfos;

	public ArrayList getInputTypeInfos() {
		return inputTypeInfos;
	}

	public void setInputTypeInfos(ArrayList inputTypeInfos) {
		this.inputTypeInfos = inputTypeInfos;
	}

	public ArrayList getUndoOperations() {
		return undoOperations;
	}

	public void setUndoOperations(ArrayList undoOperations) {
		this.undoOperations = undoOperations;
	}

	public ArrayList getIsHighLight() {
		return isHighLight;
	}

	public void setIsHighLight(ArrayList isHighLight) {
		this.isHighLight = isHighLight;
	}

	public ArrayList getEraserSizes() {
		return eraserSizes;
	}

	public void setEraserSizes(ArrayList eraserSizes) {
		this.eraserSizes = eraserSizes;
	}

	public ArrayList getPoints() {
		return points;
	}

	public void setPoints(ArrayList points) {
		this.points = points;
	}

	/**
	 * Parallel undo records. paths, colors and fontSizes hold one entry per doodle stroke. points
	 * and eraserSizes hold one entry per erased square. isDoodle, isHighLight and undoOperations
	 * hold one entry per recorded action, in order.
	 */
	ArrayList<Path> paths;
	ArrayList<Integer> colors;
	ArrayList<Integer> fontSizes;
	ArrayList<Integer> isDoodle;
	ArrayList<String> undoOperations;
	ArrayList<Integer> isHighLight;
	ArrayList<Integer> eraserSizes;
	ArrayList<PointF> points;


	public ArrayList getPaths() {
		return paths;
	}

	public void setPaths(ArrayList paths) {
		this.paths = paths;
	}

	public ArrayList getColors() {
		return colors;
	}

	public void setColors(ArrayList colors) {
		this.colors = colors;
	}

	public ArrayList getFontSizes() {
		return fontSizes;
	}

	public void setFontSizes(ArrayList fontSizes) {
		this.fontSizes = fontSizes;
	}

	public ArrayList getIsDoodle() {
		return isDoodle;
	}

	public void setIsDoodle(ArrayList isDoodle) {
		this.isDoodle = isDoodle;
	}

	public LinkedHashMap getmTexts() {
		return mTexts;
	}

	public void setmTexts(LinkedHashMap mTexts) {
		this.mTexts = mTexts;
	}

	public LinkedHashMap getSelectBoxes() {
		return selectBoxes;
	}

	public void setSelectBoxes(LinkedHashMap selectBoxes) {
		this.selectBoxes = selectBoxes;
	}


	public RectF getmSelectBox() {
		return mSelectBox;
	}


	public void setmSelectBox(RectF mSelectBox) {
		this.mSelectBox = mSelectBox;
	}


	public TextWord[][] getmText() {
		return mText;
	}


	public void setmText(TextWord[][] mText) {
		this.mText = mText;
	}
    
	/**
	 * Lists are emptied in place, so anyone holding them through the getters sees them empty.
	 * rects and inputTypeInfos are left as they are.
	 */
	public void clearAllData(){
		if(selectedTextRectFs!=null){
			selectedTextRectFs.clear();
		}

		mTexts.clear();
		selectBoxes.clear();
		isHighLight.clear();
		undoOperations.clear();
		paths.clear();
		colors.clear();
		fontSizes.clear();
		isDoodle.clear();
		points.clear();
		eraserSizes.clear();
	}
	/**
	 * A null argument empties the current list in place instead of replacing it.
	 */
	public void setInputTypeInfo(MuPDFPageAdapter.InputTypeInfos VOForTextData){

		if (VOForTextData!=null) {
			this.inputTypeInfos=(ArrayList) VOForTextData.getInputTypeInfos().clone();
		}else{
			inputTypeInfos.clear();
		}

	}

	public PageView.InputTypeAbsoluteLayout getInputTypeAbsoluteLayout() {
		return inputTypeAbsoluteLayout;
	}

	public void setInputTypeAbsoluteLayout(
			PageView.InputTypeAbsoluteLayout inputTypeAbsoluteLayout) {
		this.inputTypeAbsoluteLayout = inputTypeAbsoluteLayout;
	}

	private PageView.InputTypeAbsoluteLayout inputTypeAbsoluteLayout;
	PageView.ScrawView mSearchView;

	public PageView.ScrawView getmSearchView() {
		if (mSearchView == null) {
			mSearchView = new ScrawView(mContext);
		}
		return mSearchView;
	}

	public void setmSearchView(PageView.ScrawView mSearchView) {
		this.mSearchView = mSearchView;
	}

	/**
	 * Cancels the render, patch, link and text tasks before clearing their outputs, so a late
	 * onPostExecute finds its task field null and the images already cleared.
	 */
	private void reinit() {// Cancel pending render task
		if (mDrawEntire != null) {
			mDrawEntire.cancel(true);
			mDrawEntire = null;
		}

		if (mDrawPatch != null) {
			mDrawPatch.cancel(true);
			mDrawPatch = null;
		}

		if (mGetLinkInfo != null) {
			mGetLinkInfo.cancel(true);
			mGetLinkInfo = null;
		}

		if (mGetText != null) {
			mGetText.cancel(true);
			mGetText = null;
		}

		// A blank page reports page 0 until blank(int) or setPage sets the real number.
		mIsBlank = true;
		mPageNumber = 0;
		// Only a page that was never sized falls back to the parent size, so onMeasure always has
		// a size to report.
		if (mSize == null)
			mSize = mParentSize;
		if (mEntire != null) {
			mEntire.setImageBitmap(null);
			mEntireBmh.setBm(null);
		}

		if (mPatch != null) {
			mPatch.setImageBitmap(null);
			mPatchBmh.setBm(null);
		}

		mPatchViewSize = null;
		mPatchArea = null;
		mSearchBoxes = null;
		mLinks = null;
		mSelectBox = null;
		mText = null;
	}

	public void releaseResources() {
		reinit();
	}

	/**
	 * Resets to an empty page but keeps the page number, so getPage still reports which page this
	 * view will hold.
	 */
	public void blank(int page) {
		reinit();
		mPageNumber = page;
	}

	/**
	 * Call order inside matters: the size is computed before the render task reads mSize, and the
	 * overlays are added after mEntire so they draw above it.
	 */
	public void setPage(int page, PointF size) {
		if (mDrawEntire!=null) {//If there is a pending rendering. cancel that operation
			mDrawEntire.cancel(true);
			mDrawEntire = null;
		}
		mIsBlank = false;
		mPageNumber = page;
		if (mEntire == null) {
			mEntire = new OpaqueImageView(mContext);
			mEntire.setScaleType(ImageView.ScaleType.FIT_CENTER);
			addView(mEntire);
		}

		// Calculate scaled size that fits within the screen limits
		// This is the size at minimum zoom
		mSourceScale = Math.min(mParentSize.x / size.x, mParentSize.y / size.y);
		// Example: a parent of 1080x1920 and a page of 612x792 give ratios 1.7647 and 2.4242. The
		// smaller one, 1.7647, wins, so the page becomes 1080x1397 and fits the screen width.
		Point newSize = new Point((int) (size.x * mSourceScale),
				(int) (size.y * mSourceScale));
		mSize = newSize;

		mEntire.setImageBitmap(null);
		mEntireBmh.setBm(null);
		// The link task only invalidates the doodle layer, which is the layer drawn over the page,
		// when links were found.
		mGetLinkInfo = new AsyncTask<Void, Void, LinkInfo[]>(){
			@Override
			protected LinkInfo[] doInBackground(Void... v) {
				return getLinkInfo();
			}

			@Override
			protected void onPostExecute(LinkInfo[] v) {
				mLinks = v;
                
				if (mSearchView != null&&v!=null) {
					mSearchView.invalidate();
				}
			}
		};

		mGetLinkInfo.execute();//Fetch the links

		// This task's onPostExecute nulls mDrawEntire, so a non-null field means a render is still
		// pending.
		mDrawEntire = new AsyncTask<Void,Void,Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... v) {
				return drawPage(mSize.x, mSize.y, 0, 0, mSize.x, mSize.y);
			}

			@Override
			protected void onPostExecute(Bitmap bm) {
				mEntire.setImageBitmap(bm);
				mEntireBmh.setBm(bm);
				mDrawEntire = null;
			}
		};

		mDrawEntire.execute();

		// Loads a saved highlight bitmap under pdfName plus "_Highlight_1", or the sample form.
		// With no file the stream and bitmap are null, so the layer keeps the blank bitmap its
		// onSizeChanged creates.
		if (mHightLightView == null) {
			mHightLightView = new HighLightView(mContext);
			Bitmap tempBmp=null;
			InputStream is=null;

			if (isSamplePDF) {
				is=readBitmapDataFromFileReturnInpuStream(pdfName+"_Sample_Highlight_1");
				tempBmp=getBitmap(is);
				if (tempBmp!=null) {
					getmHightLightView().setmBitmap(tempBmp);
				}
			} else {
				is=readBitmapDataFromFileReturnInpuStream(pdfName+"_Highlight_1");
			tempBmp=getBitmap(is);

			if (tempBmp!=null) {
				getmHightLightView().setmBitmap(tempBmp);
			}}
			// Children added later draw on top. The order here gives highlight, then text fields,
			// then doodle, then the front layer.
			addView(mHightLightView);
		}
		if (inputTypeAbsoluteLayout==null) {
			inputTypeAbsoluteLayout = new InputTypeAbsoluteLayout(mContext);
			addView(inputTypeAbsoluteLayout);
		}
		// Same loading scheme as the highlight layer, using the "_Scraw_1" keys.
		if (mSearchView == null) {
			mSearchView = new ScrawView(mContext);

			Bitmap tempBmp=null;
			InputStream is=null;
			if (isSamplePDF) {
				is=readBitmapDataFromFileReturnInpuStream(pdfName+"_Sample_Scraw_1");
				tempBmp=getBitmap(is);
				if (tempBmp!=null) {
					getmSearchView().setmBitmap(tempBmp);
				}
			} else {
				is=readBitmapDataFromFileReturnInpuStream(pdfName+"_Scraw_1");
			tempBmp=getBitmap(is);

			if (tempBmp!=null) {
				getmSearchView().setmBitmap(tempBmp);
			}
			}
			addView(mSearchView);
		}
		if (frontHighLightView == null) {
			frontHighLightView = new FrontHighLightView(mContext);

			addView(frontHighLightView);
		}

		// Asks for a layout so onLayout sizes the newly added layers to the page.
		requestLayout();
	}

	/**
	 * Null checks allow a call before setPage has created the layers.
	 */
	public void setSearchBoxes(RectF searchBoxes[]) {
		mSearchBoxes = searchBoxes;
		if (mSearchView!=null) {
			mSearchView.invalidate();
		}

		if (mHightLightView!=null) {
			mHightLightView.invalidate();
		}
		if(inputTypeAbsoluteLayout!=null){
			inputTypeAbsoluteLayout.invalidate();
		}
	}

	public void setLinkHighlighting(boolean f) {
		mHighlightLinks = f;
		if (mSearchView!=null) {
			mSearchView.invalidate();
		}

		if (mHightLightView!=null) {
			mHightLightView.invalidate();
		}

		if (inputTypeAbsoluteLayout!=null) {
			inputTypeAbsoluteLayout.invalidate();
		}
	}

	/**
	 * Unlike setSearchBoxes, there are no null checks here, so setPage must have run first.
	 */
	public void deselectText() {
		mSelectBox = null;
		mSearchView.invalidate();
		mHightLightView.invalidate();
		inputTypeAbsoluteLayout.invalidate();
	}

	public synchronized void selectText(float x0, float y0, float x1, float y1) {
	}

	/**
	 * Converts a screen point to view-relative pixels by subtracting the view's left and top, then
	 * to page units from the layout XML by dividing by sx and sy. With a width of 1200,
	 * widthFromXML 600 and left -100, a touch at x 500 becomes 600, then 300. widthFromXML and
	 * heightFromXML must have been set by setInputTypeViews.
	 */
	public void selectCurrentWordForHighLight(float x, float y) {
		x=(x-getLeft());
		y=(y-getTop());
		float sx=(float)getWidth()/widthFromXML;
		float sy=(float)getHeight()/heightFromXML;
		x=x/sx;
		y=y/sy;
		boolean isClick = false;
		boolean is_y_Click = false;
		Token firstActiveToken = null;

		firstActiveToken=(Token) getCurrentWordByLongPressedPoint(x, y);

			if (firstActiveToken!=null) {
				// The hit test uses strict bounds, so a point exactly on the word's edge shows no
				// tools. The layers are still invalidated.
				isClick = ((firstActiveToken.getX() < x) && ((firstActiveToken.getX()+firstActiveToken.getWidth()) > x));
				is_y_Click = ((firstActiveToken.getY() < y) && ((firstActiveToken.getY()+firstActiveToken.getHeight()) > y));
				if(isClick&&is_y_Click){
					mHightLightView.setIsShowHighLightTools(true);

					frontHighLightView.setIsShowHighLightTools(true);
					float currentWordX=firstActiveToken.getX()*sx;
					float currentWordY=firstActiveToken.getY()*sy;
					float currentWordWidth=firstActiveToken.getWidth()*sx;
					float currentWordHeight=firstActiveToken.getHeight()*sy;
					// The word's width and height are passed as deltas, so the bottom handle lands
					// on the word's bottom-right corner and the upper handle sits left of its
					// top-left corner.
					mHightLightView.setFooterCoordinates(currentWordX,currentWordY,currentWordWidth,currentWordHeight);
					frontHighLightView.setFooterCoordinates(currentWordX,currentWordY,currentWordWidth,currentWordHeight);
					RectF currentWordRectF=new RectF(currentWordX, currentWordY,currentWordX+currentWordWidth, currentWordY+currentWordHeight);
					// Makes the word the whole selection, scaled back to view pixels.
					mHightLightView.setCurrentWordRectF(currentWordRectF, sx, sy);
				}

				mHightLightView.invalidate();

				frontHighLightView.invalidate();
			}
	}

	/**
	 * Assumes texts is ordered by y and each line's tokens by x. It takes the line before the first
	 * line whose top lies below the point (or that line when it is the first). If no line lies
	 * below, the last line is used. The token is found the same way: the one before the first token
	 * that starts right of x, or the last token. Returns null when texts is null or a line has no
	 * token list.
	 */
	private Token getCurrentWordByLongPressedPoint(float x, float y){
		Text txt=null;
		Token tk=null;
		if (texts!=null) {

			int textSize=texts.size();
			for (int i = 0; i < textSize; i++) {
				txt=(Text) texts.get(i);
				boolean isYClick=(txt.getY() > y);

				if (isYClick) {

					if (i>0) {
						txt=(Text) texts.get(i-1);
					}
					break;
				}
			}
			if (txt!=null) {
				List tokens=txt.getTokens();
				if (tokens!=null) {
					int tokenSize=tokens.size();
					for (int j = 0; j < tokenSize; j++) {
						tk=(Token) tokens.get(j);
						boolean isClick = (tk.getX() > x);
						if (isClick)
						{
							if (j>0) {
								tk= (Token) tokens.get(j-1);

							}
							return tk;
						}
					}
					return tk;
				}else{
					return null;
				}

			}
		}
		return null;
	}
	private List texts;
	/**
	 * All arguments are in page units, and tolerableVelue is a vertical slack. The start line is
	 * the line above the first line whose top lies below the start point. When that line index is
	 * greater than 1 and the point lies more than the slack below that line's top while above the
	 * end point, the lower line is kept. The end line uses one eighth of the slack. Returns an
	 * empty list for null or empty texts.
	 */
	public ArrayList getAllSelectedTextRectF(float startingWordCoordinatesX2,float startingWordCoordinatesY2,float endingWordCoordinatesX,float endingWordCoordinatesY,float tolerableVelue){
		ArrayList list=new ArrayList();
		if (texts!=null) {
			int listSize=texts.size();
			Text textForStartPoint=null;int startTxtIndex=0;
			for (int i = 0; i < listSize; i++) {
				textForStartPoint=(Text) texts.get(i);
				startTxtIndex=i;
				// If no line lies below the point, the loop ends with the last line and its index,
				// so a point under all text selects the last line.
				boolean isYClick=(textForStartPoint.getY() > startingWordCoordinatesY2);//For start line
				if (isYClick) {
					if (i>1) {
						int tempIndex=i;
						tempIndex=tempIndex-1;
						textForStartPoint=(Text) texts.get(tempIndex);
						double tempDouble=(startingWordCoordinatesY2-textForStartPoint.getY());
						
						// Example: with a slack of 20, a line at y 100 and a start at y 125 (below
						// the line, above the end), the difference 25 exceeds 20, so the next line
						// starts the selection.
						if (tempDouble>tolerableVelue&&startingWordCoordinatesY2<endingWordCoordinatesY){
							textForStartPoint=(Text) texts.get(i);	startTxtIndex=i;
						}else{
							startTxtIndex=tempIndex;
						}
						
					}else{
					startTxtIndex=i;	
					}
					
					break;
				}
			}

			Text textForEndPoint=null;int endTxtIndex=0;
			for (int i = 0; i < listSize; i++) {
				textForEndPoint=(Text) texts.get(i);
				endTxtIndex=i;
				boolean isYClick=(textForEndPoint.getY() > endingWordCoordinatesY);// for end line
				if (isYClick) {
					if (i>1) {
						textForEndPoint=(Text) texts.get(i-1);
						endTxtIndex=i-1;
						
						double tempDouble=(endingWordCoordinatesY-textForEndPoint.getY());
						
						if (tempDouble>tolerableVelue/8&&endingWordCoordinatesY<startingWordCoordinatesY2){
							textForEndPoint=(Text) texts.get(i);
							endTxtIndex=i;
						}
					
					}else{
					endTxtIndex=i;
					
					}
					break;
				}
			}
			RectF temp=new RectF();
			
			// One line gives one rectangle from the start x to the end x, spanning the line's full
			// height.
			if (startTxtIndex==endTxtIndex) {//For only single line selection
				float y=textForStartPoint.getY();
				float b=textForStartPoint.getY();
				b+=textForStartPoint.getHeight();
				
				RectF singleLineRectF=new RectF(startingWordCoordinatesX2, y, endingWordCoordinatesX, b);
				list.add(singleLineRectF);
				return list;
			}
			
			// A backward drag is turned forward by swapping indices, lines and x values, so the
			// loop below always runs downward.
			if (startTxtIndex>endTxtIndex) {//If user selection from right to left
				int tempTxt=startTxtIndex;
				startTxtIndex=endTxtIndex;
				endTxtIndex=tempTxt;
				// The lines and x values swap with their indices.
				Text tempText=textForStartPoint;
				textForStartPoint=textForEndPoint;
				textForEndPoint=tempText;
				float tempX=startingWordCoordinatesX2;
				startingWordCoordinatesX2=endingWordCoordinatesX;
				endingWordCoordinatesX=tempX;
			
			}
				for (int i = startTxtIndex; i <= endTxtIndex; i++) {
					RectF selectedrRect=null;
					if (i==startTxtIndex) {//for the first line
						float left=startingWordCoordinatesX2;
						float top=textForStartPoint.getY();
						// This simplifies to the line's x plus its width, so the first rectangle
						// runs from the start x to the line's right end. With line x 50, width 400
						// and start 120, the right edge is 120 + 400 - 70 = 450.
						float right=left+textForStartPoint.getWidth()-(startingWordCoordinatesX2-textForStartPoint.getX());
						float bottom=textForStartPoint.getY()+textForStartPoint.getHeight();
						selectedrRect=new RectF(left, top, right, bottom);
					}else if(i==endTxtIndex){//For the last line
						float left=textForEndPoint.getX();
						float top=textForEndPoint.getY();float right=endingWordCoordinatesX;
						float bottom=textForEndPoint.getY()+textForEndPoint.getHeight();
						selectedrRect=new RectF(left, top, right, bottom);
					}else{// for the other line
						Text txt2=(Text) texts.get(i);
						float left=txt2.getX();
						float top=txt2.getY();
						float right=txt2.getX()+txt2.getWidth();
						float bottom=txt2.getY()+txt2.getHeight();
						selectedrRect=new RectF(left, top, right, bottom);

					}
					list.add(selectedrRect);
				}}



		return list;
	}
	/**
	 * The start point is the upper handle's right edge at half its height, and the end point is
	 * the bottom handle's top-left corner. Both are converted to page units, and the rectangles
	 * that come back are scaled to view pixels.
	 */
	public void selectTextForHightLightByFooterCooridinates(){//Call this when a footer stop dragging

		float sx=(float)getWidth()/widthFromXML;
		float sy=(float)getHeight()/heightFromXML;

	   // The slack is two thirds of the handle bitmap's height in pixels.
	   ArrayList tempList = getAllSelectedTextRectF(mHightLightView.getUpperFooterX2()/sx, mHightLightView.getUpperFooterY2()/sy, mHightLightView.getBottomFooterX()/sx, mHightLightView.getBottomFooterY()/sy, 2.0f/3.0f*mHightLightView.getUpperFooterHeight());
	   ArrayList tempList2 = new ArrayList();
	   if (tempList!=null) {
		int listsize=tempList.size();
		for (Object object : tempList) {
			RectF tempRectF = (RectF) object;
			tempList2.add((new RectF(tempRectF.left*sx, tempRectF.top*sy,tempRectF.right*sx,tempRectF.bottom*sy)));
			}
	   }
	   setSelectedTextRectFs(tempList2);
	   mHightLightView.invalidate();
	}

	/**
	 * Both points are made view-relative before being passed on. The first is the press point and
	 * the second the drag target.
	 */
	public void checkIsDragFooterOnHightLightView(float x, float y,float x2,float y2){


		x=(x-getLeft());
		y=(y-getTop());
		x2=(x2-getLeft());
		y2=(y2-getTop());
		mHightLightView.checkIsDragFooter(x,y,x2,y2);
		frontHighLightView.checkIsDragFooter(x,y,x2,y2);
	}

	/**
	 * The front layer is told first so its drag flag is set. Only the highlight layer's answer is
	 * returned.
	 */
	public boolean checkIsDragFooterOnHightLightView(float x, float y){

		x=(x-getLeft());
		y=(y-getTop());
		frontHighLightView.checkPressPointIsInFooterArea(x,y); // shows the dragging footer on the front layer

		 return mHightLightView.checkPressPointIsInFooterArea(x,y);
	}


	public boolean checkIsClickHighLightButton(float x, float y){
		x=(x-getLeft());
		y=(y-getTop());
		return mHightLightView.checkIsClickHighLightButton(x,y);
	}

	public boolean checkIsOutOfScreen(float x, float y){
		return mHightLightView.checkIsOutOfScreen(x,y);
	}

	public void updateFooterCooridinatesForHighLight(float x,float y){
		mHightLightView.updateFooterCooridinatesForHighLight(x,y);
		frontHighLightView.updateFooterCooridinatesForHighLight(x,y);
	}


	/**
	 * Returns false and keeps the selection when nothing was collected. On success the selection
	 * is cleared and both layers repaint.
	 */
	public boolean copySelection() {
		final StringBuilder text = new StringBuilder();

		CopySelectedText cst=new CopySelectedText(mText,mSelectBox,text);
		cst.select();//Collect the text between the two points
		if (text.length() == 0)
			return false;
		else {
			mSelectBox = null;
			mSearchView.invalidate();//Used for clear the color of lines
			mHightLightView.invalidate();
			return true;
		}
	}

	/**
	 * Line rectangles are collected on the calling thread from mText and mSelectBox before the box
	 * is cleared. The strike-out then runs in the background, and update() re-renders the page
	 * when it is done.
	 */
	public void strikeOutSelection() {
		final ArrayList<RectF> lines = new ArrayList<RectF>();

		SelectText st=new SelectText(mText,mSelectBox,lines);
		st.select();
		mAddStrikeOut = new AsyncTask<RectF[],Void,Void>() {

			@Override
			protected Void doInBackground(RectF[]... params) {
				addStrikeOut(params[0]);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				update();
			}
		};

		mAddStrikeOut.execute(lines.toArray(new RectF[lines.size()]));
		mSelectBox = null;
		mSearchView.invalidate();
		mHightLightView.invalidate();
	}

	/**
	 * Every child is measured with this view's own specs, so each layer can fill the page. Only
	 * the last setMeasuredDimension call counts.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childcount = getChildCount();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int maxWidth = 0;
		int maxHeight = 0;

		for (int index = 0; index < childcount; index++) {
			final View child = getChildAt(index);

			child.setVisibility(View.VISIBLE);
			if (child.getVisibility() != View.GONE) {
				ViewGroup.LayoutParams params = child.getLayoutParams();
				final int childWidth = child.getMeasuredWidth() + params.width;// curWidth
				final int childHeight = child.getMeasuredHeight() + params.height;// curHeight

				maxWidth = Math.max(maxWidth, childWidth);
				maxHeight = Math.max(maxHeight, childHeight);

				child.measure(widthMeasureSpec, heightMeasureSpec);
				child.requestLayout();

			}

		}

		setMeasuredDimension(width, height);
		// With an unspecified spec the page size at minimum zoom is used, otherwise the spec size.
		// Inside a scrolling parent the page reports its natural size.
		int w;
		int h;
		// Measure our width
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			w = mSize.x;
			break;
		case MeasureSpec.EXACTLY:
		case MeasureSpec.AT_MOST:
		default:
			w = MeasureSpec.getSize(widthMeasureSpec);
			break;
		}

		// Measure our height
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			h = mSize.y;
			break;
		case MeasureSpec.EXACTLY:
		case MeasureSpec.AT_MOST:
		default:
			h = MeasureSpec.getSize(heightMeasureSpec);
			break;
		}

		setMeasuredDimension(w, h);
	}

	/**
	 * Every layer is laid out over the whole view, so all of them share one coordinate space of
	 * view pixels.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		int w = right - left;
		int h = bottom - top;

		if (mEntire != null) {
			mEntire.layout(0, 0, w, h);
		}
		if (mSearchView != null) {
			mSearchView.layout(0, 0, w, h);

		}
		if (mHightLightView != null) {
			mHightLightView.layout(0, 0, w, h);

		}
		if(inputTypeAbsoluteLayout!=null){
			inputTypeAbsoluteLayout.layout(0, 0, w, h);
		}
		if (frontHighLightView!=null) {
			frontHighLightView.layout(0, 0, w, h);
		}

		// A patch is kept only while the view size equals the size it was rendered for, and is
		// then laid out over its own area.
		if (mPatchViewSize != null) {
			if (mPatchViewSize.x != w || mPatchViewSize.y != h) {
				// Zoomed since patch was created
				mPatchViewSize = null;
				mPatchArea = null;
				if (mPatch != null) {
					mPatch.setImageBitmap(null);
					mPatchBmh.setBm(null);
				}
			} else {
				mPatch.layout(mPatchArea.left, mPatchArea.top, mPatchArea.right,
						mPatchArea.bottom);
			}
		}
	}

	/**
	 * Renders a sharper patch covering only the part of the zoomed page that is on screen. The
	 * update argument forces a new render even when the area is unchanged.
	 */
	public void addHq(boolean update) {
		Rect viewArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
		// At minimum zoom the full image is already sharp, so no patch is made.
		if (viewArea.width() == mSize.x && viewArea.height() == mSize.y) {
			// If the viewArea's size matches the unzoomed size, there is no need for an hq patch
		} else {
			Point patchViewSize = new Point(viewArea.width(), viewArea.height());
			// Example: a view of 2160x2794 at left -500, top -300 in a 1080x1920 parent intersects
			// it in (0,0,1080,1920). The offset of (500,300) turns that into (500,300,1580,2220),
			// which is the visible part in view coordinates.
			Rect patchArea = new Rect(0, 0, mParentSize.x, mParentSize.y);

			// Intersect and test that there is an intersection
			if (!patchArea.intersect(viewArea))
				return;

			// Offset patch area to be relative to the view top left
			patchArea.offset(-viewArea.left, -viewArea.top);

			// Rect.equals and Point.equals accept a null argument, so the first patch counts as
			// changed.
			boolean area_unchanged = patchArea.equals(mPatchArea) && patchViewSize.equals(mPatchViewSize);

			// If being asked for the same area as last time and not because of an update then nothing to do
			if (area_unchanged && !update)
				return;

			// A forced update of the same area keeps the old patch holder. Any other change starts
			// a new holder.
			boolean completeRedraw = !(area_unchanged && update);

			// Stop the drawing of previous patch if still going
			if (mDrawPatch != null) {
				mDrawPatch.cancel(true);
				mDrawPatch = null;
			}

			if (completeRedraw) {
				mPatchBmh.drop();
				mPatchBmh = new BitmapHolder();
			}
			// Create and add the image view if not already done
			if (mPatch == null) {
				// The patch is added after the overlays, so each overlay is brought to front again
				// in its usual order. This needs all four overlays, so setPage must have run.
				mPatch = new OpaqueImageView(mContext);
				mPatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
				addView(mPatch);
				mHightLightView.bringToFront();
				inputTypeAbsoluteLayout.bringToFront();
				mSearchView.bringToFront();
				frontHighLightView.bringToFront();
			}

			mDrawPatch = new AsyncTask<PatchInfo,Void,Bitmap>() {
				// Kept so onPostExecute lays out the patch at the area it actually rendered, even
				// if the fields have changed since.
				private PatchInfo printingData;
				@Override
				protected Bitmap doInBackground(PatchInfo... v) {
					printingData=v[0];
					// A complete redraw passes the full-page holder to updatePage, and a partial
					// update passes the patch holder.
					return updatePage(v[0].completeRedraw?mEntireBmh:mPatchBmh, v[0].patchViewSize.x, v[0].patchViewSize.y,
							v[0].patchArea.left, v[0].patchArea.top,
							v[0].patchArea.width(), v[0].patchArea.height());
				}

				@Override
				protected void onPostExecute(Bitmap bm) {
					mPatch.setImageBitmap(bm);
					mPatch.invalidate();
					// Calling requestLayout here doesn't lead to a later call to layout, so lay out directly
					mPatch.layout(printingData.patchArea.left, printingData.patchArea.top, printingData.patchArea.right, printingData.patchArea.bottom);
					// Recorded only once the bitmap is ready. Until then onLayout still treats the
					// old patch as current.
					mPatchViewSize = printingData.patchViewSize;
					mPatchArea = printingData.patchArea;
					mPatchBmh.setBm(bm);
					mDrawPatch = null;

				}
			};

			mDrawPatch.execute(new PatchInfo(patchViewSize, patchArea, mPatchBmh, completeRedraw));
		}
    }



	/**
	 * Cancels both renders and starts them again after the page content has changed, for example
	 * after a strike-out.
	 */
	public void update() {
		if (mDrawEntire != null) {
			mDrawEntire.cancel(true);
			mDrawEntire = null;
		}
		if (mDrawPatch != null) {
			mDrawPatch.cancel(true);
			mDrawPatch = null;
		}
		mDrawEntire = new AsyncTask<Void,Void,Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... v) {
				return drawPage(mSize.x, mSize.y, 0, 0, mSize.x, mSize.y);
			}


			@Override
			protected void onPostExecute(Bitmap bm) {
				mEntire.setImageBitmap(bm);
				mEntireBmh.setBm(bm);
			}
		};

		mDrawEntire.execute();
		
		// Passing true re-renders the patch even when the visible area is unchanged.
		addHq(true);
	}

	/**
	 * Cancels any pending patch render and clears the patch, leaving only the full-page image.
	 */
	public void removeHq() {//Stop the updating of highQaulity page

// Stop the drawing of the patch if still going
		if (mDrawPatch != null) {
			mDrawPatch.cancel(true);
			mDrawPatch = null;
		}

// And get rid of it
		mPatchViewSize = null;
		mPatchArea = null;
		if (mPatch != null) {
			mPatch.setImageBitmap(null);
			mPatchBmh.setBm(null);
		}
	}

	public int getPage() {
		return mPageNumber;
	}

	/**
	 * Tells the framework nothing behind this view needs drawing. The constructor fills it with
	 * opaque white.
	 */
	@Override
	public boolean isOpaque() {
		return true;
	}

	protected abstract LinkInfo[] getLinkInfo();

	protected abstract TextWord[][] getText();

	protected abstract void addStrikeOut(RectF pts[]);

	/**
	 * sizeX and sizeY are the full page size in pixels, and the patch arguments pick the rectangle
	 * within it to render.
	 */
	protected abstract Bitmap drawPage(int sizeX, int sizeY,
                                       int patchX, int patchY, int patchWidth, int patchHeight);

	/**
	 * Like drawPage, but receives a holder with a bitmap it may reuse.
	 */
	protected abstract Bitmap updatePage(BitmapHolder h, int sizeX, int sizeY,
                                         int patchX, int patchY, int patchWidth, int patchHeight);

	/**
	 * Holder for the patch bitmap. addHq replaces it on each complete redraw.
	 */
	BitmapHolder mPatchBmh;


	public int getEraserSize() {
		return eraserSize;
	}

	public void setEraserSize(int eraserSize) {
		this.eraserSize = eraserSize;
	}

	public boolean isDoodleActive() {
		return doodleActive;
	}

	/** for enable drawing mode */
	public void setDoodleActive(boolean doodleActive) {
		this.doodleActive = doodleActive;
	}

	public boolean isUndoActive() {
		return undoActive;
	}

	/** for undo mode */
	public void setUndoActive(boolean undoActive) {
		this.undoActive = undoActive;
	}

	public boolean isEraserActive() {
		return eraserActive;
	}

	/** for enable eraser mode */
	public void setEraserActive(boolean eraserActive) {
		this.eraserActive = eraserActive;
	}

	public boolean isHighLightActive() {
		return highLightActive;
	}

	/** for enable high light mode */
	public void setHighLightActive(boolean highLightActive) {
		this.highLightActive = highLightActive;
	}

		/**
		 * Size of the field layer at its first layout, recorded by that layer's onLayout. Field
		 * positions are scaled against it, and it stays 0 until that layout happens.
		 */
		int oringalWidth=0,oringalHeight=0;
		/**
		 * Set false when a text field is touched. The next touch on the field layer saves all
		 * texts and sets it back to true.
		 */
		boolean softKeyBoardHiden=true;
		/**
		 * Page number used in the key of the saved field texts.
		 */
		int publicPage;
		private boolean canInsertMutil;

		/**
		 * Fields in the order they were added, which is the order of inputArray. Saved texts are
		 * matched to fields by this index.
		 */
		List<EditText> newEditTextData;
		List<String> readEditTexts;
	
		/**
		 * Saves field texts in field order under pdfName and publicPage, with a sample key when
		 * needed, and hides the keyboard. It requires setInputTypeViews to have run, because that
		 * is where readEditTexts is set.
		 */
		public void saveInputTypeData(){
			if (newEditTextData!=null) {
				readEditTexts.clear();
				int editTextSize=newEditTextData.size();
				EditText tempEditForInputTypeData;
				for (int i = 0; i < editTextSize; i++) {
					tempEditForInputTypeData= (EditText) newEditTextData.get(i);
					 readEditTexts.add(tempEditForInputTypeData.getText().toString());
				}
				InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				 inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if (isSamplePDF)
				{
					saveInputTypeEditTextDataToFile(readEditTexts, pdfName + "_Sample_" + publicPage);
				} else {
					saveInputTypeEditTextDataToFile(readEditTexts, pdfName + "_" + publicPage);
				}
			}
			
		}
		
		/**
		 * Rebuilds the text fields for a page. The input positions are in the same page units as
		 * widthFromXML and heightFromXML, and they are scaled to oringalWidth and oringalHeight.
		 * The first layout must have recorded those sizes, otherwise every size and position
		 * computes to 0.
		 */
		public  void setInputTypeViews(List textsArray,float widthFromXML,float heightFromXML,Integer page,String pdfName,List inputArray){
			this.widthFromXML=widthFromXML;
			this.heightFromXML=heightFromXML;
			this.publicPage=page;
			newEditTextData=new ArrayList();
			this.texts=textsArray;
			String fileName="";
			if(isSamplePDF){
				fileName=pdfName + "_Sample_" + page;}
			else
				fileName=pdfName + "_" + page;

				// Never null: a missing or unreadable file gives an empty list, and then every
				// field starts empty.
				readEditTexts=readInputTypeEditTextDataFromFile(fileName);
				if (inputTypeAbsoluteLayout!=null) {
					try {
						inputTypeAbsoluteLayout.removeAllViews();
						inputTypeAbsoluteLayout.invalidate();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}											
				if(inputArray!=null)
				{	int readEditTextsIndex=0;
					// Saved texts are used in order, one per input, so the saved list needs an
					// entry for each input in the same order as inputArray.
					for (int i = 0; i < inputArray.size(); i++)
					{	
							Input tempInput=(Input) inputArray.get(i);
							float tempInputX=tempInput.getX();
							float tempInputY=tempInput.getY();
							float tempInputH=tempInput.getHeight();
							float tempInputW=tempInput.getWidth();
							// Scale from the XML page coordinates to the view size
							float tempW=oringalWidth*tempInputW/widthFromXML;
							LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final EditText editText =(EditText) inflater.inflate(R.layout.inputtypeedittext,null);
							
							editText.setScrollContainer(false);					
							editText.setLayoutParams(new LinearLayout.LayoutParams(new Float(tempW).intValue(),LayoutParams.WRAP_CONTENT));
							editText.setPadding(0, -2, 0, -2);										
							editText.setTextColor(Color.rgb(2,162,221));
							
							editText.setTypeface(type);
							
							// "0" and "1" select 5 sp text, and any other value 13 sp. The field
							// layer's onLayout later rescales these sizes.
							if (isTablet.equals("0") ||isTablet.equals("1")) {
								editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,5);
							} else {
								editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
							}
								
							// Inputs under 20 page units tall become single-line fields tagged
							// "1". Taller ones become multi-line fields tagged "0".
							if (tempInput.getHeight()<20) {
								
								editText.setGravity(Gravity.BOTTOM);
								editText.setSingleLine(true);
								editText.setEllipsize(TextUtils.TruncateAt.END);
								editText.setBackgroundColor(Color.TRANSPARENT);
								editText.setTag("1");
								if (readEditTexts!=null&&readEditTexts.size()>0) {
									editText.setBackgroundColor(Color.TRANSPARENT);
									editText.setText((CharSequence)readEditTexts.get(readEditTextsIndex));
									readEditTextsIndex++;
								}else{
									editText.setBackgroundColor(Color.TRANSPARENT);
									editText.setText("");
								}
							}else{

								editText.setScrollBarStyle(1); 
								editText.setGravity(Gravity.TOP);
								editText.setSingleLine(false);
								editText.setLineSpacing(0.0f, 1.2f);
								editText.setTag("0");
									if (readEditTexts!=null&&readEditTexts.size()>0) {

										// A multi-line field with saved text gets a white
										// background so its text stays readable over the page. An
										// empty one stays transparent.
										if (readEditTexts.get(readEditTextsIndex)!=null&&!((String)readEditTexts.get(readEditTextsIndex)).equals("")) {
											editText.setBackgroundColor(Color.WHITE);	
										}else{editText.setBackgroundColor(Color.TRANSPARENT);	}

										editText.setText((CharSequence)readEditTexts.get(readEditTextsIndex));
										readEditTextsIndex++;
									}else{
										
										editText.setBackgroundColor(Color.TRANSPARENT);
										editText.setText("");
									}
									
								
							}
							
							// Example: with oringalWidth 1080 and widthFromXML 540, an input at x
							// 100 that is 200 wide is placed at 200 px and is 400 px wide.
							AbsoluteLayout.LayoutParams params=new AbsoluteLayout.LayoutParams(new Float(tempInputW*oringalWidth/widthFromXML).intValue(),new Float(tempInputH*oringalHeight/heightFromXML).intValue(),new Float(tempInputX*oringalWidth/widthFromXML).intValue(),new Float(tempInputY*oringalHeight/heightFromXML).intValue());
							if (inputTypeAbsoluteLayout!=null) {
								inputTypeAbsoluteLayout.addView(editText, params);
								newEditTextData.add(editText);
							}				    
							editText.setOnClickListener(new OnClickListener() {
		
							@Override
							public void onClick(View v) {
							}
						});
							// Returns false so the field still takes focus. Setting the flag makes
							// the next touch on the field layer save the texts.
							editText.setOnTouchListener(new OnTouchListener() {								
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								v.getId();								
								softKeyBoardHiden=false;
								return false;
							}
						});
					}
				}
				// Cleared so that the list holds no loaded values; each save fills it anew.
				readEditTexts.clear();
				if (inputTypeAbsoluteLayout!=null) {
					inputTypeAbsoluteLayout.invalidate();
				}
			}

	/**
	 * Writes the list with Java serialization to a private app file named key, replacing any
	 * earlier file. Errors are printed, not thrown, so the caller cannot tell whether the save
	 * worked.
	 */
	public synchronized void saveInputTypeEditTextDataToFile(List vo,String key){
			ObjectOutputStream oos=null;
			FileOutputStream fos=null;
			try {
				 fos = mContext.openFileOutput(key, Context.MODE_PRIVATE);
				 oos = new ObjectOutputStream(fos);
				 oos.writeObject(vo);
				 oos.flush();
				 
				 
			}
			catch(IOException io){

				io.printStackTrace();
			}
			catch(Exception e){

				e.printStackTrace();
			}
			finally{

				if(fos!=null){

					try {
						
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();

					}}
				try{
					if(oos!=null)
						
						oos.close();
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
	}

	/**
	 * Same as the List overload for any serializable object. A call whose argument has a List
	 * static type picks the other overload.
	 */
	public synchronized void saveInputTypeEditTextDataToFile(Object vo,String key){
		
		ObjectOutputStream oos=null;
		FileOutputStream fos=null;
		try {
			 fos = mContext.openFileOutput(key, Context.MODE_PRIVATE);
			 oos = new ObjectOutputStream(fos);
			 oos.writeObject(vo);
			 oos.flush();
			 
			 
		}
		catch(IOException io){

			io.printStackTrace();
		}
		catch(Exception e){

			e.printStackTrace();
		}
		finally{

			if(fos!=null){

				try {
					
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();

				}}
			try{
				if(oos!=null)
					
					oos.close();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
}
	    
	    
    /**
     * Returns before the write finishes: the bitmap is written as a PNG file on a new thread.
     */
    public synchronized void saveBitMapToFile(final Bitmap b,final String key){
			// The thread reads b after this method returns, so the caller must not recycle or draw
			// on b until the write is done.
			new Thread(new Runnable() {

				public void run() {
				// Stored as the PNG image that readBitmapDataFromFileReturnInpuStream readers decode.
				FileOutputStream fos = null;
				try {
					fos = mContext.openFileOutput(key, Context.MODE_PRIVATE);
					fos.write(getBytes(b));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (fos != null)
							fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				}
			}).start();
}
   

    
    /**
     * Reads one serialized byte array from a private file. Returns null when the file is missing
     * or any read step fails.
     */
    public synchronized byte[] readBitmapDataFromFile(String key){
		FileInputStream fis=null;
		ObjectInputStream ois=null;
		byte[] dataBytes=null;
		try {
			// Checked first so a missing file returns null without an exception being printed.
			if (!new File(mContext.getFilesDir().getAbsolutePath() + File.separator + key).exists()) {//for check if file is exist or not
				return null;
			}
		
			fis = mContext.openFileInput(key);		
			 ois = new ObjectInputStream(fis);
			 dataBytes=(byte[]) ois.readObject();
			
		}catch(StreamCorruptedException  sce){
			sce.printStackTrace();
		}
		catch(FileNotFoundException fnf){

			fnf.printStackTrace();


		}catch(IOException ioe){
			ioe.printStackTrace();

		}
		catch(Exception e){
			e.printStackTrace();
		}

		finally{
			if(fis!=null)  {
				try {
					
					fis.close();
				} catch (IOException e) {

					e.printStackTrace();


				}
			}
			if(ois!=null)
			{
				try {
					
					ois.close();
				} catch (IOException e) {

					e.printStackTrace();

				}
			}

		}
		if(dataBytes==null)
		{
			return null;

		}
		return dataBytes;
		}
    
    
    /**
     * Returns an open stream or null when the file is missing. The caller owns the stream, and
     * getBitmap(InputStream) closes it.
     */
    public synchronized InputStream readBitmapDataFromFileReturnInpuStream(String key){
		FileInputStream fis=null;
		
		try {
			if (new File(mContext.getFilesDir().getAbsolutePath() + File.separator + key).exists()) {
				fis = mContext.openFileInput(key);
			}
		}
		catch(FileNotFoundException fnf){
			fnf.printStackTrace();
		
			
		}catch(IOException ioe){
			ioe.printStackTrace();
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return fis;
		}
    
    public byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 does not lower quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }
    /**
     * Returns a mutable ARGB_4444 copy that a Canvas can draw on, or null for null bytes or a
     * failed decode.
     */
    public Bitmap getBitmap(byte[] bytes) {
    	Bitmap copy=null;
    	if (bytes!=null) {
			
		
		try {
			 BitmapFactory.Options options = new BitmapFactory.Options();

// Get the dimensions of the bitmap
options.inJustDecodeBounds = true;
// With inJustDecodeBounds set this pass only fills in the size fields and returns null. The second
// pass decodes the pixels.
Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0,
bytes.length,options);

options.inJustDecodeBounds = false;
mBitmap= BitmapFactory.decodeByteArray(bytes, 0,
		bytes.length,options);
mBitmap = mBitmap.copy(Bitmap.Config.ARGB_4444, true);
 copy= (Bitmap) mBitmap;
		
		}catch(Exception e){
			e.printStackTrace();
		}
    	}
    	return copy;
    }

    
    /**
     * Returns null for a null stream, a failed decode or an out-of-memory error while decoding.
     * The stream is closed in every case where it was not null.
     */
    public Bitmap getBitmap(InputStream fis) {
    	Bitmap copy=null;
    	if (fis!=null) {
		
		
		try {
			 BitmapFactory.Options options = new BitmapFactory.Options();

// Determine how much to scale down the image
options.inPurgeable = true;
options.inInputShareable = true;
if (isTablet.equals("0") ||isTablet.equals("1")) {
	options.inSampleSize = AssetBitmapHelper.calculateSampleSize(options, 300,300);
} else {
	options.inSampleSize = AssetBitmapHelper.calculateSampleSize(options, 400,400);
}
try {
	

	// An out-of-memory error while decoding is caught, leaving copy null so the caller keeps its
	// current bitmap.
	copy= BitmapFactory.decodeStream(fis,null,options);
} catch (OutOfMemoryError e) {
	
}
if (copy  != null) {
	copy=AssetBitmapHelper.scaleBitmap(copy);
}
        	
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(fis!=null)  {
				try {
					
					fis.close();
				} catch (IOException e) {

					e.printStackTrace();


				}
			}
		}
    	}
    	return copy;
    }



	/**
	 * Never returns null. A missing file, an unreadable file or a stored null all give an empty
	 * list.
	 */
	public List readInputTypeEditTextDataFromFile(String key){
	
	    ObjectInputStream objectinputstream=null;
	    FileInputStream fileInputStream=null;
	    List<String> listFrmFile = null;
	try {
		 if (!new File(mContext.getFilesDir().getAbsolutePath() + File.separator + key).exists()) {
			return new ArrayList();
		}
	
		fileInputStream = mContext.openFileInput(key);		
		  objectinputstream = new ObjectInputStream(fileInputStream);
		List<String> listFrmFile2 = (List<String>) objectinputstream.readObject();
		listFrmFile=listFrmFile2;
		if(listFrmFile==null){
			listFrmFile=new ArrayList<String>();
		}
		
	}catch(StreamCorruptedException  sce){
		sce.printStackTrace();
	}
	catch(FileNotFoundException fnf){
		fnf.printStackTrace();
		
		
	}catch(IOException ioe){
		ioe.printStackTrace();
		
	}
	catch(Exception e){
		e.printStackTrace();
	}

	finally{
		if(fileInputStream!=null)  {
			try {
				
				fileInputStream.close();
			} catch (IOException e) {

				e.printStackTrace();


			}
		}
		if(objectinputstream!=null)
		{
			try {
				objectinputstream.close();
			} catch (IOException e) {

				e.printStackTrace();

			}
		}

	}
	if(listFrmFile==null)
	{
		return new ArrayList<String>();
	}
	return listFrmFile;
}

/**
 * Highlight layer. Committed highlights are painted into a bitmap kept at the page's unzoomed
 * resolution and drawn through the zoom matrix. While selecting, the layer also draws the selected
 * rectangles, two drag handles and a highlight button in view pixels.
 */
public class HighLightView extends View implements
		View.OnTouchListener {
	/**
	 * Values of which_footer_isPressed, which updateFooterCooridinatesForHighLight uses to decide
	 * which handle a drag moves.
	 */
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
	/**
	 * When set, the next onDraw paints the current selection into the bitmap, records it for undo
	 * and clears this flag, so each request commits once.
	 */
	private boolean isDrawHighLightArea = false;
	private RectF currentWordRectF;
	boolean isShowHighLightTools = false;
	/**
	 * When set, touches are consumed until the next ACTION_UP, which clears the flag.
	 */
	private boolean onTouchEventHadFinished = false;

	final PageView pageView;

	public HighLightView(Context c) {
		super(c);
		this.pageView = PageView.this;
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

		// Placeholder positions until setFooterCoordinates places the handles at a word.
		upperFooterX = 200;
		upperFooterY = 200;
		bottomFooterX = 400;
		bottomFooterY = 500;
	}

	public void setFooter(Bitmap upper, Bitmap bottom) {
		this.upperFooter = upper;
		this.bottomFooter = bottom;
	}

	/**
	 * Safe after destroy, when the handle bitmap is null. The other handle methods are not.
	 */
	public int getUpperFooterHeight() {
		return upperFooter != null ? upperFooter.getHeight() : 0;
	}

	/**
	 * The canvas is pointed at the shared 1x1 bitmap before recycling. After this call, methods
	 * that read the handle bitmaps must not be called.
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
	 * Moves only the handle found by the last press test. The button then follows the upper
	 * handle. Example: the upper handle at (200,200) with a delta of (10,-5) moves to (210,195).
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
		// The button sits just above the upper handle, clamped to the top edge so it stays on
		// screen.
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
	 * The selection list is created when null and otherwise emptied in place, so it then holds
	 * only this word.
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
	 * Strict bounds: a press exactly on the button's edge does not count.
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
	 * When the handles overlap, the upper one wins. Pressing a handle drops the single-word box so
	 * it is no longer drawn.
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
	 * The parameters shadow the handle fields. The first point is the press and the second the
	 * drag target. A press inside the upper handle moves that handle so its bottom-right corner
	 * meets the target. The same press is then tested against the bottom handle.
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

			// Example: a target of (500,300) with a 40x44 handle puts the handle at (460,256).
			// Negative results are clamped to 0.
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
			// The bottom handle's top-left corner moves to the target.
			this.bottomFooterX = bottomFooterX;
			this.bottomFooterY = bottomFooterY;
			invalidate();
		}
	}

	public float getUpperFooterX() {
		return upperFooterX;
	}

	/**
	 * Right edge of the upper handle, which is where the selection starts horizontally.
	 */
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
	 * Vertical middle of the upper handle. getHeight() is an int, so an odd height rounds down: 45
	 * gives 22.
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
	 * Example: a word at (300,400) sized 80x30 with a 40x44 handle puts the upper handle at
	 * (260,378) and the bottom handle at (380,430). The button goes above the upper handle at 378
	 * minus its height, clamped to 0.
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
	 * Replaces the layer's bitmap and creates a new canvas over it. With a null argument, a
	 * missing or recycled bitmap is replaced by a blank one sized to the recorded field-layer
	 * size, or to the view size while that is 0. Out-of-memory errors and other exceptions are
	 * swallowed, leaving the earlier state.
	 */
	public synchronized void setmBitmap(Bitmap mBitmap) {
		try {
			if (mBitmap != null) {
				if (this.mBitmap != null) {
					// The canvas is moved off the old bitmap before that bitmap is recycled.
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
			// A new canvas is made every time, so the canvas always draws into the bitmap now
			// held.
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
	 * A BitmapDrawable's bitmap is shared by every drawable from the same resource, so a copy
	 * is returned that destroy() may recycle. Other drawables need a positive intrinsic size, or
	 * createBitmap throws.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap().copy(bitmapDrawable.getBitmap().getConfig(), false);
		}

		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public void highLight() {
		mPaint = new Paint();
	}

	/**
	 * Only the first size creates the bitmap. Later zoom changes keep it and rescale it with the
	 * matrix in onDraw.
	 */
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
				while (mBitmap == null) {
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
	 * Draw order: commit a pending highlight into the bitmap, draw the bitmap through the zoom
	 * matrix, draw the selection tools in view pixels, then run the select-box highlight path.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 计算比例分别为放大之后的/放大之前的和屏幕/原始页
		if (isDrawHighLightArea) {
			if (pageView.selectedTextRectFs != null
					&& pageView.selectedTextRectFs.size() > 0) {
				ArrayList<RectF> pagerectfs = new ArrayList<RectF>();

				// Converts view pixels to bitmap coordinates. With mSize.x 1080 and a width of
				// 2160 the factor is 0.5, so a rectangle at (400,600,800,640) becomes
				// (200,300,400,320).
				float frontScale = pageView.mSize.x / (float) getWidth();

				// The area is cleared first so overlapping highlights do not stack their alpha and
				// turn darker.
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
				// The second pass paints the highlight colour and keeps the same rectangles for
				// undo.
				for (RectF rectf : pageView.selectedTextRectFs) {
					RectF temprect = new RectF(rectf.left * frontScale,
							rectf.top * frontScale,
							rectf.right * frontScale,
							rectf.bottom * frontScale);
					pagerectfs.add(temprect);
					highLightCanvas.drawRect(temprect, mPaint);
				}

				// The rectangles, the 1 in isHighLight and "highLight" in undoOperations are added
				// together, and undo removes them together.
				pageView.rects.add(pagerectfs);
				pageView.isHighLight.add(1);
				pageView.undoOperations.add("highLight");
			}
			// Cleared even when nothing was selected, so an empty request does not repeat.
			isDrawHighLightArea = false;

			if (pageView.frontHighLightView != null) {
				pageView.frontHighLightView.setIsShowHighLightTools(false);
				pageView.frontHighLightView.invalidate();
			}

		}

		// Also used by the doodle layer. Both layers write the same shared scale and matrix, so
		// each draw leaves them set to the current zoom.
		pageView.scale =  pageView.mSourceScale * getWidth() / pageView.mSize.x;
		pageView.matrix = new Matrix();
		pageView.matrix.postScale(pageView.scale / pageView.mSourceScale, pageView.scale / pageView.mSourceScale);
		try {
			canvas.drawBitmap(mBitmap, pageView.matrix, mBitmapPaint);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Selection rectangles and handles are drawn in view pixels with no matrix, because they
		// are kept in view coordinates.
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
			// Full alpha makes the handle bitmaps opaque. The highlight colour is set again before
			// the next commit, which restores its alpha.
			mPaint.setAlpha(255);
			canvas.drawBitmap(upperFooter, upperFooterX, upperFooterY,
					mPaint);
			canvas.drawBitmap(bottomFooter, bottomFooterX, bottomFooterY,
					mPaint);
			canvas.drawBitmap(highLightButton, highLightButtonX,
					highLightButtonY, mPaint);
		}


		// Paints the lines inside the selection box straight into the bitmap. Clearing the box and
		// text makes it run once per selection.
		if (pageView.highLightActive && !pageView.undoActive) {
			mPaint.setColor(PageView.HIGHLIGHT_COLOR);
			if (pageView.mSelectBox != null && pageView.mText != null) {
				new SelectText(pageView.mText, pageView.mSelectBox, null) {
					@Override
					protected void onLine(RectF area) {
						highLightCanvas.drawRect(area, mPaint);
					}
				}.select();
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

	/**
	 * Sets the paint to clear pixels, so later rectangles drawn with it erase instead of paint.
	 */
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
	 * Returning false in the normal case lets touches pass to the layers below.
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

/**
 * Layer holding the editable fields. Children are laid out by hand from their layout params,
 * scaled to the current width. A touch on the layer outside a field saves all texts.
 */
public class InputTypeAbsoluteLayout extends AbsoluteLayout implements
		View.OnTouchListener {

	final PageView pageView;

	public InputTypeAbsoluteLayout(Context contxt) {
		super(contxt);
		this.pageView = PageView.this;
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
		// wide, a left of 100 becomes 150. Each child scales from its layout params, which hold
		// its reference bounds, so repeated layouts do not compound the scale.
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
			EditText view = (EditText) getChildAt(i);
			if (view != null) {
				AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
				view.measure(MeasureSpec.makeMeasureSpec(
						params.width * mscreenwidth
								/ pageView.oringalWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(params.height * mscreenwidth
								/ pageView.oringalWidth, MeasureSpec.EXACTLY));
				view.setWidth(params.width
						* mscreenwidth / pageView.oringalWidth);
				view.setHeight(params.height
						* mscreenwidth / pageView.oringalWidth);
				view.layout(params.x * mscreenwidth / pageView.oringalWidth,
						params.y * mscreenwidth / pageView.oringalWidth,
						(params.x + params.width) * mscreenwidth / pageView.oringalWidth,
						(params.y + params.height) * mscreenwidth / pageView.oringalWidth);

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

	/**
	 * After a field was touched, this collects all texts in field order, turns the background of
	 * blank fields transparent, and saves under the same key that saveInputTypeData uses. The
	 * keyboard is hidden either way, and returning false leaves the touch unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) pageView.mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Needs setInputTypeViews to have run, since readEditTexts and newEditTextData are created
		// there.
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
			// While the keyboard is shown, Back only closes it and is consumed before it reaches
			// the activity. With the keyboard already hidden, Back goes on to the activity.
			if (imm1.isActive()
					&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& imm1.hideSoftInputFromWindow(getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS)) {
				return true;
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

}

/**
 * Class for doodle.
 */
public class ScrawView extends View implements View.OnTouchListener {
    /**
     * The stroke being drawn, in view pixels until touch_up transforms it into bitmap coordinates.
     */
    private Path mPath;
    /**
     * The doodle bitmap at the page's unzoomed resolution. The eraser also clears squares from it.
     */
    private Bitmap mBitmap = null;
    private Canvas mCanvas = null;
    private Paint mPaint;
    private Paint mBitmapPaint;
    private int width;
    private int height;
    /**
     * True while a finger is down, so onDraw previews the live stroke or the eraser square.
     */
    private boolean needDrawPathTimely = false;
    /**
     * Moves under 4 pixels on both axes are not added to the path, which keeps small jitter out of
     * the curve.
     */
    private static final float TOUCH_TOLERANCE = 4;
    final PageView pageView;
    /**
     * Defaults until doodle() reads the saved size and colour on each stroke start.
     */
    private int doodleSize = 3;
    private int doodleColor = Color.BLACK;

    public ScrawView(Context context) {
        super(context);
        this.pageView = PageView.this;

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

        this.setBackgroundColor(Color.TRANSPARENT);
    }

    public synchronized Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * Follows the same rules as the highlight layer's setmBitmap. An out-of-memory error leaves
     * the earlier bitmap and canvas in place.
     */
    public synchronized void setmBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                if (mBitmap != null) {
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
            mCanvas = new Canvas(mBitmap);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Only the first size creates the bitmap and its canvas. Later zooms are handled by the matrix
     * in onDraw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = w;
        this.height = h;
        try {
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

    /**
     * The canvas is pointed at the shared 1x1 bitmap before the layer bitmap is recycled.
     */
    public void destroy() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            if (mCanvas != null) {
                mCanvas.setBitmap(pageView.tempBitmap);
            }

            mBitmap.recycle();
        }
        mCanvas = null;
        mBitmap = null;
        System.gc();
    }

    /**
     * Draws the saved doodles through the zoom matrix, then the live stroke in view pixels. While
     * erasing it shows a grey preview square and clears the same square from both bitmap layers.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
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
            // The live stroke is in view pixels, so its width is scaled by the zoom to match how
            // it will look once drawn into the bitmap. A size of 3 at zoom 2 shows as 6.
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
            // Converts view pixels to bitmap coordinates. At zoom 2, mX 400 and a size of 30, the
            // cleared square spans 185 to 215.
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
            // The square is kept in bitmap coordinates, where replay clears it.
            pageView.isDoodle.add(0);
            pageView.isHighLight.add(0);
            pageView.undoOperations.add("eraser");
            pageView.points.add(new PointF(pageView.mX * relativeScale, pageView.mY * relativeScale));
            pageView.eraserSizes.add(Math.round(pageView.eraserSize * relativeScale));
        }
        // touch_up transforms the path with this matrix, so at least one onDraw must run between
        // the stroke's start and its end.
        pageView.matrixForDoodlePath = new Matrix();
        pageView.matrixForDoodlePath.postScale(pageView.mSourceScale / pageView.scale, pageView.mSourceScale / pageView.scale);
    }

    /**
     * A new stroke starts here. The path is reset and mX and mY anchor the first curve segment.
     */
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
            // Curves to the midpoint of the last and new points, with the last point as control.
            // From (100,100) to (110,104) the curve ends at (105,102).
            mPath.quadTo(pageView.mX, pageView.mY, (x + pageView.mX) / 2, (y + pageView.mY) / 2);
            pageView.mX = x;
            pageView.mY = y;
        }
        needDrawPathTimely = true;
    }

    /**
     * Ends the path at the last point, moves it into bitmap coordinates and draws it permanently
     * at the unscaled width.
     */
    private void touch_up() {
        mPath.lineTo(pageView.mX, pageView.mY);
        mPath.transform(pageView.matrixForDoodlePath);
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

    /**
     * The doodle and eraser modes consume touches and record undo entries. In highlight mode only
     * undoActive is cleared, and the touch is not consumed.
     */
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
                    // The stored path is the transformed one, in bitmap coordinates. A new Path
                    // follows so the next stroke does not reset the stored one.
                    pageView.paths.add(mPath);
                    pageView.colors.add(mPaint.getColor());
                    pageView.fontSizes.add((int) mPaint.getStrokeWidth());
                    // Only a stroke drawn with the normal paint, the one doodle() sets up, is
                    // recorded as a doodle.
                    if (this.mPaint.getXfermode() == null) {
                        pageView.isDoodle.add(1);
                        pageView.undoOperations.add("doodle");
                    }
                    mPath = new Path();
                    break;
            }
        } else if (pageView.eraserActive) {
            isFreeDraw = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Marks where an eraser gesture starts. Undo pops "eraser" entries back to
                    // this marker, so one undo step restores a whole gesture.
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
                    // The per-frame eraser entries were already recorded in onDraw, so lifting the
                    // finger only ends the preview.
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
        return isFreeDraw;
    }

    /**
     * Reset when an erase gesture starts.
     */
    int eraserPointCount = 0;

    /**
     * Undoes the last doodle, highlight or eraser operation and redraws the doodle and highlight views.
     */
    public void onClickUndo() {
        // Example: undoOperations ending in "doodle", "NULL", "eraser", "eraser" loses both
        // erasers, then the marker, and the doodle stays. Each bitmap layer is then rebuilt from
        // its saved file for currentPage and every remaining record is replayed in order.
        pageView.undoActive = true;
        if (pageView.undoOperations != null && pageView.undoOperations.size() > 0) {


            boolean pointDeleted = false;


            // Each pass reads the last entry, since the entry before it has already been removed.
            // The index i only bounds the number of passes.
            for (int i = pageView.undoOperations.size() - 1; i >= 0; i--) {


                // get the type, whether it is doodle or highlight
                String operation = pageView.undoOperations.get(pageView.undoOperations.size() - 1);


                // if it is doodle
                if (operation.equals("doodle")) {


                    // if point is already deleted, do not delete from shared objects list
                    if (pointDeleted == false) {
                        // Removes the last stroke's path, colour and width together, keeping those
                        // lists the same length.
                        int index = pageView.paths.size() - 1;


                        pageView.paths.remove(index);
                        pageView.colors.remove(index);
                        pageView.fontSizes.remove(index);
                        pageView.isDoodle.remove(pageView.isDoodle.size() - 1);
                        pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                    }
                    break;


                    // if it is highlight
                } else if (operation.equals("highLight")) {


                    // if point is already deleted, do not delete from shared objects list
                    if (pointDeleted == false) {
                        int index = pageView.isHighLight.size() - 1;


                        pageView.isHighLight.remove(index);
                        pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                        try {
                            pageView.rects.remove(pageView.rects.size() - 1);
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
                    // Each eraser entry drops one record from all five lists, matching what onDraw
                    // added.
                    pageView.isDoodle.remove(pageView.isDoodle.size() - 1);
                    pageView.undoOperations.remove(pageView.undoOperations.size() - 1);
                    pageView.points.remove(pageView.points.size() - 1);
                    pageView.eraserSizes.remove(pageView.eraserSizes.size() - 1);


                    // any other entry is removed and ends the undo step
                } else {
                    // Any other entry, including the "NULL" marker, is removed and ends the step.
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
                // When no saved file exists the bitmap is null, and setmBitmap keeps the bitmap
                // that was just cleared.
                String mPdfBitmapKey = !pageView.isSamplePDF ? pageView.pdfName + "_Scraw_" + pageView.currentPage
                        : pageView.pdfName + "_Sample_Scraw_" + pageView.currentPage;


                Bitmap bitmap = pageView.getBitmap(pageView
                        .readBitmapDataFromFileReturnInpuStream(mPdfBitmapKey));


                pageView.mSearchView.setmBitmap(bitmap);
                Paint paint = pageView.mSearchView.getmPaint();

                Canvas canvas = pageView.mSearchView.getmCanvas();
                int pathCounter = 0;
                int pointCounter = 0;
                if (pageView.paths != null && pageView.colors != null
                        && pageView.fontSizes != null && pageView.isDoodle != null) {
                    // A 1 in isDoodle takes the next stroke and a 0 takes the next erased square.
                    // Two counters walk the two lists in step with it.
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


                // The same points are replayed here with their own counter, so erasing clears both
                // layers the same way it did the first time.
                for (int i = 0; i < pageView.isHighLight.size(); i++) {
                    if (pageView.isHighLight.get(i) == 1) {
                        // Each group is cleared and then painted, as in the first commit, so
                        // overlaps do not stack.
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


                        // This is the doodle layer's own paint, left in clear mode afterwards.
                        // doodle() or eraser() sets it up again on the next touch down.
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
     * Reads colour and size from two preference files, each named like its key, with defaults of
     * black and 3. Clearing the transfer mode makes the stroke count as a doodle.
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
     * The size goes into the page view, so onDraw and the undo replay use the same eraser size.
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

/**
 * The front layer of the highlighter: while its tools show, it marks the word the selection
 * starts on and the footer being dragged.
 */
public class FrontHighLightView extends View {
	/**
	 * Marker layer above all others. It draws one rectangle in view pixels while the highlight
	 * tools are shown.
	 */
	private final Paint paint = new Paint();
	/**
	 * Set to the word's rectangle when selection starts, and moved by drags afterwards.
	 */
	private final RectF footer = new RectF();
	private boolean showHighLightTools;
	private boolean dragging;

	public FrontHighLightView(Context c) {
		super(c);
		paint.setColor(0x804A8CF7);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void setIsShowHighLightTools(boolean show) {
		showHighLightTools = show;
	}

	public void setFooterCoordinates(float x, float y, float width, float height) {
		footer.set(x, y, x + width, y + height);
	}

	public boolean checkPressPointIsInFooterArea(float x, float y) {
		// A press counts as a drag only while the tools are shown. The result is kept for
		// updateFooterCooridinatesForHighLight.
		dragging = showHighLightTools && footer.contains(x, y);
		invalidate();
		return dragging;
	}

	/**
	 * A press inside the marker moves it by the distance from the press point to the target.
	 */
	public void checkIsDragFooter(float x, float y, float x2, float y2) {
		if (footer.contains(x, y)) {
			footer.offset(x2 - x, y2 - y);
			invalidate();
		}
	}

	/**
	 * Moves by a relative delta and only during a drag started by checkPressPointIsInFooterArea.
	 */
	public void updateFooterCooridinatesForHighLight(float x, float y) {
		if (dragging) {
			footer.offset(x, y);
			invalidate();
		}
	}

	/**
	 * Resets the flags without redrawing, so the marker disappears at the next draw.
	 */
	public void destroy() {
		showHighLightTools = false;
		dragging = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showHighLightTools)
			canvas.drawRect(footer, paint);
	}
}
}
