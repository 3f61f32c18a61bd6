/*
 * Adapts a platform android.webkit.WebView, created in the constructor and held for the wrapper's
 * lifetime, to the IWebView contract. Most methods forward straight to that WebView. The client
 * setters wrap the L* callbacks in platform clients that pass the owning LWebView in place of the
 * WebView argument. Settings go through an adapter whose setters write to the WebView's
 * WebSettings, and hit-test results are reduced to their type code. LWebView calls these methods
 * through the interface and hosts the view that getView returns.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统 WebView（android.webkit）的封装
 */
class AndroidWebViewWrapper implements IWebView {
    private final WebView mWebView;

    AndroidWebViewWrapper(Context context) {
        mWebView = new WebView(context);
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public LWebSettings getSettings() {
        // The settings object is fetched once per call. The returned adapter keeps it, and every
        // setter writes into it at once, so changes apply to this WebView with no separate commit
        // step.
        final WebSettings settings = mWebView.getSettings();
        return new LWebSettings() {
            @Override
            public void setJavaScriptEnabled(boolean flag) {
                settings.setJavaScriptEnabled(flag);
            }

            @Override
            public void setLoadsImagesAutomatically(boolean flag) {
                settings.setLoadsImagesAutomatically(flag);
            }

            @Override
            public void setBlockNetworkImage(boolean flag) {
                settings.setBlockNetworkImage(flag);
            }

            @Override
            public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
                // Converts by constant name, so NARROW_COLUMNS becomes the platform
                // NARROW_COLUMNS. A constant added to LWebSettings.LayoutAlgorithm with no
                // platform counterpart would make valueOf throw IllegalArgumentException.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
            }

            @Override
            public void setSupportZoom(boolean support) {
                settings.setSupportZoom(support);
            }

            @Override
            public void setBuiltInZoomControls(boolean enabled) {
                settings.setBuiltInZoomControls(enabled);
            }

            @Override
            public void setUseWideViewPort(boolean use) {
                settings.setUseWideViewPort(use);
            }

            @Override
            public void setDomStorageEnabled(boolean flag) {
                settings.setDomStorageEnabled(flag);
            }

            @Override
            public void setDatabaseEnabled(boolean flag) {
                settings.setDatabaseEnabled(flag);
            }
        };
    }

    /**
     * 系统 WebView 对带 request 的回调默认转给按 url 的旧回调，所以只转发后者
     */
    @Override
    public void setWebViewClient(final LWebView lWebView, final LWebViewClient client) {
        // Each callback hands client the lWebView instead of the platform view. Client is
        // dereferenced on every event, so it must be non-null. Callbacks not overridden here keep
        // WebViewClient's own behavior.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(lWebView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(lWebView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(lWebView, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(lWebView, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void setWebChromeClient(final LWebView lWebView, final LWebChromeClient client) {
        // Only progress and title reach client. Its console, JS dialog and file chooser methods
        // are never called from this wrapper.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                client.onProgressChanged(lWebView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(lWebView, title);
            }
        });
    }

    @Override
    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    @Override
    public LHitTestResult getHitTestResult() {
        WebView.HitTestResult result = mWebView.getHitTestResult();
        // A null hit-test result becomes UNKNOWN_TYPE, so callers always get an LHitTestResult and
        // need no null check.
        return new LHitTestResult(result == null ? WebView.HitTestResult.UNKNOWN_TYPE : result.getType());
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void destroy() {
        mWebView.destroy();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback);
    }
}
