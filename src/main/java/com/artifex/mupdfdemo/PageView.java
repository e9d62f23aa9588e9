package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * Abstract page view that stacks the rendered page, an optional high-resolution patch for the
 * zoomed area, and the highlight, input-field and scrawl layers. Subclasses supply page rendering,
 * links, text and strike-out.
 */
public abstract class PageView extends LinearLayout {
	static final int HIGHLIGHT_COLOR = 0xAAFFFF66;
	private static final int LINK_COLOR = 0x80AC7225;
	private static final int BACKGROUND_COLOR = 0xFFFFFFFF;
	private static final int SELECTED_COLOR = 0x804A8CF7;
	private static final int PROGRESS_DIALOG_DELAY = 200;
	private static final float LINE_THICKNESS = 0.07f;
	private static final float STRIKE_HEIGHT = 0.375f;
	
	final Context mContext;
	protected int        mPageNumber;
	private   Point      mParentSize;
	protected Point      mSize;   // Size of page at minimum zoom
	protected float      mSourceScale;

	ImageView    mEntire; // Image rendered at minimum zoom
	BitmapHolder mEntireBmh;
	ArrayList rects=new ArrayList();
	private AsyncTask<Void,Void,Bitmap>         mDrawEntire;

	Point        mPatchViewSize; // View size on the basis of which the patch was created
	Rect         mPatchArea;
	ImageView    mPatch;
	protected LinkInfo [] mLinks;
	private   RectF  [] mSearchBoxes;
	TextWord [][] mText;
	RectF      mSelectBox;
	int currentPage;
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
    Bitmap tempBitmap=Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_4444);
    private  Typeface type;
	
	private View view;
	private boolean canRun=true;
	private final Handler mHandler = new Handler();
	Matrix matrix;
	Matrix matrixForDoodlePath;

	boolean doodleActive=false;
	boolean undoActive=false;
	boolean eraserActive=false;
	boolean highLightActive=false;
	int eraserSize=30;
	float mX=-100;
	float mY=-100;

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

	boolean isSamplePDF;

	public boolean isSamplePDF() {
		return isSamplePDF;
	}

	public void setSamplePDF(boolean isSamplePDF) {
		this.isSamplePDF = isSamplePDF;
	}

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
	ArrayList selectedTextRectFs;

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

	ArrayList paths;
	ArrayList colors;
	ArrayList fontSizes;
	ArrayList isDoodle;
	ArrayList undoOperations;
	ArrayList isHighLight;
	ArrayList eraserSizes;
	ArrayList points;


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
	 * inputTypeInfos and rects are not cleared here.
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
	public void setInputTypeInfo(MuPDFPageAdapter.InputTypeInfos VOForTextData){

		// ArrayList.clone is shallow: the list is separate, but its elements are shared with the
		// source.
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

		// mPageNumber goes back to 0 and the overlay views are kept. mSize falls back to the
		// parent size so onMeasure has a value before the first setPage.
		mIsBlank = true;
		mPageNumber = 0;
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

	public void blank(int page) {
		reinit();
		mPageNumber = page;
	}

	public void setPage(int page, PointF size) {
		// Only the pending full-page render is cancelled here. Link fetching is restarted below
		// without cancelling a previous fetch.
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
		Point newSize = new Point((int) (size.x * mSourceScale),
				(int) (size.y * mSourceScale));
		mSize = newSize;

		mEntire.setImageBitmap(null);
		mEntireBmh.setBm(null);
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

		// The overlay layers are created once per PageView. Saved highlight and scrawl bitmaps are
		// loaded only at creation, not on later page changes. The addView order sets the stacking:
		// entire page, highlight, input fields, scrawl view, front highlight.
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
			addView(mHightLightView);
		}
		if (inputTypeAbsoluteLayout==null) {
			inputTypeAbsoluteLayout = new InputTypeAbsoluteLayout(mContext);
			addView(inputTypeAbsoluteLayout);
		}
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

		requestLayout();
	}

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
	 * Assumes setPage has already created the overlay views; unlike setSearchBoxes, there is no
	 * null check here.
	 */
	public void deselectText() {
		mSelectBox = null;
		mSearchView.invalidate();
		mHightLightView.invalidate();
		inputTypeAbsoluteLayout.invalidate();
	}

	public synchronized void selectText(float x0, float y0, float x1, float y1) {
	}

	public void selectCurrentWordForHighLight(float x, float y) {
		x=(x-getLeft());
		y=(y-getTop());
		// Converts from view pixels to the page's XML coordinate units. Example: a view width of
		// 1080 with widthFromXML 540 gives sx = 2, so a touch at x = 300 maps to 150. widthFromXML
		// and heightFromXML stay 0 until setInputTypeViews sets them.
		float sx=(float)getWidth()/widthFromXML;
		float sy=(float)getHeight()/heightFromXML;
		x=x/sx;
		y=y/sy;
		boolean isClick = false;
		boolean is_y_Click = false;
		Token firstActiveToken = null;

		firstActiveToken=(Token) getCurrentWordByLongPressedPoint(x, y);

			if (firstActiveToken!=null) {
				// Both comparisons are strict, so a touch exactly on a token edge does not select
				// it.
				isClick = ((firstActiveToken.getX() < x) && ((firstActiveToken.getX()+firstActiveToken.getWidth()) > x));
				is_y_Click = ((firstActiveToken.getY() < y) && ((firstActiveToken.getY()+firstActiveToken.getHeight()) > y));
				if(isClick&&is_y_Click){
					mHightLightView.setIsShowHighLightTools(true);

					frontHighLightView.setIsShowHighLightTools(true);
					float currentWordX=firstActiveToken.getX()*sx;
					float currentWordY=firstActiveToken.getY()*sy;
					float currentWordWidth=firstActiveToken.getWidth()*sx;
					float currentWordHeight=firstActiveToken.getHeight()*sy;
					mHightLightView.setFooterCoordinates(currentWordX,currentWordY,currentWordWidth,currentWordHeight);
					frontHighLightView.setFooterCoordinates(currentWordX,currentWordY,currentWordWidth,currentWordHeight);
					RectF currentWordRectF=new RectF(currentWordX, currentWordY,currentWordX+currentWordWidth, currentWordY+currentWordHeight);
					mHightLightView.setCurrentWordRectF(currentWordRectF, sx, sy);
				}

				mHightLightView.invalidate();

				frontHighLightView.invalidate();
			}
	}

	/**
	 * Assumes texts is ordered by y and each line's tokens by x. It takes the first line whose top
	 * lies below the point and steps back one line when the index is above 1. If no line lies
	 * below, the last line is used. If no token starts right of x, the last token is returned.
	 * Returns null when texts is null or a line has no token list.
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

					if (i>1) {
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
							if (j>1) {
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
	 * All coordinates are in XML page units. A start point more than tolerableVelue below the
	 * previous line's top moves to the next line, but only when dragging downward. The end point
	 * uses one eighth of that tolerance, and only when dragging upward. Returns an empty list when
	 * texts is null.
	 */
	public ArrayList getAllSelectedTextRectF(float startingWordCoordinatesX2,float startingWordCoordinatesY2,float endingWordCoordinatesX,float endingWordCoordinatesY,float tolerableVelue){
		ArrayList list=new ArrayList();
		if (texts!=null) {
			int listSize=texts.size();
			Text textForStartPoint=null;int startTxtIndex=0;
			for (int i = 0; i < listSize; i++) {
				textForStartPoint=(Text) texts.get(i);
				startTxtIndex=i;
				boolean isYClick=(textForStartPoint.getY() > startingWordCoordinatesY2);//For start line
				if (isYClick) {
					if (i>1) {
						int tempIndex=i;
						tempIndex=tempIndex-1;
						textForStartPoint=(Text) texts.get(tempIndex);
						double tempDouble=(startingWordCoordinatesY2-textForStartPoint.getY());
						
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
			
			// Both ends on one line yield a single rectangle from the start x to the end x.
			if (startTxtIndex==endTxtIndex) {//For only single line selection
				float y=textForStartPoint.getY();
				float b=textForStartPoint.getY();
				b+=textForStartPoint.getHeight();
				
				RectF singleLineRectF=new RectF(startingWordCoordinatesX2, y, endingWordCoordinatesX, b);
				list.add(singleLineRectF);
				return list;
			}
			
			if (startTxtIndex>endTxtIndex) {//If user selection from right to left
				int tempTxt=startTxtIndex;
				startTxtIndex=endTxtIndex;
				endTxtIndex=tempTxt;
			
			}
				for (int i = startTxtIndex; i <= endTxtIndex; i++) {
					RectF selectedrRect=null;
					if (i==startTxtIndex) {//for the first line
						float left=startingWordCoordinatesX2;
						float top=textForStartPoint.getY();
						// This reduces to the line's own right edge. Example: line x 40, width 500
						// and start 120 give 120 + 500 - 80 = 540.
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
	public void selectTextForHightLightByFooterCooridinates(){//Call this when a footer stop dragging

		float sx=(float)getWidth()/widthFromXML;
		float sy=(float)getHeight()/heightFromXML;

	   // Footer positions are converted to XML units for the search, and the resulting rectangles
	   // are scaled back to view pixels before being stored.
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

	public void checkIsDragFooterOnHightLightView(float x, float y,float x2,float y2){


		x=(x-getLeft());
		y=(y-getTop());
		x2=(x2-getLeft());
		y2=(y2-getTop());
		mHightLightView.checkIsDragFooter(x,y,x2,y2);
		frontHighLightView.checkIsDragFooter(x,y,x2,y2);
	}

	/**
	 * Coordinates arrive relative to the parent and are shifted into this view's space. The front
	 * layer is updated for display, but only the highlight layer's answer is returned.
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

	/**
	 * Unlike its neighbours, this passes the coordinates unshifted.
	 */
	public boolean checkIsOutOfScreen(float x, float y){
		return mHightLightView.checkIsOutOfScreen(x,y);
	}

	public void updateFooterCooridinatesForHighLight(float x,float y){
		mHightLightView.updateFooterCooridinatesForHighLight(x,y);
		frontHighLightView.updateFooterCooridinatesForHighLight(x,y);
	}


	public boolean copySelection() {
		final StringBuilder text = new StringBuilder();

		CopySelectedText cst=new CopySelectedText(mText,mSelectBox,text);
		cst.select();//Collect the text between the two points
		// An empty result leaves the selection in place; it is cleared only when some text was
		// copied.
		if (text.length() == 0)
			return false;
		else {
			mSelectBox = null;
			mSearchView.invalidate();//Used for clear the color of lines
			mHightLightView.invalidate();
			return true;
		}
	}

	public void strikeOutSelection() {
		final ArrayList<RectF> lines = new ArrayList<RectF>();

		// Lines are collected synchronously before the background task starts, so clearing
		// mSelectBox afterwards does not affect them.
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
				mDrawEntire = null;
			}
		};

		mAddStrikeOut.execute(lines.toArray(new RectF[lines.size()]));
		mSelectBox = null;
		mSearchView.invalidate();
		mHightLightView.invalidate();
	}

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
		int w;
		int h;
		// Measure our width
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			// An unconstrained parent gets the page's size at minimum zoom, so mSize must be set.
			// This final call overrides both earlier setMeasuredDimension calls.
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

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		// Every layer fills the whole view; only the hq patch is placed at a sub-area.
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

		if (mPatchViewSize != null) {
			// A patch rendered for another view size would show at the wrong scale, so it is
			// discarded rather than laid out.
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

	public void addHq(boolean update) {
		Rect viewArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
		// At minimum zoom the entire-page bitmap is already at full resolution, so no patch is
		// made.
		if (viewArea.width() == mSize.x && viewArea.height() == mSize.y) {
			// If the viewArea's size matches the unzoomed size, there is no need for an hq patch
		} else {
			Point patchViewSize = new Point(viewArea.width(), viewArea.height());
			// The patch covers only the part of the parent that the zoomed view overlaps, in view
			// coordinates. Example: view at (-200,-100) sized 2160x2794, parent 1080x1920. The
			// intersection is (0,0,1080,1920). Offsetting it by (200,100) gives
			// (200,100,1280,2020) inside the view.
			Rect patchArea = new Rect(0, 0, mParentSize.x, mParentSize.y);

			// Intersect and test that there is an intersection
			if (!patchArea.intersect(viewArea))
				return;

			// Offset patch area to be relative to the view top left
			patchArea.offset(-viewArea.left, -viewArea.top);

			// A patch is identified by both its area and the view size it was rendered for. After
			// a zoom, the same area at a new size must not count as unchanged.
			boolean area_unchanged = patchArea.equals(mPatchArea) && patchViewSize.equals(mPatchViewSize);

			// If being asked for the same area as last time and not because of an update then nothing to do
			if (area_unchanged && !update)
				return;

			// A full redraw happens unless this is an update of an unchanged area. In that one
			// case the existing patch holder is kept and passed to updatePage. Otherwise a fresh
			// holder is created and updatePage is handed the entire-page holder.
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
				mPatch = new OpaqueImageView(mContext);
				mPatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
				addView(mPatch);
				// Adding mPatch puts it on top of the stack, so the overlays are raised again in
				// this order to stay above it. The front highlight layer ends up topmost. These
				// views must already exist, which means setPage has run.
				mHightLightView.bringToFront();
				inputTypeAbsoluteLayout.bringToFront();
				mSearchView.bringToFront();
				frontHighLightView.bringToFront();
			}

			mDrawPatch = new AsyncTask<PatchInfo,Void,Bitmap>() {
				private PatchInfo printingData;
				@Override
				protected Bitmap doInBackground(PatchInfo... v) {
					// The request is kept so onPostExecute lays the patch out at the area it was
					// drawn for, not at whatever mPatchArea holds later.
					printingData=v[0];
					// mPatchBmh is read when the task runs, not taken from the PatchInfo.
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
					mPatchBmh.setBm(bm);
					mDrawPatch = null;

				}
			};

			mDrawPatch.execute(new PatchInfo(patchViewSize, patchArea, mPatchBmh, completeRedraw));
		}
    }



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
		
		// Same area with update=true, so addHq refreshes the existing patch instead of starting a
		// full redraw.
		addHq(true);
	}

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

	@Override
	public boolean isOpaque() {
		return true;
	}

	protected abstract LinkInfo[] getLinkInfo();

	protected abstract TextWord[][] getText();

	protected abstract void addStrikeOut(RectF pts[]);

	protected abstract Bitmap drawPage(int sizeX, int sizeY,
                                       int patchX, int patchY, int patchWidth, int patchHeight);

	protected abstract Bitmap updatePage(BitmapHolder h, int sizeX, int sizeY,
                                         int patchX, int patchY, int patchWidth, int patchHeight);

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

		int oringalWidth=0,oringalHeight=0;
		boolean softKeyBoardHiden=true;
		int publicPage;
		private boolean canInsertMutil;

		List newEditTextData;
		List readEditTexts;
	
		/**
		 * Field values are written in the order the EditTexts were added, which is the inputArray
		 * order that setInputTypeViews reads back. The file key is pdfName_page, or
		 * pdfName_Sample_page for sample PDFs.
		 */
		public void saveInputTypeData(){
			if (newEditTextData!=null) {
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

				// readInputTypeEditTextDataFromFile never returns null, so readEditTexts is always
				// a list here.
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
					// Saved values are matched to inputs purely by position. The list must hold
					// one entry per input, in inputArray order, as saveInputTypeData writes it.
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
							
							// Text size depends only on the isTablet resource string being "0" or
							// "1".
							if (isTablet.equals("0") ||isTablet.equals("1")) {
								editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,5);
							} else {
								editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
							}
								
							// Inputs under 20 XML units high become single-line fields tagged "1".
							// Taller ones are multi-line, tagged "0", and get a white background
							// only when they hold saved non-empty text.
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
							editText.setOnTouchListener(new OnTouchListener() {								
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								v.getId();								
								return false;
							}
						});
					}
				}
				// Cleared so that saveInputTypeData later appends only the current field values,
				// not the ones loaded here.
				readEditTexts.clear();
				if (inputTypeAbsoluteLayout!=null) {
					inputTypeAbsoluteLayout.invalidate();
				}
			}

	/**
	 * Serializes the list with Java object serialization. Opening without MODE_APPEND replaces any
	 * earlier file. Failures are only printed, so the caller is never told a save did not happen.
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
     * Returns before the write finishes. The write runs on a new thread but calls the synchronized
     * save on this view, so it cannot interleave with the other synchronized file methods here.
     */
    public synchronized void saveBitMapToFile(final Bitmap b,final String key){
			new Thread(new Runnable() {

				public void run() {
				saveInputTypeEditTextDataToFile(b, key);
				}
			}).start();
}
   

    
    /**
     * Expects the file to hold a serialized byte[]. Returns null when the file is missing or
     * anything fails while reading.
     */
    public synchronized byte[] readBitmapDataFromFile(String key){
		FileInputStream fis=null;
		ObjectInputStream ois=null;
		byte[] dataBytes=null;
		try {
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
     * Returns an open stream, or null when the file is missing or cannot be opened. The caller
     * owns the stream; getBitmap(InputStream) closes it.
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
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }
    /**
     * Returns a mutable ARGB_4444 copy, or null for null input. A failed decode shows up as an
     * exception inside the try and also yields null.
     */
    public Bitmap getBitmap(byte[] bytes) {
    	Bitmap copy=null;
    	if (bytes!=null) {
			
		
		try {
			 BitmapFactory.Options options = new BitmapFactory.Options();

// Get the dimensions of the bitmap
options.inJustDecodeBounds = true;
// With inJustDecodeBounds set, this call fills in only the dimensions and returns no bitmap.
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
     * Always closes the stream it is given. An OutOfMemoryError while decoding is swallowed,
     * leaving the result null.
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
	 * Never returns null. A missing file, a stored null or any read failure all give an empty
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

}
