/*
 * Defines the settings both kernels share as abstract setters. Each wrapper returns an anonymous
 * subclass that writes straight through to its kernel's settings.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

/**
 * WebView 设置，由各内核的封装转给各自的 WebSettings
 */
public abstract class LWebSettings {

    /**
     * Both wrappers convert by constant name with valueOf, so each constant here must exist under
     * the same name in both kernel enums.
     */
    public enum LayoutAlgorithm {
        NARROW_COLUMNS
    }

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setLoadsImagesAutomatically(boolean flag);

    public abstract void setBlockNetworkImage(boolean flag);

    public abstract void setLayoutAlgorithm(LayoutAlgorithm algorithm);

    public abstract void setSupportZoom(boolean support);

    public abstract void setBuiltInZoomControls(boolean enabled);

    public abstract void setUseWideViewPort(boolean use);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setDatabaseEnabled(boolean flag);
}
