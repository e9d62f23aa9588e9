/*
 * WebView client for the radio screen that shows a loading dialog through the parent activity when
 * a page starts and hides it when loading finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivenor.purposedriven.activity.PDRadioActivity;

public final class RadioWebViewClient extends WebViewClient
{
	final PDRadioActivity activity;

	public RadioWebViewClient(PDRadioActivity pdRadioActivity)
	{
		activity = pdRadioActivity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		DialogUtils.showLoading(activity.getParent());
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Every navigation goes to the activity's openUrl and true is returned, so the WebView
		// itself never loads the link.
		activity.openUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		DialogUtils.hideLoading();
	}
}
