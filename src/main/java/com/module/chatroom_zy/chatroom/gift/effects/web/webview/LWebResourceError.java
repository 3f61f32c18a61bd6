/*
 * Leaves the code and description to subclasses, and toString prints both.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * A resource load error.
 */
public abstract class LWebResourceError {

    public abstract CharSequence getDescription();

    public abstract int getErrorCode();

    @Override
    public String toString() {
        return "LWebResourceError{errorCode=" + getErrorCode() + ", description=" + getDescription() + "}";
    }
}
