/*
 * Stand-in for RongCloud IMLib's MediaMessageContent (not served by any registry): the base of
 * message bodies that carry a file: its local uri, the uri others load it from, and an extra string.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localUri;
    private Uri mediaUrl;
    private String extra;

    public MediaMessageContent() {
    }

    public MediaMessageContent(byte[] data) {
        super(data);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
