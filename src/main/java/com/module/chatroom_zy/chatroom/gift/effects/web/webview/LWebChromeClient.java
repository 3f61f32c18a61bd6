/*
 * A subclass overrides only the events it needs. JS dialog, console and file chooser events are
 * described through the L* wrapper types rather than kernel types.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * A web chrome client. Every method returns false or does nothing unless a subclass overrides it.
 */
public abstract class LWebChromeClient {

    public boolean onConsoleMessage(LConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsAlert(LWebView view, String url, String message, LJsResult result) {
        return false;
    }

    public boolean onJsConfirm(LWebView view, String url, String message, LJsResult result) {
        return false;
    }

    public boolean onJsPrompt(LWebView view, String url, String message, String defaultValue, LJsPromptResult result) {
        return false;
    }

    public void onProgressChanged(LWebView view, int newProgress) {
    }

    public void onReceivedTitle(LWebView view, String title) {
    }

    /**
     * filePathCallback is X5's ValueCallback, not the android.webkit one that LWebView uses for
     * script results.
     */
    public boolean onShowFileChooser(LWebView view, ValueCallback<Uri[]> filePathCallback, LFileChooserParams fileChooserParams) {
        return false;
    }
}
