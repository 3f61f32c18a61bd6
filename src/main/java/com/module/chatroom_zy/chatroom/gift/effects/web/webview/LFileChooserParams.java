package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Intent;

/**
 * What the page asks for when it opens a file chooser.
 */
public abstract class LFileChooserParams {

    public abstract Intent createIntent();

    public abstract String[] getAcceptTypes();

    public abstract String getFilenameHint();

    public abstract int getMode();

    public abstract CharSequence getTitle();

    public abstract boolean isCaptureEnabled();
}
