/*
 * Keeps all navigation inside the order WebView and shows a loading dialog from the start of each
 * page load until that load finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivenor.purposedriven.activity.PDOrderWebViewActivity;

public final class OrderWebViewClient extends WebViewClient{
	final PDOrderWebViewActivity activity;
	
	public OrderWebViewClient(PDOrderWebViewActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true stops the system from handing the
		// link to another app.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		DialogUtils.hideLoading();					
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		DialogUtils.showLoading(activity);
	}	
}
