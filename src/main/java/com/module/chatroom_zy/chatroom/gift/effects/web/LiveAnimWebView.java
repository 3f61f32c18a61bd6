/*
 * Plays a gift effect page in a transparent WebView and then injects a bundled bridge script into
 * it. loadAnim builds the URL from the effect's local URL and optional query, shows the view,
 * loads the page and arms a 15-second hide timer through overTimeDissmiss. When a page whose
 * scheme is not lizhi finishes, onPageFinished evaluates the script. Either the evaluation
 * callback or a 500 ms fallback then reaches loadJavascriptCallBack, which fires the bridge events
 * and, 500 ms later, marks injection done and drains any queued hit scripts. Links with the lizhi
 * scheme are handed to LizhiJSBridge instead of being loaded, and setShowState(false) hides the
 * view and empties the page body.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.IOUtils;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.IWebAnimEffectAction;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LConsoleMessage;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LHitTestResult;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LJsPromptResult;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LSslError;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LSslErrorHandler;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebChromeClient;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebResourceRequest;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebSettings;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebView;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebViewClient;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LizhiJSBridge;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LoadJavaScript;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.module.chatroom_zy.chatroom.widgets.LiveCommonDialog;
import com.torletor.tc2.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

/**
 * @desc:播放礼物特效动画的 WebView
 */

public class LiveAnimWebView extends LWebView implements LoadJavaScript {

    /**
     * Only the delayed step in loadJavascriptCallBack sets this true. loadAnim and onPageStarted
     * (for scheme other than lizhi) reset it, and it gates hitsTrade and the pre-KitKat event
     * trigger.
     */
    public boolean mIsInjectJs;
    /**
     * loadAnim sets this true only after storing a non-null effect; compareLiveWebAnimEffect
     * matches only while it is true.
     */
    private boolean mShowState;
    /**
     * Set just before loadAnim calls loadUrl and cleared on the first pass through
     * loadJavascriptCallBack.
     */
    private boolean isHandleUrl = false;
    /**
     * Auto-hide delay in milliseconds: 15 * 1000 = 15000.
     */
    private int mDissmissInTerval = 15 * 1000;
    /**
     * Bridge script already prefixed with "javascript:", or null when the asset could not be read;
     * onPageFinished skips injection when it is empty.
     */
    public String mLizhiJs;
    private static final String LIZHI_SCHEME = "lizhi";
    /**
     * Static so every instance shares one copy; the garbage collector may clear it, after which
     * getLizhiJs reads the asset again.
     */
    private static SoftReference<String> mLizhiJsCache;
    Ln Logz;
    public PartyGiftEffect mPartyGiftEffect;
    /**
     * Fallback posted 500 ms after evaluation starts, in case the evaluation callback has not
     * arrived by then.
     */
    protected Runnable mLoadJavascriptRunnable = new Runnable() {
        @Override
        public void run() {
            loadJavascriptCallBack();
        }
    };

    /**
     * Fires mDissmissInTerval after being posted, hides the view and logs the package id, which is
     * 0 when no effect is set.
     */
    private Runnable mDissmissRunnable = new Runnable() {

        @Override
        public void run() {
            setShowState(false);
            long packageId = 0;
            if (null != mPartyGiftEffect) {
                packageId = mPartyGiftEffect.getPackageId();
            }
            // The stack trace is only captured for the log; nothing is thrown.
            Ln.d("LiveWebGiftAnimDelayedDismiss", "packageId : " + packageId, new Exception().getStackTrace(), null);
        }
    };

    public boolean isShowState() {
        return mShowState;
    }

    /**
     * Both branches cancel any pending hide timer, so setShowState(true) also stops an armed
     * auto-hide.
     */
    public void setShowState(boolean state) {
        mShowState = state;
        if (!mShowState) {
            setVisibility(GONE);
            // Empties the page body so the finished effect's markup is gone before the view is
            // shown again.
            loadJavaScriptString("document.body.innerHTML='';console.log('[live cgp] clear innerHTML done');", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Ln.e("WebView：LiveAnimWebView [live cgp] gift hit event setShowState end");
                }
            });
        }
        dissmissRunnable();
    }

    private void dissmissRunnable() {
        removeCallbacks(mDissmissRunnable);
    }

    /**
     * FIFO queue of script strings, evaluated in insertion order once injection completes for a
     * special gift.
     */
    private ArrayDeque<String> mHitTradeTreasure = new ArrayDeque<>();

    /**
     * Recursively evaluates the head and recurses until the queue is empty; for [a, b] it
     * evaluates a, then b, so recursion depth equals the queue size.
     */
    private void excuteHitTradeTreasure() {
        if (mHitTradeTreasure.size() == 0) {
            return;
        }
        String hitJs = mHitTradeTreasure.pollFirst();
        Ln.e("WebView：LiveAnimWebView [live cgp] gift hit event excuteHitTradeTreasure:%s", hitJs);
        loadJavaScriptString(hitJs);
        excuteHitTradeTreasure();
    }

    /**
     * Returns the cached script when present. Otherwise it reads js/lizhijs.js from assets,
     * prefixes "javascript:" and caches the result. If opening or reading throws, the exception is
     * logged, the assignment never happens and null is returned.
     */
    private String getLizhiJs() {
        String js = mLizhiJsCache != null ? mLizhiJsCache.get() : null;
        if (!TextUtils.isEmpty(js)) {
            return js;
        }
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open("js/lizhijs.js");
            js = "javascript:" + IOUtils.toString(inputStream);
            mLizhiJsCache = new SoftReference<String>(js);
        } catch (Exception e) {
            Ln.e(e);
        } catch (OutOfMemoryError error) {
            if (inputStream != null) {
                try {
                    inputStream.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // The stream is closed on every path, including after a failed read.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Ln.e(e);
                }
            }
        }
        return js;
    }


    /**
     * This overload returns false for any input.
     */
    public boolean compareLiveWebAnimEffect(long packageId, long transactionId) {
        return false;
    }

    /**
     * Returns true only while showing and when the transaction ids match, for example showing 42
     * and checking 42. A match cancels the hide timer, so a repeated hit keeps the current effect
     * visible; checking 43 returns false and leaves the timer armed.
     */
    public boolean compareLiveWebAnimEffect(PartyGiftEffect effect) {
        boolean result = false;
        if (mShowState) {
            if (mPartyGiftEffect.getTransactionId() == effect.getTransactionId()) {
                result = true;
                dissmissRunnable();
            }
        }
        return result;
    }

    public boolean isHandleUrl() {
        return isHandleUrl;
    }

    public LiveAnimWebView(Context context) {
        super(context);
        init();
    }

    public LiveAnimWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveAnimWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Settings failures are logged and setup continues, so the clients and background below are
     * still applied.
     */
    private void init() {
        try {
            LWebSettings webSettings = getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLayoutAlgorithm(LWebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            Ln.e("WebView：LiveAnimWebView WebView load config >> " + webSettings.toString());
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(false);
        } catch (Exception e) {
            Ln.e("WebView：LiveAnimWebView WebView load config fail : e=%s", e.getMessage());
        }
        // Transparent so only the page's own drawing appears over the views underneath.
        setBackgroundColor(Color.TRANSPARENT);
        mLizhiJs = getLizhiJs();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Drops the searchBoxJavaBridge_ object that some older system WebViews expose to page
            // scripts.
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onReceivedTitle(LWebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(LWebView view, int newProgress) {
                // Below KitKat, a fully loaded page with the script already injected gets its
                // bridge events re-triggered here.
                if (newProgress == 100) {
                    if (mIsInjectJs && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
                    }
                }
            }

            @Override
            public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        setWebViewClient(new LWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, String url) {
                Ln.e("WebView：LiveAnimWebView shouldOverrideUrlLoading 1 url=%s", url);
                LHitTestResult info = view.getHitTestResult();
                try {
                    URI uri = URI.create(url);
                    String scheme = uri.getScheme();
                    // lizhi-scheme URLs are bridge calls: they go to LizhiJSBridge and are never
                    // loaded. Any exception, including from URI.create or the activity cast, is
                    // logged and the checks below still run.
                    if (LIZHI_SCHEME.equals(scheme)) {
                        Ln.e("WebView：LiveAnimWebView LizhiJSBridge.handleJsRequest url=%s", url);
                        LizhiJSBridge.handleJsRequest((BaseActivity) getContext(), LiveAnimWebView.this, LiveAnimWebView.this, url);
                        return true;
                    }
                } catch (Exception e) {
                    Ln.e("WebView：LiveAnimWebView occur exception : e=%s", e.getMessage());
                }
                // A valid non-file URL reached through a hit-test result of a known type is loaded
                // in this view itself, for example a tapped https link. A file URL or an unknown
                // hit type returns false and is left to the WebView.
                if (!URLUtil.isFileUrl(url) && info != null && info.getType() != info.getUNKNOWNTYPE() && URLUtil.isValidUrl(url)) {
                    view.loadUrl(url);
                    Ln.e("WebView：LiveAnimWebView loadUrl url=%s", url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
                Ln.e("WebView：LiveAnimWebView shouldOverrideUrlLoading 2");
                // Delegates through the URL string so both overloads share one decision path.
                return shouldOverrideUrlLoading(view, request.getUrlString());
            }

            @Override
            public void onPageStarted(LWebView view, String url, Bitmap favicon) {
                try {
                    URI uri = URI.create(url);
                    String scheme = uri.getScheme();
                    // Any non-lizhi page start invalidates earlier injection. A malformed URL
                    // makes URI.create throw, and the flag is then left unchanged.
                    if (!LIZHI_SCHEME.equals(scheme)) {
                        mIsInjectJs = false;
                    }
                    Ln.e("WebView：LiveAnimWebView JSBridge onPageStarted mIsInjectJs = %s, url = %s", mIsInjectJs, url);
                } catch (Exception e) {
                    Ln.e("WebView：LiveAnimWebView occur exception : e=%s", e.getMessage());
                }
            }

            @Override
            public void onPageFinished(LWebView view, String url) {
                Ln.i("WebView：LiveAnimWebView WebView finish request url : %s", url);
                try {
                    URI uri = URI.create(url);
                    String scheme = uri.getScheme();
                    // Injects only once per page, never for lizhi URLs, and only when the script
                    // was read. isLoadJavascript is set first so loadJavascriptCallBack does its
                    // work once.
                    if (!mIsInjectJs && !LIZHI_SCHEME.equals(scheme) && !TextUtils.isEmpty(mLizhiJs)) {
                        isLoadJavascript = true;
                        loadJavaScriptString(mLizhiJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // If the callback wins, it cancels the fallback. If the fallback
                                // has already run, isLoadJavascript is false and this call only
                                // clears isHandleUrl.
                                LiveCommonDialog.getActivityChatRoom().handler.removeCallbacks
                                        (mLoadJavascriptRunnable);
                                loadJavascriptCallBack();
                            }
                        });
                        // Posted on the chat room activity's handler, the same handler the
                        // callback removes it from.
                        LiveCommonDialog.getActivityChatRoom().handler.postDelayed(mLoadJavascriptRunnable, 500);
                    }
                } catch (Exception e) {
                    Ln.e(e);
                }
            }

            @Override
            public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
            }

            @Override
            public void onReceivedError(LWebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Ln.e("WebView：LiveAnimWebView onReceivedError errorCode=%d, description=%s, failingUrl=%s", errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Together with onInterceptTouchEvent returning true, children receive no touches and this
     * view consumes none.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * overTimeDissmiss must run before mPartyGiftEffect is replaced, because it compares the
     * previous effect with the new one.
     */
    public void loadAnim(PartyGiftEffect effect) {
        overTimeDissmiss(effect);
        this.mPartyGiftEffect = effect;
        if (mPartyGiftEffect != null && !TextUtils.isEmpty(mPartyGiftEffect.getLocalEffectUrl())) {
            String url = mPartyGiftEffect.getLocalEffectUrl();
            // For example, a local URL ending in index.html with query a=1 becomes index.html?a=1.
            if (!TextUtils.isEmpty(mPartyGiftEffect.getLiveGiftEffectResource().getQuery())) {
                url = mPartyGiftEffect.getLocalEffectUrl() + "?" + mPartyGiftEffect.getLiveGiftEffectResource().getQuery();
            }
            // Reset so the new page gets the script injected when it finishes.
            mIsInjectJs = false;
            setVisibility(VISIBLE);
            Ln.e("WebView：LiveAnimWebView [live cgp] gift hit event start:%s", url);
            isHandleUrl = true;
            loadUrl(url);
            mShowState = true;
        } else {
            // With no local URL, the view is hidden and, if the context implements
            // IWebAnimEffectAction, it is asked to close; the hide timer armed above is still
            // pending.
            mShowState = false;
            setVisibility(GONE);
            if (getContext() instanceof IWebAnimEffectAction) {
                ((IWebAnimEffectAction) getContext()).closeWebView(false);
            }
        }
    }

    /**
     * Stops and blanks the page and detaches the view from its parent. destroy is deferred on the
     * main looper by the zoom-controls timeout plus 1000 ms, and any exception is discarded.
     */
    public void removeItself() {
        try {
            this.stopLoading();
            this.onPause();
            this.loadUrl("about:blank");
            this.getSettings().setBuiltInZoomControls(true);
            setVisibility(GONE);
            ViewParent viewParent = getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(this);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveAnimWebView.this.destroy();
                }
            }, ViewConfiguration.getZoomControlsTimeout() + 1000);

        } catch (Exception e) {
        }
    }

    // 按交易 ID 判断是否需要安排超时隐藏
    private void overTimeDissmiss(PartyGiftEffect effect) {
        // Cancels the pending hide, then re-arms it unless the old and new effects share a nonzero
        // transaction id. Old 7 with new 8 arms 15 s; old 7 with new 7 leaves no timer; no old
        // effect always arms one.
        dissmissRunnable();
        if (mPartyGiftEffect == null || mPartyGiftEffect.getTransactionId() == 0) {
            postDelayed(mDissmissRunnable, mDissmissInTerval);
        } else if (effect == null || effect.getTransactionId() == 0
                || mPartyGiftEffect.getTransactionId() != effect.getTransactionId()) {
            postDelayed(mDissmissRunnable, mDissmissInTerval);
        }
    }

    /**
     * Returns false on every path.
     */
    public boolean hitsTrade() {
        boolean isTrigger = false;
        if (!mIsInjectJs || mPartyGiftEffect == null) {
            return isTrigger;
        }

        return isTrigger;
    }

    /**
     * Always returns false.
     */
    public boolean hitsTradeTreasure() {
        return false;
    }

    @Override
    public void loadJavaScriptString(String jsStr) {
        loadJavaScriptString(jsStr, null);
    }

    @Override
    public void loadJavaScriptString(String jsStr, ValueCallback<String> resultCallback) {
        // All script goes through evaluateJavascript; resultCallback may be null when no result is
        // needed.
        evaluateJavascript(jsStr, resultCallback);
    }


    @Override
    public void loadJavascriptCallBack() {
        Ln.d("LiveAnimWebView loadJavascriptCallBack");
        if (isHandleUrl) {
            isHandleUrl = false;
        }
        // Runs at most once per injection, because onPageFinished sets isLoadJavascript and this
        // block clears it.
        if (isLoadJavascript) {
            isLoadJavascript = false;
            loadJavaScriptString("javascript:LizhiJSBridge._triggerEvents()");
            // Waits another 500 ms after triggering events before marking the page injected.
            LiveAnimWebView.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsInjectJs = true;
                    Ln.e("WebView：LiveAnimWebView [live cgp] gift hit event mIsInjectJs call back ：%s", getUrl());
                    // Special gifts drain the queued hit scripts; other gifts call hitsTrade and
                    // ignore its result.
                    if (null != mPartyGiftEffect && mPartyGiftEffect.isSpecialGift()) {
                        excuteHitTradeTreasure();
                    } else {
                        hitsTrade();
                    }
                }
            }, 500);
        }
    }
    /**
     * Splits the query on "&" and takes the first piece containing imageId with exactly one "="
     * and a non-empty value, for example "a=1&imageId=5%2C6" gives the fixed-size list [5, 6]. It
     * returns null for an empty query or when no piece qualifies, for instance "imageId=".
     */
    private List<String> handleImageId(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        String[] ss = query.split("&");
        for (String s : ss) {
            if (!TextUtils.isEmpty(s) && s.contains("imageId")) {
                String[] info = s.split("=");
                if (info != null && info.length == 2) {
                    String js = info[1];
                    if (!TextUtils.isEmpty(js)) {
                        String[] imageIds = js.split("%2C");
                        return Arrays.asList(imageIds);
                    }
                }
            }
        }
        return null;
    }
}
