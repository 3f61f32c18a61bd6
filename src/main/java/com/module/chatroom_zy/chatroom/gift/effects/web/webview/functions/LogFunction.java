/*
 * Bridges a JavaScript log call from the web view to native logging: it reads the "msg" string
 * from the call's JSON parameter, writes it to the debug log, and then echoes the whole parameter
 * back through the inherited result callback.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview.functions;

import com.module.chatroom_zy.chatroom.gift.effects.web.webview.JSFunction;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.LWebView;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.torletor.tc2.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFunction extends JSFunction {
  @Override
  public void invoke(BaseActivity activity, LWebView view, JSONObject param) throws JSONException {
    // getString throws JSONException when "msg" is absent, so the callback below is skipped for a
    // call without a message.
    Ln.d("javascript_log: %s", param.getString("msg"));
    // The entire parameter object is passed on as JSON text, not just the message.
    callOnFunctionResultInvokedListener(param.toString());
  }
}
