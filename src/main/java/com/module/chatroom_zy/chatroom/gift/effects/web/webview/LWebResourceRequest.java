/*
 * Exposes a page request through abstract getters that a subclass fills in. toString prints the
 * method, the URL string and the frame and redirect flags. It leaves out the headers and the
 * gesture flag.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request made by the page.
 */
public abstract class LWebResourceRequest {

    public abstract String getMethod();

    public abstract Map<String, String> getRequestHeaders();

    public abstract Uri getUrl();

    public abstract boolean isForMainFrame();

    public abstract boolean isRedirect();

    public abstract boolean hasGesture();

    public abstract String getUrlString();

    @Override
    public String toString() {
        return "LWebResourceRequest{method=" + getMethod() + ", url=" + getUrlString()
                + ", isForMainFrame=" + isForMainFrame() + ", isRedirect=" + isRedirect() + "}";
    }
}
