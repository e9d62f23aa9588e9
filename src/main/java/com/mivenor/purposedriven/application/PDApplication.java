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

/**
 * Holds process-wide state shared between screens: study data, view references, handlers and
 * flags. Views stored here stay referenced for the life of the process until replaced.
 */
public class PDApplication extends Application
{


    /**
     * Stays 1 until onCreate runs, so static readers before that see unscaled values.
     */
    public static float density = 1f; 
    private static int referenceWidth = 720;
    
	public List studyList = new ArrayList();
	public List chapterList = new ArrayList();
	
	
	public int pageIndex = 0;
	public Product currentProduct; 
	
    
    public FrameLayout contentFrame;
    public FrameLayout bannerFrame;
    
    public SeekBar progressBar;
    public TextView titleView;
    public TextView subtitleView;
    public FrameLayout summaryFrame;
    public ImageButton playButton;
    public ImageButton pauseButton;
    
    public Handler dataHandler;
    public Drawable placeholderDrawable;
    
    public int selectedIndex;
    public boolean busy = false;
    public Handler timerHandler;
    public TabHost tabHost;
    public boolean tabsEnabled;
    public Handler workerHandler;
    
    private boolean firstLaunch = false;
    public ImageButton prevButton;
    public ImageButton nextButton;
    
    
    public boolean loaded = false;
    public Handler uiHandler;
    public Handler mainHandler;
    public boolean paused = false;
    public boolean synced = false;
    public boolean visible;
    /**
     * Boxed, so getLoadCount() returns null if setLoadCount was given null.
     */
    public Integer loadCount = 0;
    public boolean sampleMode;
    public boolean unlocked = false;
    
    public boolean ready = false;
   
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
		return System.getProperty("purposedriven.server");
	}
	private boolean running = true;
	public Handler networkHandler;
	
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
     * Clears the flag in memory only; nothing here writes the preference, so the next process
     * start reads it again.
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
	
		density = getResources().getDisplayMetrics().density;
		backgroundDrawable = getResources().getDrawable(2130837526);
		placeholderDrawable = getResources().getDrawable(2130837523);
		
		// The loader runs on its own thread, so onCreate returns without waiting for it.
		Thread t = new Thread(new StudyListLoader(this, (byte) 0));
		t.start();
		
		// File name and key must keep this exact spelling; any other name reads an absent key and
		// reports a first launch again. Mode 0 is private.
		SharedPreferences sharedpreferences = getSharedPreferences("appFirstLanuch", 0);
        // Defaults to true when the key has never been written.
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
	
	public final Integer getLoadCount()
    {
        return loadCount;
    }
	
	public final void setLoadCount(Integer integer)
    {
       loadCount = integer;
    }
	

	// Online when wifi is enabled with an assigned address, or any network is available
	public final boolean isWifiConnected()
    {
        boolean flag;
        WifiManager wifimanager;
        WifiInfo wifiinfo;
        int i;
        wifimanager = (WifiManager)getSystemService("wifi");
        wifiinfo = wifimanager.getConnectionInfo();
        // Missing connection info counts the same as address 0, meaning wifi has no address.
        if (wifiinfo == null)
            i = 0;
        else
            i = wifiinfo.getIpAddress();
        if (!wifimanager.isWifiEnabled() || i == 0)
            flag = false;
        else
            flag = true;
 
        // The connectivity check runs only when the wifi check fails.
        return flag || isNetworkAvailable();
    }
	
	
	public final boolean isNetworkAvailable()
    {
        boolean flag;
        ConnectivityManager connectivitymanager = (ConnectivityManager)getSystemService("connectivity");
        // A missing service or no active network counts as offline. isAvailable reports that
        // connectivity is possible, not that a connection is established.
        if (connectivitymanager == null)
            flag = false;
        else
        {
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            if (networkinfo == null)
                flag = false;
            else
                flag = networkinfo.isAvailable();
        }
        return flag;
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
    
    
    public final boolean isReady()
    {
        return ready;
    }
    
    public final void setReady(boolean flag)
    {
        ready = flag;
    }
    
    
    public final List getStudyList()
    {
        return studyList;
    }

	public final Product getDefaultProduct() {
		// Parses the bundled plist only when the list is null or empty; otherwise the list already
		// held is reused.
		if(studyList == null || studyList.size()==0){
			studyList = new ArrayList();
			List products = null;  
			 InputStream inputStream = null;
				try {
					inputStream = getAssets().open("StudyListSource.plist");
				} catch (IOException e) {
					e.printStackTrace();
				}  
			 // parse the plist
			 products = ProductParser.parseProducts(inputStream);  
			 studyList.addAll(products);
			
		}
		// Always resets the current product to the first entry, replacing any product set through
		// setCurrentProduct. An empty list throws IndexOutOfBoundsException here.
		currentProduct = (Product) studyList.get(0);
		return currentProduct;
	}
	
	public final Handler getUiHandler()
    {
        return uiHandler;
    }

    public final void setUiHandler(Handler handler)
    {
        uiHandler = handler;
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



public final List getChapterList()
{
	return chapterList;
}

public final void setCurrentPosition(int i)
{
    pageIndex = i;
}
public final Product getCurrentProduct()
{
    return currentProduct;
}

public final void setCurrentProduct(Product product)
{
    currentProduct = product;
}




public final Handler getDataHandler() {
		return dataHandler;
}

public final void setDataHandler(Handler handler)
{
    dataHandler = handler;
}

public final int getSelectedIndex()
{
    return selectedIndex;
}

public final void setSelectedIndex(int i)
{
    selectedIndex = i;
}



public final boolean isBusy()
{
    return busy;
}

public final void setBusy(boolean flag)
{
	busy = flag;
}

public final Handler getTimerHandler()
{
    return timerHandler;
}

public final void setTimerHandler(Handler handler)
{
    timerHandler = handler;
}


public final TabHost getTabHost()
{
    return tabHost;
}

public final void setTabHost(TabHost tabhost)
{
    tabHost = tabhost;
}



public final boolean isTabsEnabled()
{
    return tabsEnabled;
}

public final void setTabsEnabled(boolean flag)
{
    tabsEnabled = flag;
}

public final Handler getWorkerHandler()
{
    return workerHandler;
}


public final void setWorkerHandler(Handler handler)
{
    workerHandler = handler;
}

public final boolean isPaused()
{
    return paused;
}

public final void setPaused(boolean flag)
{
    paused = flag;
}


public final boolean isSynced()
{
    return synced;
}


public final void setSynced(boolean flag)
{
    synced = flag;
}


public final boolean isVisible()
{
    return visible;
}

public final void setVisible(boolean flag)
{
    visible = flag;
}


public final boolean isUnlocked()
{
    return unlocked;
}

public final void setUnlocked(boolean flag)
{
    unlocked = flag;
}


public final Handler getNetworkHandler()
{
    return networkHandler;
}

public final void setNetworkHandler(Handler handler)
{
    networkHandler = handler;
}


public final Drawable getPlaceholderDrawable()
{
    return placeholderDrawable;
}

public final Handler getMainHandler()
{
    Handler handler;
    // Without a stored handler, each call builds a new Handler and does not keep it. That
    // constructor binds to the calling thread's Looper and throws on a thread without one.
    if (mainHandler == null)
        handler = new Handler();
    else
        handler = mainHandler;
    return handler;
}
public final void setMainHandler(Handler handler)
{

    mainHandler = handler;

}


}
