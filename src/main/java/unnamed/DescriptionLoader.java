/*
 * Builds two small HTML pages from the fragment's product and loads each into a WebView found in
 * the fragment's layout. The first page holds the title and first description, and the second
 * holds the second description. Text size is chosen from the fragment's screen-size string.
 * Because it calls WebView methods, it has to run on the UI thread.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.activity.PDMyStudiesDetailFragment;

public final class DescriptionLoader implements Runnable{
	final PDMyStudiesDetailFragment fragment;
	
	public DescriptionLoader(PDMyStudiesDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		int fontSize;
		// Screen size "0" gives 2, "4" or "5" gives 4, and any other value gives 0; this number
		// becomes the size attributes in both pages.
		if(PDMyStudiesDetailFragment.getScreenSize(fragment).equals("0")){
			fontSize = 2;
		}else if(PDMyStudiesDetailFragment.getScreenSize(fragment).equals("5") || PDMyStudiesDetailFragment.getScreenSize(fragment).equals("4")){
			fontSize = 4;
		}else{
			fontSize = 0;
		}
		String title = "<html>" + "<head><style type=\"text/css\">body {font-family: 'GaramondPremrPro';}</style></head>"
				+ "<body>"
				+ "<font size='" + (fontSize + 1) + "px' color='#000000'>"
				+ "<b>" + PDMyStudiesDetailFragment.getProduct(fragment).getTitle() + "</b>"
				+ "</font>" + "<br/>" + "<br/>" + "<div>" + "<font size='"
				+ fontSize + "px' color='#8A8C8E'>" + "<i>(Porudct Includes BOTH video teaching and digital workbook)</i>" + PDMyStudiesDetailFragment.getProduct(fragment).getFirstDesc()
				+ "</font>" + "</div>" + "</body></html>";

		// The WebView is stored on the fragment before it is configured, so the getters on the
		// following lines return this same instance.
		PDMyStudiesDetailFragment.setPageWebView(fragment, (WebView) fragment.findViewById(R.id.page_webView));
		PDMyStudiesDetailFragment.getPageWebView(fragment).getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Colour 0 is fully transparent, so the layout behind the text shows through.
		PDMyStudiesDetailFragment.getPageWebView(fragment).setBackgroundColor(0);
		PDMyStudiesDetailFragment.getPageWebView(fragment).setFocusable(false);
		// With the asset base URL, relative references in the HTML resolve against the app's
		// assets folder.
		PDMyStudiesDetailFragment.getPageWebView(fragment).loadDataWithBaseURL("file:///android_asset/", title, "text/html", "UTF-8", null);

		String about = "<html>"
				+ "<head><style type=\"text/css\">body {font-family: 'GaramondPremrPro';}</style></head>"
				+ "<body>" + "<div>" + "<font size='" + (fontSize + .5)
				+ "px' color='#8A8C8E'>"
				+ PDMyStudiesDetailFragment.getProduct(fragment).getSecondDesc() + "</font>" + "</div>"
				+ "</body></html>";

		PDMyStudiesDetailFragment.setAboutWebView(fragment, (WebView) fragment.findViewById(R.id.about_webView));
		PDMyStudiesDetailFragment.getAboutWebView(fragment).getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		PDMyStudiesDetailFragment.getAboutWebView(fragment).setBackgroundColor(0);
		PDMyStudiesDetailFragment.getAboutWebView(fragment).setFocusable(false);
		PDMyStudiesDetailFragment.getAboutWebView(fragment).loadDataWithBaseURL("file:///android_asset/", about, "text/html", "UTF-8", null);

	}
}
