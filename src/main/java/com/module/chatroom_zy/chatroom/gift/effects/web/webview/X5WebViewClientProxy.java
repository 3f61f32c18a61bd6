/*
 * Adapts callbacks from the com.tencent.smtt SDK WebViewClient to an LWebViewClient, always
 * reporting the LWebView given at construction instead of the SDK's own view. Each callback logs
 * through Ln, wraps the SDK request, error, response or SSL handler in one of the nested L*
 * subclasses, and delegates to the client. The two intercept callbacks turn a non-null
 * LWebResourceResponse back into an SDK response, and null passes through unchanged. The nested
 * wrappers tolerate a null SDK object by returning null, false, 0 or an empty description, or by
 * doing nothing.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;

import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

/**
 * 动画WebView信息
 */
class X5WebViewClientProxy extends WebViewClient {
    /**
     * Handed to the client in place of the SDK view on every callback; both fields are set only in
     * the constructor.
     */
    private LWebView lWebView;
    /**
     * Receives every callback, so a null client makes each override throw NullPointerException.
     */
    private LWebViewClient client;
    Ln Logz;
    X5WebViewClientProxy(LWebView lWebView, LWebViewClient client) {
        this.lWebView = lWebView;
        this.client = client;
    }

    /**
     * Copies mime type, encoding, status, headers and body into an LWebResourceResponse, passing
     * the headers map and data stream straight through. A 404 response with a null reason phrase
     * becomes (mimeType, encoding, 404, "Unknown", headers, data); a null response throws.
     */
    public static LWebResourceResponse fromX5Response(WebResourceResponse response) {
        String reasonPhrase = response.getReasonPhrase();
        String mimeType = response.getMimeType();
        String encoding = response.getEncoding();
        int statusCode = response.getStatusCode();
        if (reasonPhrase == null) {
            reasonPhrase = "Unknown";
        }
        LWebResourceResponse webResourceResponse = new LWebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, response.getResponseHeaders(),
                response.getData());
        return webResourceResponse;
    }

    /**
     * Mirror of fromX5Response for values returned by the client, with the same "Unknown" fallback
     * for a null reason phrase.
     */
    public static WebResourceResponse toX5Response(LWebResourceResponse response) {
        String reasonPhrase = response.getReasonPhrase();
        String mimeType = response.getMimeType();
        String encoding = response.getEncoding();
        int statusCode = response.getStatusCode();
        if (reasonPhrase == null) {
            reasonPhrase = "Unknown";
        }
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, response.getResponseHeaders(),
                response.getData());
        return webResourceResponse;
    }

    /**
     * 加载完成
     * @param view
     * @param url
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Ln.i("WebView：LWebView X5WebViewClient onPageFinished url=%s", url);
        // The client sees lWebView, not the SDK view, so its code never depends on the SDK view
        // type.
        client.onPageFinished(lWebView, url);
    }

    /**
     * 开始加载
     * @param view
     * @param url
     * @param favicon
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Ln.i("WebView：LWebView X5WebViewClient onPageStarted url=%s", url);
        client.onPageStarted(lWebView, url, favicon);
    }

    /**
     * 错误
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Ln.e("WebView：LWebView X5WebViewClient onReceivedError description=%s, failUrl=%s",description, failingUrl);
        // Legacy error callback; the code, description and URL are forwarded unchanged.
        client.onReceivedError(lWebView, errorCode, description, failingUrl);
    }

    /**
     * 错误信息
     * @param view
     * @param request
     * @param error
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Both are wrapped first so the log line and the client share the same adapter objects.
        LWebResourceRequest lRequest = new X5WebResourceRequest(request);
        LWebResourceError lError = new X5WebResourceError(error);
        Ln.e("WebView：LWebView X5WebViewClient onReceivedError request=%s, error=%s", lRequest.toString(), lError.toString());
        client.onReceivedError(lWebView, lRequest, lError);
    }

    /**
     * 错误信息
     * @param view
     * @param request
     * @param errorResponse
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        LWebResourceRequest lRequest = new X5WebResourceRequest(request);
        // Converted through fromX5Response, so a null errorResponse throws here before the client
        // is called.
        LWebResourceResponse lResponse = fromX5Response(errorResponse);
        Ln.e("WebView：LWebView X5WebViewClient onReceivedHttpError request=%s, Response=%s", lRequest.toString(), lResponse.toString());
        client.onReceivedHttpError(lWebView, lRequest, lResponse);
    }

    /**
     * ssl 错误
     * @param view
     * @param handler
     * @param error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The URL is read from the view at callback time and stored beside the error, since it is
        // not taken from the SslError.
        X5SslError x5SslError = new X5SslError(error, view.getUrl());
        Ln.e("WebView：LWebView X5WebViewClient onReceivedSslError error=%s", x5SslError.sslError.toString());
        // The handler is wrapped so the client's proceed or cancel reaches the SDK handler; the
        // client decides whether the load continues.
        client.onReceivedSslError(lWebView, new X5SslErrorHandler(handler), x5SslError);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Ln.d("WebView：LWebView X5WebViewClient shouldInterceptRequest url=%s", url);
        LWebResourceResponse response = client.shouldInterceptRequest(lWebView, url);
        // Null from the client means no interception, and the WebView loads the resource itself.
        if (response == null) {
            return null;
        }
        return toX5Response(response);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Ln.d("WebView：LWebView X5WebViewClient shouldOverrideUrlLoading url=%s", url);
        // True tells the WebView the client handled the URL and it should not load it; false lets
        // loading go on.
        return client.shouldOverrideUrlLoading(lWebView, url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Ln.d("WebView：LWebView X5WebViewClient shouldOverrideUrlLoading request=%s", request.toString());
        // Request-based variant; the SDK request is wrapped before the client decides.
        return client.shouldOverrideUrlLoading(lWebView, new X5WebResourceRequest(request));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        LWebResourceRequest lRequest = new X5WebResourceRequest(request);
        Ln.i("WebView：LWebView X5WebViewClient shouldInterceptRequest request=%s", lRequest.toString());
        // The same null-means-not-intercepted rule applies as in the URL-only variant.
        LWebResourceResponse response = client.shouldInterceptRequest(lWebView, lRequest);
        if (response == null) {
            return null;
        }
        return toX5Response(response);
    }

    /**
     * Read-only view over an SDK request; a null request yields null for the method, headers and
     * URLs, and false for every flag.
     */
    static class X5WebResourceRequest extends LWebResourceRequest {
        private WebResourceRequest request;

        public X5WebResourceRequest(WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public String getMethod() {
            if (this.request == null) {
                return null;
            }
            return this.request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            if (this.request == null) {
                return null;
            }
            return this.request.getRequestHeaders();
        }

        @Override
        public Uri getUrl() {
            if (this.request == null) {
                return null;
            }
            return this.request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            if (this.request == null) {
                return false;
            }
            return this.request.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            if (this.request == null) {
                return false;
            }
            return this.request.isRedirect();
        }

        @Override
        public boolean hasGesture() {
            if (this.request == null) {
                return false;
            }
            return this.request.hasGesture();
        }

        @Override
        public String getUrlString() {
            // Also checks the Uri so that a request without a URL returns null instead of throwing
            // on toString.
            if (this.request == null || this.request.getUrl() == null) {
                return null;
            }

            return this.request.getUrl().toString();
        }
    }

    /**
     * With a null SDK error, the description is the empty string and the code is 0.
     */
    static class X5WebResourceError extends LWebResourceError {
        private WebResourceError error;

        public X5WebResourceError(WebResourceError error) {
            this.error = error;
        }

        @Override
        public CharSequence getDescription() {
            return error == null ? "" : error.getDescription();
        }

        @Override
        public int getErrorCode() {
            return error == null ? 0 : error.getErrorCode();
        }
    }

    /**
     * Adapts the SDK SSL error and carries the page URL captured by onReceivedSslError.
     */
    static class X5SslError extends LSslError {
        private SslError sslError;
        private String url;

        X5SslError(SslError sslError, String url) {
            this.sslError = sslError;
            this.url = url;
        }

        @Override
        public boolean hasError(int error) {
            // With no wrapped error, no error type counts as present.
            if (sslError == null) {
                return false;
            }
            return sslError.hasError(error);
        }

        @Override
        public int getPrimaryError() {
            // 0 is returned when no error is wrapped.
            return sslError == null ? 0 : sslError.getPrimaryError();
        }

        @Override
        public boolean addError(int error) {
            // Short-circuits, so nothing is recorded and false is returned when no error is
            // wrapped.
            return sslError != null && sslError.addError(error);
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public SslCertificate getCertificate() {
            // Null when no error is wrapped.
            return sslError == null ? null : sslError.getCertificate();
        }
    }

    /**
     * Forwards the client's decision to the SDK handler; with a null handler, proceed and cancel
     * do nothing.
     */
    static class X5SslErrorHandler extends LSslErrorHandler {
        private SslErrorHandler handler;

        X5SslErrorHandler(SslErrorHandler handler) {
            this.handler = handler;

        }

        @Override
        public void proceed() {
            if (handler != null) {
                handler.proceed();
            }
        }

        @Override
        public void cancel() {
            if (handler != null) {
                handler.cancel();
            }
        }
    }
}
