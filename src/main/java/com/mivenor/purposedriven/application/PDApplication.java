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
     * Boxed, so g() returns null if a(Integer) was given null.
     */
    public Integer loadCount = 0;
    public boolean reloadNeeded;
    public boolean unlocked = false;
    
    public boolean ready = false;
   
    public Drawable backgroundDrawable;
	/**
	 * Static, so separate from the instance studyList; it is set and read only through a(List) and
	 * e().
	 */
	public static List products;
	private boolean running = true;
	public Handler networkHandler;
	
	private boolean pendingSync;

	
	public final boolean a() {
		return running;
	}
	
	public final void a(boolean flag) {
		running = flag;
	}
	
	public final boolean b() {
		return pendingSync;
	}

	public final void b(boolean flag) {
		pendingSync = flag;
	}
	
	
	public final boolean c()
    {
        return firstLaunch;
    }

    /**
     * Clears the flag in memory only; nothing here writes the preference, so the next process
     * start reads it again.
     */
    public final void d()
    {
        firstLaunch = false;
    }
	
	
	
	public final void c(boolean flag)
    {
        reloadNeeded = flag;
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
    
    public static List e()
    {
        return products;
    }
    
    public static void a(List list) {
    	products = list;
    }
    

	
	public final Drawable f()
    {
        return backgroundDrawable;
    }
	
	public final Integer g()
    {
        return loadCount;
    }
	
	public final void a(Integer integer)
    {
       loadCount = integer;
    }
	

	// Online when wifi is enabled with an assigned address, or any network is available
	public final boolean h()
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
        return flag || i();
    }
	
	
	public final boolean i()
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
	
	public final ImageButton j()
    {
        return prevButton;
    }

    public final void a(ImageButton imageview)
    {
        prevButton = imageview;
    }

    public final ImageButton k()
    {
        return nextButton;
    }

    public final void b(ImageButton imageview)
    {
        nextButton = imageview;
    }
    
    
    public final boolean l()
    {
        return ready;
    }
    
    public final void d(boolean flag)
    {
        ready = flag;
    }
    
    
    public final List m()
    {
        return studyList;
    }

	public final Product n() {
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
		// a(Product). An empty list throws IndexOutOfBoundsException here.
		currentProduct = (Product) studyList.get(0);
		return currentProduct;
	}
	
	public final Handler o()
    {
        return uiHandler;
    }

    public final void a(Handler handler)
    {
        uiHandler = handler;
    }
    
    public final FrameLayout p()
    {
        return contentFrame;
    }

    public final void a(FrameLayout framelayout)
    {
        contentFrame = framelayout;
    }
    
   
public final FrameLayout q()
{
    return bannerFrame;
}

public final void b(FrameLayout framelayout)
{
	bannerFrame = framelayout;
}
public final SeekBar r()
{
    return progressBar;
}

public final void a(SeekBar seekbar)
{
    progressBar = seekbar;
}

public final TextView s()
{
    return titleView;
}

public final void a(TextView textview)
{
    titleView = textview;
}

public final TextView t()
{
    return subtitleView;
}

public final void b(TextView textview)
{
    subtitleView = textview;
}

public final FrameLayout u()
{
	return summaryFrame; 
}

public final void c(FrameLayout framelayout)
{
	 summaryFrame = framelayout;
}

public final ImageButton v()
{
    return playButton;
}

public final void c(ImageButton imagebutton)
{
    playButton = imagebutton;
}

public final ImageButton w()
{
    return pauseButton;
}

public final void d(ImageButton imagebutton)
{
    pauseButton = imagebutton;
}



public final List x()
{
	return chapterList;
}

public final void a(int i)
{
    pageIndex = i;
}
public final Product y()
{
    return currentProduct;
}

public final void a(Product product)
{
    currentProduct = product;
}




public final Handler z() {
		return dataHandler;
}

public final void b(Handler handler)
{
    dataHandler = handler;
}

public final int A()
{
    return selectedIndex;
}

public final void b(int i)
{
    selectedIndex = i;
}



public final boolean B()
{
    return busy;
}

public final void e(boolean flag)
{
	busy = flag;
}

public final Handler C()
{
    return timerHandler;
}

public final void c(Handler handler)
{
    timerHandler = handler;
}


public final TabHost D()
{
    return tabHost;
}

public final void a(TabHost tabhost)
{
    tabHost = tabhost;
}



public final boolean E()
{
    return tabsEnabled;
}

public final void f(boolean flag)
{
    tabsEnabled = flag;
}

public final Handler F()
{
    return workerHandler;
}


public final void d(Handler handler)
{
    workerHandler = handler;
}

public final boolean G()
{
    return paused;
}

public final void g(boolean flag)
{
    paused = flag;
}


public final boolean H()
{
    return synced;
}


public final void h(boolean flag)
{
    synced = flag;
}


public final boolean I()
{
    return visible;
}

public final void i(boolean flag)
{
    visible = flag;
}


public final boolean J()
{
    return unlocked;
}

public final void j(boolean flag)
{
    unlocked = flag;
}


public final Handler K()
{
    return networkHandler;
}

public final void e(Handler handler)
{
    networkHandler = handler;
}


public final Drawable L()
{
    return placeholderDrawable;
}

public final Handler M()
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
public final void f(Handler handler)
{

    mainHandler = handler;

}


}
