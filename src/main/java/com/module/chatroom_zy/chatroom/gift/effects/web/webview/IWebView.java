/*
 * Lets LWebView drive either kernel through one set of calls, with settings, clients and hit-test
 * results expressed as L* types. The only android.webkit type in the signatures is the
 * ValueCallback of evaluateJavascript.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * 对系统 WebView 和 Tencent X5 WebView 的统一封装，由 WebViewProvider 选择实现
 */
public interface IWebView {

    /**
     * The kernel's own view, which LWebView adds as a child that fills its bounds.
     */
    View getView();

    LWebSettings getSettings();

    /**
     * 回调里收到的是 lWebView，而不是内核的 WebView
     */
    void setWebViewClient(LWebView lWebView, LWebViewClient client);

    void setWebChromeClient(LWebView lWebView, LWebChromeClient client);

    void removeJavascriptInterface(String name);

    LHitTestResult getHitTestResult();

    void loadUrl(String url);

    void stopLoading();

    void onPause();

    void destroy();

    String getUrl();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
}
