/*
 * Creates its kernel view in the constructor through WebViewProvider, adds it as a full-size child
 * and forwards each call to it. Clients are registered with this view as the argument, so
 * callbacks report the LWebView rather than the kernel view. Being abstract, the class is used
 * through subclasses, which may override loadJavascriptCallBack.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

/**
 * 承载 WebViewProvider 选出的 WebView（系统或 X5），对外只暴露 L* 类型
 */
public abstract class LWebView extends FrameLayout {

    /**
     * 已注入 JS，等待注入回调（或超时）后由 loadJavascriptCallBack 处理
     */
    public boolean isLoadJavascript;

    private final IWebView mWebView;

    public LWebView(Context context) {
        this(context, null);
    }

    public LWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so every LWebView owns exactly one kernel view. That
        // view is fixed for the object's life because the field is final.
        mWebView = new WebViewProvider().getWebView(context);
        addView(mWebView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LWebSettings getSettings() {
        return mWebView.getSettings();
    }

    public void setWebViewClient(LWebViewClient client) {
        // Passes this, so the wrapper can give client the LWebView instead of the kernel view.
        mWebView.setWebViewClient(this, client);
    }

    public void setWebChromeClient(LWebChromeClient client) {
        mWebView.setWebChromeClient(this, client);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    public LHitTestResult getHitTestResult() {
        return mWebView.getHitTestResult();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void destroy() {
        mWebView.destroy();
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback);
    }

    /**
     * 背景色同时设给内核 WebView，透明时动画下面的界面可见
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The null check covers a call made while the FrameLayout constructor runs, before
        // mWebView has been assigned.
        if (mWebView != null) {
            mWebView.getView().setBackgroundColor(color);
        }
    }

    /**
     * JS 注入完成后的处理，由子类实现
     */
    public void loadJavascriptCallBack() {
    }
}
