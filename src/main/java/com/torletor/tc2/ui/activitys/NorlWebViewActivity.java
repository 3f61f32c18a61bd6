/*
 * Web page screen on an X5WebView that loads the URL from the "extra" intent string and shows
 * "extra1" as its label text. Navigation is intercepted: payment-scheme links are handed to an
 * external app through ACTION_VIEW, and one invite address opens the share popup instead of
 * loading. Back steps through the page history before leaving. The back arrow calls onBackPressed
 * and the close text calls finish, each through its own click listener. On destroy the web view is
 * emptied, detached and destroyed before the activity's own teardown.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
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

public class NorlWebViewActivity extends BaseActivity{
    X5WebView webView;
    TextView shareText;
    TextView closeText;
    ImageView backView;
    private String title;
    @Override
    public void onBackPressed() {
        // Back first walks the page history; only when no earlier page is left does the activity's
        // default back handling run.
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
        // The label is capped at 10 ems on a single line, and any overflow is ellipsized at the
        // end.
        shareText.setMaxEms(10);
        shareText.setSingleLine();
        shareText.setEllipsize(TextUtils.TruncateAt.END);
        backView = (ImageView)findViewById(R.id.back_image);
        backView.setOnClickListener(new NorlWebViewBackClickListener(this));
        closeText = (TextView)findViewById(R.id.close_after);
        closeText.setOnClickListener(new NorlWebViewCloseClickListener(this));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView=findViewById(R.id.fill_webview);
        // Wide viewport plus overview mode make pages lay out at their viewport width and open
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        title = getIntent().getStringExtra("extra1");
        // An empty or missing extra1 keeps the default share label; otherwise the title is shown
        // as given.
        if (TextUtils.isEmpty(title)){
            shareText.setText("分享");
        }else{
            shareText.setText(""+title);
        }
        initTitle();
        webView.loadUrl(getIntent().getStringExtra("extra"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);

            }


            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Log.e("webdebug","#######################url "+ url);
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // startActivity throws when no installed app handles the scheme. The exception
                    // is dropped and true is still returned, so the web view never tries to load
                    // the link.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // no app handles the payment link; the page stays as it is
                    }
                    return true;
                }
                else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url)));
                    } catch (Exception e) {
                        // no app handles the payment link; the page stays as it is
                    }
                    return true;
                }
                else if (url.equals("http://www.invite-site.example/share/invita")){
                    App.getLoginUser();
                    CommonHelper.showDimmedListPopup(NorlWebViewActivity.this, new ListPopup.ListPopupListener() {
                        @Override
                        public void onSelect(String value) {
                            super.onSelect(value);
                            String shareContent = WebUrlModel.invite;

                        }
                    });
                    return true;
                }
                else return false;
            }
        });
    }
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and the history cleared before the view is detached from its
            // parent, so destroy runs on a web view no longer in the layout.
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
        // super.onDestroy runs only after the web view teardown above has finished.
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The web view's timers are resumed each time the screen returns to the foreground.
        webView.resumeTimers();
    }

    private void initTitle() {

    }
}
