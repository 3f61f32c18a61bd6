/*
 * Runs a JavaScript string in a web view, optionally delivering the evaluation result to a
 * ValueCallback.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.webkit.ValueCallback;

public interface LoadJavaScript {
    void loadJavaScriptString(String javaScriptString);
    void loadJavaScriptString(String javaScriptString, ValueCallback<String> callback);
}
