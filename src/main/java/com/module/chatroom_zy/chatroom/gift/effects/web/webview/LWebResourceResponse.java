/*
 * Holds the six parts of a response in final fields set once by the constructor. There are no
 * setters and no checks, so nulls are kept as given.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import java.io.InputStream;
import java.util.Map;

/**
 * A resource response, either received by the page or supplied by the client.
 */
public class LWebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final int statusCode;
    private final String reasonPhrase;
    private final Map<String, String> responseHeaders;
    /**
     * The body stream is stored as passed in; nothing in this class reads or closes it.
     */
    private final InputStream data;

    public LWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                                Map<String, String> responseHeaders, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public InputStream getData() {
        return data;
    }

    /**
     * Leaves out the headers and the body stream, so printing never reads the data.
     */
    @Override
    public String toString() {
        return "LWebResourceResponse{statusCode=" + statusCode + ", reasonPhrase=" + reasonPhrase
                + ", mimeType=" + mimeType + ", encoding=" + encoding + "}";
    }
}
