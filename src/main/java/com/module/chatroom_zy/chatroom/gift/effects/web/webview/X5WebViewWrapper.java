/*
 * Adapts the X5 com.tencent.smtt.sdk.WebView to IWebView in the same shape as the platform
 * wrapper. Most calls forward directly, settings go through a write-through adapter, and hit-test
 * results are reduced to their type code. Client callbacks are routed through proxy classes that
 * receive the owning LWebView. The one type conversion is in evaluateJavascript, where the
 * platform callback is adapted to X5's ValueCallback.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 WebView 的封装，回调经 X5WebViewClientProxy / X5WebChromeClientProxy 转成 L* 类型
 */
class X5WebViewWrapper implements IWebView {
    private final WebView mWebView;

    X5WebViewWrapper(Context context) {
        mWebView = new WebView(context);
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public LWebSettings getSettings() {
        // Each call builds a new adapter over the settings object fetched here, and its setters
        // write to that object at once.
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
                // Converts by constant name, so LWebSettings.LayoutAlgorithm and the X5 enum must
                // share names. A name that X5 lacks makes valueOf throw IllegalArgumentException.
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

    @Override
    public void setWebViewClient(LWebView lWebView, LWebViewClient client) {
        // A new proxy is created on each call and replaces any earlier client. The proxy receives
        // lWebView, so X5 events can be reported against it.
        mWebView.setWebViewClient(new X5WebViewClientProxy(lWebView, client));
    }

    @Override
    public void setWebChromeClient(LWebView lWebView, LWebChromeClient client) {
        mWebView.setWebChromeClient(new X5WebChromeClientProxy(lWebView, client));
    }

    @Override
    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    @Override
    public LHitTestResult getHitTestResult() {
        WebView.HitTestResult result = mWebView.getHitTestResult();
        // A null result from X5 becomes UNKNOWN_TYPE instead of a null LHitTestResult.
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
        // X5 takes its own ValueCallback type, so the platform callback is wrapped with a method
        // reference. A null callback stays null rather than being wrapped.
        mWebView.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
    }
}
