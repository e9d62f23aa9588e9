/*
 * Runnable that builds one HTML page from three prebuilt fragments and shows it in the devotional
 * fragment's WebView.
 */
package unnamed;

import android.webkit.WebSettings;

final class ContentLoader implements Runnable {
	final DevotionalFragment fragment;
      private final String titleHtml, creditHtml, bodyHtml;
      
      ContentLoader(DevotionalFragment fragment, final String titleHtml, final String creditHtml, final String bodyHtml) {
    	  this.fragment = fragment;
            this.titleHtml = titleHtml;
            this.creditHtml = creditHtml;
            this.bodyHtml = bodyHtml;
    }

      @Override
      public final void run() {
    	    // With the asset base URL, relative references in the page resolve against the app's
    	    // assets. The fragments are joined in title, credit, body order after a page-level
    	    // style block.
    	    this.fragment.webView.loadDataWithBaseURL("file:///android_asset/", "<html><head><style type=\"text/css\">a:link{color:#8a8c8e;}body {font-family: 'GaramondPremrPro';}</style></head><body>"
                    + titleHtml
                    + creditHtml
                    + bodyHtml
                    + "</body></html>", "text/html", "UTF-8", "");
            // The largest text size is applied after the page is loaded, on top of any pixel sizes
            // in the fragments.
            this.fragment.webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
      }
}
