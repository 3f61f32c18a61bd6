package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import com.torletor.tc2.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native function the page can call through LizhiJSBridge. The result goes back to the page
 * through the listener JSFunctionBridage sets.
 */
public abstract class JSFunction {

    public interface OnFunctionResultInvokedListener {
        void onFunctionResultInvoked(String result);
    }

    private OnFunctionResultInvokedListener mResultListener;

    public void setOnFunctionResultInvokedListener(OnFunctionResultInvokedListener listener) {
        this.mResultListener = listener;
    }

    public abstract void invoke(BaseActivity activity, LWebView view, JSONObject param) throws JSONException;

    protected void callOnFunctionResultInvokedListener(String result) {
        if (mResultListener != null) {
            mResultListener.onFunctionResultInvoked(result);
        }
    }
}
