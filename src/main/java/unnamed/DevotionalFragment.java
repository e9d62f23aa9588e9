/*
 * Shows one devotional in a WebView. newInstance packs the item into the fragment arguments and
 * onCreate reads it back. onCreateView inflates the layout and sets up the WebView, and
 * onActivityCreated formats the date and builds the title, credit and body HTML. The HTML is
 * posted through the fragment's Handler as a ContentLoader, which reads the package-visible
 * webView field. onActivityCreated relies on onAttach having stored the context and on
 * onCreateView having assigned the views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenor.purposedriven.R;
import com.mivenor.purposedriven.application.PDApplication;
import com.mivenor.purposedriven.bean.DailyHopeNew;

public final class DevotionalFragment extends Fragment {
    private Handler handler;
    private ImageView backgroundView;
    private Drawable background;
    private PDApplication app;
    private Context context;
    private ImageButton closeButton;
    private DailyHopeNew devotional;
    private TextView dateView;
    /**
     * Left package-visible so ContentLoader can load the built page into it.
     */
    WebView webView;

    public DevotionalFragment() {
        // The no-argument Handler binds to the looper of the constructing thread, so posted
        // loaders run on that thread.
        this.handler = new Handler();
    }

    /**
     * The devotional travels as a Serializable argument, which the framework keeps when it
     * recreates the fragment; onCreate reads back only the "objId" entry.
     */
    public static DevotionalFragment newInstance(int i, DailyHopeNew mDailyHope2) {
        DevotionalFragment fragment = new DevotionalFragment();
        Bundle args = new Bundle();
        args.putInt("resId", i);
        args.putSerializable("objId", mDailyHope2);
        fragment.setArguments(args);
        return fragment;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the devotional stays null, and onActivityCreated then fails when it
        // reads the publication date.
        if (getArguments() != null) {
            this.devotional = (DailyHopeNew) getArguments().getSerializable("objId");
        }
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.activity_daily_devotional_main, viewGroup, false);
        this.closeButton = (ImageButton) rootView.findViewById(R.id.btnClose);
        this.closeButton.setOnClickListener(new CloseButtonListener(this));
        this.backgroundView = (ImageView) rootView.findViewById(R.id.devotionalOverlay);
        this.app = (PDApplication) getActivity().getApplication();
        rootView.setBackgroundDrawable(this.app.getScreenBackground());
        this.backgroundView.setBackgroundDrawable(this.app.getPlaceholderDrawable());
        this.dateView = (TextView) rootView.findViewById(R.id.txtDate);
        this.webView = (WebView) rootView.findViewById(R.id.txtQuote);
        WebSettings settings = this.webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(true);
        // Color 0 is fully transparent, so the root background set above shows through the page.
        this.webView.setBackgroundColor(0);
        this.webView.setFocusable(false);
        return rootView;
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fontSize string resource selects the CSS sizes below. "0" gives title/credit/body
        // sizes of 9/5/7 px, and "4" or "5" gives 12/9/10 px. Any other value leaves the styles
        // empty, so the page's default sizes apply.
        String FontSize = this.context.getResources().getString(R.string.fontSize);
        Typeface myTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/GaramondPremrPro.otf");
        this.dateView.setText(AssetBitmapHelper.formatDate(this.devotional.getPubDate(), "EE, MM dd, yyyy"));
        this.dateView.setTypeface(myTypeface);
        // rgb(138, 140, 142) is hex 8a8c8e, the same grey the HTML uses for links and text.
        this.dateView.setTextColor(Color.rgb(138, 140, 142));
        String titleStyle = "";
        String creditStyle = "";
        String bodyStyle = "";
        if (FontSize.equals("0")) {
            titleStyle = "font-size:9px";
            creditStyle = "font-size:5px";
            bodyStyle = "font-size:7px";
        } else if (FontSize.equals("5") || FontSize.equals("4")) {
            titleStyle = "font-size:12px";
            creditStyle = "font-size:9px";
            bodyStyle = "font-size:10px";
        }
        String title = "<div style='text-align:center;" + titleStyle + "'><b><a style='text-decoration:none;color:#8a8c8e;text-align:center;'>"
                + this.devotional.getTitle() + "</a></b></div>";
        String author = "<div style='text-align:center;'><p style='" + creditStyle
                + ";'><font color='#8A8C8E'>by <a href='mailto:info@devotions.example' style='text-decoration:none;color:#8a8c8e;'>Alex Morgan</a></font></p></div>";
        String preBody = "<div style='" + bodyStyle + ";color:#8a8c8e;text-align:left;'>" + this.devotional.getDevotionalContent() + "</div>";
        // The WebView load is deferred to the Handler's thread as a separate message instead of
        // running inside this callback.
        this.handler.post(new ContentLoader(this, title, author, preBody));
        this.dateView.postInvalidate();
    }

    public final void onDestroy() {
        super.onDestroy();
        if (this.background != null) {
            this.background.setCallback(null);
        }
    }

    public final void onAttach(Activity activity) {
        this.context = getActivity();
        super.onAttach(activity);
    }
}
