package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * The user's answer to a JS alert or confirm.
 */
public interface LJsResult {

    void cancel();

    void confirm();
}
