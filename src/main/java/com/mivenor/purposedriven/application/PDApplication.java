/*
 * Keeps process-wide state on the Application object: the study catalogue and current product,
 * view and Handler references that screens register, and playback and visibility flags. onCreate
 * reads the display density and two drawables, starts a StudyListLoader on a separate thread with
 * this instance, and reads the first-launch flag from SharedPreferences. Most members are plain
 * getters and setters over mostly public fields, so a value set by one screen is seen by any code
 * holding this instance. getDefaultProduct fills studyList from a bundled plist when it is empty
 * and then makes its first entry the current product, and the network checks query the Wi-Fi and
 * connectivity system services.
 */
package com.mivenor.purposedriven.application;


import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivenor.purposedriven.bean.Product;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ProductParser;
import unnamed.StudyListLoader;

public class PDApplication extends Application
{


    /**
     * Screen density scale, filled in onCreate from the display metrics and left at 1f before
     * that; being static it is reachable without a reference to this instance.
     */
    public static float density = 1f; 
    private static int referenceWidth = 720;
    
	/**
	 * Study catalogue; getStudyList hands out this same list object, and getDefaultProduct
	 * replaces it with a fresh list filled from the bundled plist whenever it is null or empty.
	 */
	public List studyList = new ArrayList();
	/**
	 * Returned as-is by getScreenStack; this class never adds or removes entries, so its order is
	 * whatever callers maintain.
	 */
	public List screenStack = new ArrayList();
	
	
	public int studyPosition = 0;
	public Product currentProduct; 
	
    
    /**
     * View references registered by screens through the setters below so other code can reach
     * them; each is null until set and then points at the last view registered.
     */
    public FrameLayout contentFrame;
    public FrameLayout bannerFrame;
    
    public SeekBar progressBar;
    public TextView titleView;
    public TextView subtitleView;
    public FrameLayout summaryFrame;
    public ImageButton playButton;
    public ImageButton pauseButton;
    
    /**
     * Handlers stored for other code to post to; each is null until its setter runs, and only the
     * main handler has a fallback in its getter.
     */
    public Handler aboutHandler;
    public Drawable placeholderDrawable;
    
    public int videoPosition;
    public boolean videoPlaying = false;
    public Handler studyDetailHandler;
    public TabHost tabHost;
    public boolean aboutShown;
    public Handler dailyHopeHandler;
    
    /**
     * Loaded from SharedPreferences in onCreate, where a missing key yields true; the false here
     * only holds until then.
     */
    private boolean firstLaunch = false;
    public ImageButton prevButton;
    public ImageButton nextButton;
    
    
    public boolean loaded = false;
    public Handler myStudiesHandler;
    public Handler mainHandler;
    public boolean tutorialVideoPlaying = false;
    public boolean aboutVideoPlaying = false;
    public boolean sampleChapterShown;
    /**
     * Boxed, so getLatestPage() returns null if setLatestPage was given null.
     */
    public Integer latestPage = 0;
    public boolean sampleMode;
    public boolean sampleVideoPlaying = false;
    
    public boolean historyReset = false;
   
    public Drawable backgroundDrawable;
	/**
	 * Static, so separate from the instance studyList; it is set and read only through setProducts and
	 * getProducts().
	 */
	public static List products;

	/**
	 * The app's server (devotional feed, study zips) comes from one setting, the system property
	 * purposedriven.server, that runs and tests point at their server.
	 */
	public static String serverUrl() {
		// System.getProperty returns null when the property is not set, so callers get null rather
		// than a default address.
		return System.getProperty("purposedriven.server");
	}
	private boolean running = true;
	public Handler sampleChapterHandler;
	
	/**
	 * Starts false, so input counts as disabled until setInputEnabled(true) is called.
	 */
	private boolean inputEnabled;

	
	public final boolean isRunning() {
		return running;
	}
	
	public final void setRunning(boolean flag) {
		running = flag;
	}
	
	public final boolean isInputEnabled() {
		return inputEnabled;
	}

	public final void setInputEnabled(boolean flag) {
		inputEnabled = flag;
	}
	
	
	public final boolean isFirstLaunch()
    {
        return firstLaunch;
    }

    /**
     * Resets only this in-memory flag; the stored preference read in onCreate is not written here,
     * so a new process start reads it again.
     */
    public final void clearFirstLaunch()
    {
        firstLaunch = false;
    }
	
	
	
	public final void setSampleMode(boolean flag)
    {
        sampleMode = flag;
    }
	
    
  
    
	@Override
	public void onCreate() {
		super.onCreate();
	
		// Density is the scale relative to the 160 dpi baseline, for example 2.0 on an xhdpi
		// screen.
		density = getResources().getDisplayMetrics().density;
		// Each drawable is loaded once here, and the same instance is returned by
		// getScreenBackground or getPlaceholderDrawable to every caller.
		backgroundDrawable = getResources().getDrawable(2130837526);
		placeholderDrawable = getResources().getDrawable(2130837523);
		
		// The loader gets this instance and runs on its own thread, so onCreate returns without
		// waiting and the loader's work overlaps the main thread.
		new Thread(new StudyListLoader(this)).start();
		
		// File name and key must keep this exact spelling; any other name reads an absent key and
		// reports a first launch again.
		SharedPreferences sharedpreferences = getSharedPreferences("appFirstLanuch", MODE_PRIVATE);
        firstLaunch = sharedpreferences.getBoolean("appFirstLanuch", true);
		
	}
    
    public static List getProducts()
    {
        return products;
    }
    
    public static void setProducts(List list) {
    	products = list;
    }
    

	
	public final Drawable getScreenBackground()
    {
        return backgroundDrawable;
    }
	
	public final Integer getLatestPage()
    {
        return latestPage;
    }
	
	public final void setLatestPage(Integer integer)
    {
       latestPage = integer;
    }
	

	// Online when wifi is enabled with an assigned address, or any network is available
	public final boolean isWifiConnected()
    {
        // getIpAddress is 0 when no address is assigned, and a null WifiInfo is handled as the
        // same 0.
        WifiManager wifimanager = (WifiManager)getSystemService(WIFI_SERVICE);
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        int address = wifiinfo == null ? 0 : wifiinfo.getIpAddress();
 
        // Example: Wi-Fi switched on but not associated gives address 0, so the result comes from
        // isNetworkAvailable, which is true on an active mobile connection; true here therefore
        // does not imply Wi-Fi.
        return (wifimanager.isWifiEnabled() && address != 0) || isNetworkAvailable();
    }
	
	
	public final boolean isNetworkAvailable()
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // A missing connectivity service gives false instead of a NullPointerException.
        if (connectivitymanager == null)
            return false;
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, for example in airplane
        // mode, which also yields false.
        return networkinfo != null && networkinfo.isAvailable();
    }
	
	public final ImageButton getPrevButton()
    {
        return prevButton;
    }

    public final void setPrevButton(ImageButton imageview)
    {
        prevButton = imageview;
    }

    public final ImageButton getNextButton()
    {
        return nextButton;
    }

    public final void setNextButton(ImageButton imageview)
    {
        nextButton = imageview;
    }
    
    
    public final boolean isHistoryReset()
    {
        return historyReset;
    }
    
    public final void setHistoryReset(boolean flag)
    {
        historyReset = flag;
    }
    
    
    public final List getStudyList()
    {
        return studyList;
    }

	public final Product getDefaultProduct() {
		// Example: with 3 entries already loaded the block is skipped and entry 0 is returned;
		// with an empty list the list object is replaced, so references obtained earlier from
		// getStudyList no longer see the new entries.
		if(studyList == null || studyList.size()==0){
			studyList = new ArrayList();
			// This local shadows the static products field, so the static list set through
			// setProducts is left untouched.
			List products = null;  
			 InputStream inputStream = null;
				try {
					inputStream = getAssets().open("StudyListSource.plist");
				} catch (IOException e) {
					e.printStackTrace();
				}  
			 // parse the plist
			 products = ProductParser.parseProducts(inputStream);  
			 // The list was just emptied, so after this it holds exactly the parsed entries in the
			 // order parseProducts returned them.
			 studyList.addAll(products);
			
		}
		// Always resets the current product to the first entry, replacing any product set through
		// setCurrentProduct. An empty list throws IndexOutOfBoundsException here.
		currentProduct = (Product) studyList.get(0);
		return currentProduct;
	}
	
	public final Handler getMyStudiesHandler()
    {
        return myStudiesHandler;
    }

    public final void setMyStudiesHandler(Handler handler)
    {
        myStudiesHandler = handler;
    }
    
    public final FrameLayout getContentFrame()
    {
        return contentFrame;
    }

    public final void setContentFrame(FrameLayout framelayout)
    {
        contentFrame = framelayout;
    }
    
   
public final FrameLayout getBannerFrame()
{
    return bannerFrame;
}

public final void setBannerFrame(FrameLayout framelayout)
{
	bannerFrame = framelayout;
}
public final SeekBar getProgressBar()
{
    return progressBar;
}

public final void setProgressBar(SeekBar seekbar)
{
    progressBar = seekbar;
}

public final TextView getTitleView()
{
    return titleView;
}

public final void setTitleView(TextView textview)
{
    titleView = textview;
}

public final TextView getSubtitleView()
{
    return subtitleView;
}

public final void setSubtitleView(TextView textview)
{
    subtitleView = textview;
}

public final FrameLayout getSummaryFrame()
{
	return summaryFrame; 
}

public final void setSummaryFrame(FrameLayout framelayout)
{
	 summaryFrame = framelayout;
}

public final ImageButton getPlayButton()
{
    return playButton;
}

public final void setPlayButton(ImageButton imagebutton)
{
    playButton = imagebutton;
}

public final ImageButton getPauseButton()
{
    return pauseButton;
}

public final void setPauseButton(ImageButton imagebutton)
{
    pauseButton = imagebutton;
}



public final List getScreenStack()
{
	return screenStack;
}

public final void setStudyPosition(int i)
{
    studyPosition = i;
}
public final Product getCurrentProduct()
{
    return currentProduct;
}

public final void setCurrentProduct(Product product)
{
    currentProduct = product;
}




public final Handler getAboutHandler() {
		return aboutHandler;
}

public final void setAboutHandler(Handler handler)
{
    aboutHandler = handler;
}

public final int getVideoPosition()
{
    return videoPosition;
}

public final void setVideoPosition(int i)
{
    videoPosition = i;
}



public final boolean isVideoPlaying()
{
    return videoPlaying;
}

public final void setVideoPlaying(boolean flag)
{
	videoPlaying = flag;
}

public final Handler getStudyDetailHandler()
{
    return studyDetailHandler;
}

public final void setStudyDetailHandler(Handler handler)
{
    studyDetailHandler = handler;
}


public final TabHost getTabHost()
{
    return tabHost;
}

public final void setTabHost(TabHost tabhost)
{
    tabHost = tabhost;
}



public final boolean isAboutShown()
{
    return aboutShown;
}

public final void setAboutShown(boolean flag)
{
    aboutShown = flag;
}

public final Handler getDailyHopeHandler()
{
    return dailyHopeHandler;
}


public final void setDailyHopeHandler(Handler handler)
{
    dailyHopeHandler = handler;
}

/**
 * Each of these setters changes only its own flag, so for example videoPlaying and
 * tutorialVideoPlaying can both be true at once.
 */
public final boolean isTutorialVideoPlaying()
{
    return tutorialVideoPlaying;
}

public final void setTutorialVideoPlaying(boolean flag)
{
    tutorialVideoPlaying = flag;
}


public final boolean isAboutVideoPlaying()
{
    return aboutVideoPlaying;
}


public final void setAboutVideoPlaying(boolean flag)
{
    aboutVideoPlaying = flag;
}


public final boolean isSampleChapterShown()
{
    return sampleChapterShown;
}

public final void setSampleChapterShown(boolean flag)
{
    sampleChapterShown = flag;
}


public final boolean isSampleVideoPlaying()
{
    return sampleVideoPlaying;
}

public final void setSampleVideoPlaying(boolean flag)
{
    sampleVideoPlaying = flag;
}


public final Handler getSampleChapterHandler()
{
    return sampleChapterHandler;
}

public final void setSampleChapterHandler(Handler handler)
{
    sampleChapterHandler = handler;
}


public final Drawable getPlaceholderDrawable()
{
    return placeholderDrawable;
}

public final Handler getMainHandler()
{
    // With no handler registered, each call builds a new Handler bound to the calling thread's
    // Looper and does not keep it, so successive calls return different objects; on a thread
    // without a Looper that constructor throws.
    return mainHandler == null ? new Handler() : mainHandler;
}
public final void setMainHandler(Handler handler)
{

    mainHandler = handler;

}


}
