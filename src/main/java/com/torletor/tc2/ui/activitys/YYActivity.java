/*
 * Shows a web page in an X5WebView under a one-line header with back and close buttons. onCreate
 * styles the status and navigation bars, reads the "title" and "url" intent extras, gives each
 * button a listener that holds this activity, and then loads the url. If the title extra is empty,
 * the header later takes the page's own title. onDestroy tears the web view down.
 */
package com.torletor.tc2.ui.activitys;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zzteck.xwebview.utils.X5WebView;

public class YYActivity extends BaseActivity {
    TextView titleView;
    ImageView backView;
    TextView closeView;
    X5WebView webView;

    /**
     * Both come from intent extras and are null when the extra is missing.
     */
    private String title;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bar_white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.main_navigation_bar);
        immersionBar.init();

        titleView = (TextView) findViewById(R.id.webview_tv_title);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Sets the header only for a non-empty extra; onReceivedTitle checks the same field again
        // each time a page title arrives.
        if (StringUtils.isNotEmpty(title)) {
            titleView.setText(title + "");
        }
        // Keeps the header to about ten ems on one line and cuts any overflow with a trailing
        // ellipsis.
        titleView.setMaxEms(10);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        backView = (ImageView) findViewById(R.id.webview_iv_back);
        backView.setOnClickListener(new YYBackClickListener(this));
        closeView = (TextView) findViewById(R.id.webview_tv_close);
        closeView.setOnClickListener(new YYCloseClickListener(this));

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView = (X5WebView) findViewById(R.id.official_webview);
        // Wide viewport plus overview mode make the page follow its viewport tag and start zoomed
        // out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Without a title from the intent, show the page's own title
                if (StringUtils.isEmpty(title))
                    titleView.setText(s);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown in super.onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
