/*
 * Callback for scroll position changes and overscroll events of a web view, with current and
 * previous coordinates.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

public interface LWebViewScrollListener {

    void onScrollChanged(int currPosX, int currPosY, int oldPosX, int oldPosY);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
