/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent hand the current Intent to
 * the IWXAPI, which dispatches to onReq or onResp on this instance, and both of those finish the
 * activity. A nested Handler class turns a login result message holding JSON into a
 * CoinsChargeActivity launch carrying the openid, tokens and scope.
 */
package com.torletor.tc2.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.cachedSecret is passed as the app id, and false turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, App.cachedSecret, false);
        new WXEntryActivity.LoginResultHandler(this);
        try{
            Intent intent = getIntent();
            // Exceptions from dispatch are only printed, and the activity stays open.
            wxApi.handleIntent(intent, this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new Intent before it is dispatched
        // again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXEntryActivity","onReq: "+baseReq.getType());
        // Only show-message requests get their own handling. Every request type ends by finishing.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handleShowMessage((ShowMessageFromWX.Req) baseReq);
        }
        finish();
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            finish();
        }
        finish();

    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity reachable.
     */
    private static class LoginResultHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        public LoginResultHandler(final WXEntryActivity gPopupDialogFragment)
        {
            activityRef = new WeakReference<>(gPopupDialogFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled. The bundle's result string must be JSON
            // with openid, access_token, refresh_token and scope.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                try {
                    // Any missing key or malformed JSON throws JSONException, which is logged, and
                    // no activity is started.
                    JSONObject jsonObject = new JSONObject(data.getString("result"));
                    String openid = jsonObject.getString("openid");
                    String access_token = jsonObject.getString("access_token");
                    String refresh_token = jsonObject.getString("refresh_token");
                    String scope = jsonObject.getString("scope");
                    // tokens are not written to the log
                    Log.i("===", openid);
                    Log.i("===", scope);

                    // The referenced activity supplies both the Intent's context and the
                    // startActivity call.
                    Intent intent = new Intent(activityRef.get(), CoinsChargeActivity.class);
                    intent.putExtra("openId", openid);
                    intent.putExtra("accessToken", access_token);
                    intent.putExtra("refreshToken", refresh_token);
                    intent.putExtra("scope", scope);
                    activityRef.get().startActivity(intent);


                } catch (JSONException e) {
                    android.util.Log.e("WXEntryActivity", e.getMessage());
                }
            }
        }
    }
}
