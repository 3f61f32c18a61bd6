/*
 * Chooses which web view implementation to create: the X5 wrapper when X5 mode is switched on and
 * its core reports itself initialised, and the Android system WebView wrapper in every other case.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Context;

import com.module.chatroom_zy.chatroom.gift.utils.Ln;

/**
 * WebView 初始化使用系统的还是使用Tencent X5
 */
public class WebViewProvider {

    /**
     * Only the value 1 turns on X5 mode; 0 or any other value gives the system WebView.
     */
    public int thirdPartyComponentX5 = 0;

    Ln logger;

    public IWebView getWebView(Context context) {
        if (isThirdPartyComponentX5()) {
            try {
                // The core check goes through reflection, so a missing QbSdk class or method, or
                // any other failure, throws into the catch and falls back to the system WebView.
                // isTbsCoreInited is static, so the receiver passed to invoke is ignored.
                final Class<?> coreClazz = Class.forName("com.tencent.smtt.sdk.QbSdk");
                final java.lang.reflect.Method method = coreClazz.getMethod("isTbsCoreInited");
                Object obj = method.invoke(coreClazz);
                if (obj != null && ((Boolean) obj).booleanValue()) {
                    Ln.i("WebView：LWebView WebView load config Init View add Tencent-X5 WebView");
                    return new X5WebViewWrapper(context);
                } else {
                    Ln.i("WebView：LWebView WebView load config Init View add Android-webkit WebView");
                    return new AndroidWebViewWrapper(context);
                }
            } catch (Exception e) {
                Ln.i("WebView：LWebView WebView load config Init View add Android-webkit WebView");
                return new AndroidWebViewWrapper(context);
            }
        } else {
            /**
             * 使用系统的WebView：LWebView WebView load config Init View add Android-webkit WebView
             */
            Ln.i("WebView：LWebView WebView load config Init View add Android-webkit WebView");
            return new AndroidWebViewWrapper(context);
        }
    }

    public boolean isThirdPartyComponentX5(){
        return thirdPartyComponentX5 == 1;
    }

}
