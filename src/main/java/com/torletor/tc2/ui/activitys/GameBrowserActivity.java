/*
 * Shows a web game full screen in a WebView. It takes the game URL and title from the intent
 * extras "extra" and "extra1", and picks the how-to-play and developer texts by comparing the
 * title with a string resource. The WebView is set up with JavaScript, DOM storage and a database
 * and app cache in a "cache/games" directory. A chrome client shows load progress until it passes
 * 75 percent, then hides the loading overlay. The reload and close controls are separate listener
 * classes that reach into this activity's package-private fields.
 */
package com.torletor.tc2.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.StatusBarUtils;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class GameBrowserActivity extends BaseActivity {

    /**
     * Overlay shown while the page loads; hidden for good once progress passes 75.
     */
    RelativeLayout loadingLayout;

    ProgressBar progressBar;

    /**
     * Reload control; ReloadClickListener makes it unclickable and reloads gameUrl.
     */
    TextView reloadButton;

    /**
     * URL from the "extra" intent extra; loaded in onCreate and again by ReloadClickListener.
     */
    String gameUrl;

    /**
     * Package-private so ReloadClickListener can call loadUrl on it directly.
     */
    WebView webView;

    TextView progressText;

    TextView tipsText;

    TextView developerText;

    Context context;

    private String gameTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_webview);

        this.fullScreen();
        context = this;
        // Content padding is added only when StatusBarUtils.needsPadding reports it is needed.
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }

        Intent intent = getIntent();
        if (null != intent) {
            gameUrl = intent.getStringExtra("extra");
            gameTitle = intent.getStringExtra("extra1");
        }

        reloadButton = (TextView) findViewById(R.id.tv_load_faild);
        progressBar = (ProgressBar) findViewById(R.id.progress_);
        progressBar.setMax(100);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_back);
        tipsText = (TextView) findViewById(R.id.tv_introduce);
        developerText = (TextView) findViewById(R.id.tv_company);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        ImageView gameImage = (ImageView) findViewById(R.id.iv_back);
        progressText = (TextView) findViewById(R.id.tv_loading);

        // Sets the tip and developer texts when the title equals the compared resource string;
        // other titles keep the layout's texts.
        if (gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name))) {
            tipsText.setText("How to play: Touch and hold on the screen to adjust the angle to shoot the apple, hit it to win.");
            developerText.setText("Easy Travel Co., Ltd. ");
        } else if (gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name))) {
            tipsText.setText("How to play: Throw the knife to the rotary target, and fill it up to win.");
            developerText.setText("Duyou Entertainment Co., Ltd.");
        } else if (gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name))) {
            tipsText.setText("How to play: Launch fishing nets to catch the fish, can gain different rewards according to the type of fish.");
            developerText.setText("91 Game Entertainment Co., Ltd.");
        }
        webView = (WebView) findViewById(R.id.wv_webview);
        if (!gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name))
                && !gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name))) {
            gameTitle.equals(getResources().getString(com.wang.avi.R.string.app_name));
        }

        WebSettings webSettings;
        // The first two settings are applied through a fresh getSettings call, before the settings
        // object is kept in webSettings.
        webView.getSettings().setUserAgentString("hotok");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Points the WebView's database and app-cache paths at the "cache/games" directory from
        // StorageUtils.getOwnCacheDirectory, so stored game data lives there.
        File dir = StorageUtils.getOwnCacheDirectory(context, "cache/games");
        String cacheDirPath = dir.getPath();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new Object() {
        }, "Android");

        // Replaces the plain client set above. At 75 percent or less it shows the percentage text
        // and bar, so 60 reads "loading 60%". Above 75 it dismisses the loading dialog and hides
        // the overlay, so 80 shows the game.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, final int progress) {
                super.onProgressChanged(webView, progress);
                if (progress > 75) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            dissLoad();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressText.setVisibility(View.VISIBLE);
                            progressText.setText("loading " + progress + "%");
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(progress);
                        }
                    });
                }

            }
        });

        // Both controls go through listener classes that pass their clicks to the click aspect
        // instead of acting directly.
        reloadButton.setOnClickListener(new ReloadClickListener(this));

        // Loaded after the chrome client is set, so progress is reported from the start of the
        // load.
        webView.loadUrl(gameUrl);

        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

    }

    @Override
    protected void onDestroy() {
        // Swaps the game page for about:blank before the activity is torn down.
        webView.loadUrl("about:blank");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The configuration change is passed to the superclass inside a try, so any exception
            // is printed rather than rethrown.
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int si = getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
