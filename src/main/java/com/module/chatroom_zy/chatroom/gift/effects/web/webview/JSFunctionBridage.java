/*
 * Maps a function name to a JSFunction class through a static table and creates a fresh instance
 * for each call. Before invoking it, it wires the instance's result listener to post a callback
 * message back into the page. Failures are logged and swallowed, so the page simply receives no
 * callback.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import com.module.chatroom_zy.chatroom.gift.effects.web.webview.functions.LogFunction;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.torletor.tc2.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs one call message from the page's queue: {"__msg_type":"call", "func", "params",
 * "__callback_id"}. The function's result is handed back to the page as a callback message.
 */
public class JSFunctionBridage {
    /**
     * Holds only the log entry, and any other name is rejected at lookup. Each class registered
     * here needs a public no-argument constructor for newInstance.
     */
    private static final Map<String, Class<? extends JSFunction>> FUNCTIONS = new HashMap<>();

    static {
        FUNCTIONS.put("log", LogFunction.class);
    }

    public static void invoke(BaseActivity activity, LWebView webView, final LoadJavaScript loadJavaScript, JSONObject json) {
        try {
            String func = json.getString("func");
            // Defaults to an empty string when absent, and is echoed back unchanged in the reply.
            final String callbackId = json.optString("__callback_id");
            Class<? extends JSFunction> functionClass = FUNCTIONS.get(func);
            if (functionClass == null) {
                Ln.e("JSBridge unknown function %s", func);
                return;
            }
            JSFunction function = functionClass.newInstance();
            // Set before invoke, so a function that answers synchronously still reaches the page.
            // The result must be JSON object text: new JSONObject(result) throws on anything else,
            // which is logged, and no callback is sent. For callbackId "7" and result {"ok":1},
            // the page receives a callback message with __callback_id "7" and __params {"ok":1}.
            function.setOnFunctionResultInvokedListener(result -> {
                try {
                    JSONObject message = new JSONObject();
                    message.put("__msg_type", LizhiJSBridge.MSG_TYPE_CALLBACK);
                    message.put("__callback_id", callbackId);
                    message.put("__params", new JSONObject(result));
                    loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._handleMessageFromLizhi(" + message + ")");
                } catch (Exception e) {
                    Ln.e(e);
                }
            });
            JSONObject params = json.optJSONObject("params");
            // Missing or non-object params become an empty object, so functions never receive
            // null.
            function.invoke(activity, webView, params == null ? new JSONObject() : params);
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
