/*
 * Adapts the X5 engine's chrome-client callbacks to the module's own LWebChromeClient. Each
 * override logs the event, wraps the X5 argument types in the L-prefixed adapters defined below,
 * and forwards to the stored client, returning its answer to X5. The stored LWebView is passed on
 * instead of the X5 WebView the engine hands in, so the client only sees the module's view type.
 * The nested adapters guard against a null wrapped object and then fall back to defaults.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.content.Intent;
import android.net.Uri;

import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class X5WebChromeClientProxy extends WebChromeClient {
    Ln logger;
    
    private LWebView lWebView;
    private LWebChromeClient lClient;

    /**
     * The client must not be null: every callback dereferences it without a check.
     */
    X5WebChromeClientProxy(LWebView lWebView, LWebChromeClient client) {
        this.lWebView = lWebView;
        this.lClient = client;

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LConsoleMessage lConsoleMessage = new X5ConsoleMessage(consoleMessage);
        Ln.d("WebView：LWebView X5ChromeWebClient onConsoleMessage %s", lConsoleMessage.toString());
        // The boolean from the client goes straight back to X5, so the client decides whether the
        // console message counts as handled.
        return lClient.onConsoleMessage(lConsoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        Ln.i("WebView：LWebView X5ChromeWebClient onJsAlert url=%s, message=%s", url, message);
        // The X5 JsResult is wrapped so the client can confirm or cancel the dialog through
        // LJsResult without touching X5 types.
        return lClient.onJsAlert(lWebView, url, message, new X5JsResult(jsResult));
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        Ln.i("WebView：LWebView X5ChromeWebClient onJsConfirm url=%s, message=%s", url, message);
        return lClient.onJsConfirm(lWebView, url, message, new X5JsResult(jsResult));
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Ln.i("WebView：LWebView X5ChromeWebClient onJsPrompt url=%s, message=%s, defaultValue=%s", url, message, defaultValue);
        return lClient.onJsPrompt(lWebView, url, message, defaultValue, new X5JsPromptResult(jsPromptResult));
    }

    @Override
    public void onProgressChanged(WebView webView, int process) {
        Ln.d("WebView：LWebView X5ChromeWebClient onProgressChanged process=%d", process);
        lClient.onProgressChanged(lWebView, process);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        Ln.i("WebView：LWebView X5ChromeWebClient onReceivedTitle title=%s", title);
        lClient.onReceivedTitle(lWebView, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Ln.i("LWebView X5ChromeWebClient onShowFileChooser");
        // The X5 ValueCallback is passed through unwrapped; only the parameters object is adapted.
        return lClient.onShowFileChooser(lWebView, filePathCallback, new X5FileChooserParams(fileChooserParams));
    }

    /**
     * Read-only view of X5 file chooser parameters; with a null source every getter returns a
     * neutral value: null intent, title and hint, an empty accept list, mode 0 and capture off.
     */
    static class X5FileChooserParams extends LFileChooserParams {

        private WebChromeClient.FileChooserParams params;

        public X5FileChooserParams(WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        @Override
        public Intent createIntent() {
            if (params == null) {
                return null;
            }
            return params.createIntent();
        }

        @Override
        public String[] getAcceptTypes() {
            if (params == null) {
                return new String[]{};
            }
            return params.getAcceptTypes();
        }

        @Override
        public String getFilenameHint() {
            if (params == null) {
                return null;
            }
            return params.getFilenameHint();
        }

        @Override
        public int getMode() {
            if (params == null) {
                return 0;
            }
            return params.getMode();
        }

        @Override
        public CharSequence getTitle() {
            if (params == null) {
                return null;
            }
            return params.getTitle();
        }

        @Override
        public boolean isCaptureEnabled() {
            if (params == null) {
                return false;
            }
            return params.isCaptureEnabled();
        }
    }

    /**
     * Adds the prompt's confirm-with-value on top of the inherited confirm and cancel.
     */
    static class X5JsPromptResult extends X5JsResult implements LJsPromptResult{
        X5JsPromptResult(JsPromptResult result) {
            super(result);
        }

        @Override
        public void confirm(String value) {
            // A null result is ignored; the downcast holds because the only constructor takes a
            // JsPromptResult.
            if (mResult != null) {
                ((JsPromptResult) mResult).confirm(value);
            }
        }
    }

    static class X5JsResult implements LJsResult {
        /**
         * Protected so the prompt subclass can reach it; confirm and cancel do nothing when it is
         * null.
         */
        protected JsResult mResult;

        X5JsResult(JsResult result) {
            this.mResult = result;
        }

        @Override
        public void cancel() {
            if (mResult != null) {
                mResult.cancel();
            }
        }

        @Override
        public void confirm() {
            if (mResult != null) {
                mResult.confirm();
            }
        }
    }

    /**
     * With no wrapped message, the line number and text come from the LConsoleMessage base
     * versions.
     */
    static class X5ConsoleMessage extends LConsoleMessage {
        ConsoleMessage message;

        X5ConsoleMessage(ConsoleMessage message) {
            this.message = message;
        }

        @Override
        public int lineNumber() {
            if (this.message == null) {
                return super.lineNumber();
            }
            return this.message.lineNumber();
        }

        @Override
        public String message() {
            if (this.message == null) {
                return super.message();
            }
            return this.message.message();
        }
    }
}
