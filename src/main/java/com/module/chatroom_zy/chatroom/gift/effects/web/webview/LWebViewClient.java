/*
 * Base class for receiving page-load, request-interception, URL-loading and error callbacks about
 * an LWebView; every method is an empty hook or returns a fixed default, so a subclass overrides
 * only the events it needs.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.graphics.Bitmap;

/**
 * A web view client.
 */
public abstract class LWebViewClient {

    /**
     * Notify the host application that a page has started loading.
     */
    public void onPageStarted(LWebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(LWebView view, String url) {
    }


    /**
     * Returns null unless overridden, so by default no substitute response is supplied; the String
     * and LWebResourceRequest overloads are separate hooks with the same default, as are the two
     * shouldOverrideUrlLoading overloads, which return false.
     */
    public LWebResourceResponse shouldInterceptRequest(LWebView view, String url) {
        return null;
    }


    public LWebResourceResponse shouldInterceptRequest(LWebView view, LWebResourceRequest request) {
        return null;
    }


    public boolean shouldOverrideUrlLoading(LWebView view, String url) {
        return false;
    }


    public boolean shouldOverrideUrlLoading(LWebView view, LWebResourceRequest request) {
        return false;
    }


    public void onReceivedError(LWebView view, int errorCode, String description, String failingUrl) {
    }


    public void onReceivedError(LWebView view, LWebResourceRequest request, LWebResourceError error) {
    }


    public void onReceivedHttpError(LWebView view, LWebResourceRequest request, LWebResourceResponse errorResponse) {
    }


    public void onReceivedSslError(LWebView view, LSslErrorHandler handler, LSslError error) {
    }
}
