package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.net.http.SslCertificate;

/**
 * An SSL error met while loading a page.
 */
public abstract class LSslError {

    public abstract boolean hasError(int error);

    public abstract int getPrimaryError();

    public abstract boolean addError(int error);

    public abstract String getUrl();

    public abstract SslCertificate getCertificate();
}
