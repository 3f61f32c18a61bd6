/*
 * Shows a web page in an X5WebView under a title bar: the back image steps back through the page
 * history, and the close text ends the screen. onCreate reads the title and the URL from intent
 * extras, wires the two click listeners and loads the page. A custom WebViewClient catches one
 * exact invite address and opens a dimmed list popup instead of navigating to it. onDestroy
 * empties, detaches and destroys the web view before the superclass runs.
 */
package com.torletor.tc2.ui.activitys;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.popup.ListPopup;
import com.tencent.smtt.sdk.WebViewClient;
import com.zzteck.xwebview.utils.X5WebView;

public class WebViewActivity extends BaseActivity{
    X5WebView webView;
    TextView shareText;
    TextView closeText;
    ImageView backView;
    private String title;
    /**
     * Hardware back first walks back through the web view's history and leaves the activity only
     * when no earlier page exists; the back image reaches this same method through its listener.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_main);
        shareText = (TextView)findViewById(R.id.share_text);
        shareText.setText("分享");
        shareText.setMaxEms(10);
        shareText.setSingleLine();
        shareText.setEllipsize(TextUtils.TruncateAt.END);
        backView = (ImageView)findViewById(R.id.back_image);
        backView.setOnClickListener(new WebViewClickListenerA(this));
        closeText = (TextView)findViewById(R.id.close_after);
        closeText.setOnClickListener(new WebViewClickListenerB(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView=findViewById(R.id.fill_webview);
        // Wide viewport together with overview mode lets pages lay out at their own declared width
        // and open zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The "extra1" extra holds an optional title; when it is missing or empty the share text
        // keeps its default label, otherwise it shows the title on a single line, ellipsized at
        // the end past ten ems.
        title = getIntent().getStringExtra("extra1");
        if (TextUtils.isEmpty(title)){
            shareText.setText("分享");
        }else{
            shareText.setText(""+title);
        }
        initTitle();
        // The page address comes from the "extra" intent extra.
        webView.loadUrl(getIntent().getStringExtra("extra"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);

            }


            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Log.e("webdebug","#######################url "+ url);
                if (url.equals("http://www.invite-site.example/share/invita")){
                    App.getLoginUser();
                    CommonHelper.showDimmedListPopup(WebViewActivity.this, new ListPopup.ListPopupListener() {
                        @Override
                        public void onSelect(String value) {
                            super.onSelect(value);
                            String shareContent = WebUrlModel.invite;

                        }
                    });
                    return true;
                }else {
                    return  false;
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Tear-down first shows an empty page and clears history, then detaches the view from
            // its parent, stops loading, turns off JavaScript and destroys it; destroy comes last
            // because the view must not be touched after it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the web view's JavaScript timers each time the activity returns to the
        // foreground.
        webView.resumeTimers();
    }

    private void initTitle() {

    }
}
