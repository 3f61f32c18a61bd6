package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * A console message from the page. Without a message the line is 0 and the text null.
 */
public class LConsoleMessage {

    public int lineNumber() {
        return 0;
    }

    public String message() {
        return null;
    }

    @Override
    public String toString() {
        return "LConsoleMessage{line=" + lineNumber() + ", message=" + message() + "}";
    }
}
