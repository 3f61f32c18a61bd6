package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * The client's answer to an SSL error: go on loading or cancel.
 */
public abstract class LSslErrorHandler {

    public abstract void proceed();

    public abstract void cancel();
}
