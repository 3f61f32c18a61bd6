package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * The user's answer to a JS prompt.
 */
public interface LJsPromptResult extends LJsResult {

    void confirm(String result);
}
