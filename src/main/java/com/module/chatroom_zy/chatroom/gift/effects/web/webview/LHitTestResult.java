package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * What was hit by the last touch, as the WebView's HitTestResult type.
 */
public class LHitTestResult {
    /**
     * UNKNOWN_TYPE is 0 in both the system and the X5 WebView
     */
    private static final int UNKNOWN_TYPE = 0;

    private final int type;

    public LHitTestResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getUNKNOWNTYPE() {
        return UNKNOWN_TYPE;
    }
}
