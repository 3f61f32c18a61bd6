/*
 * Receives WeChat Pay results: it shows the pay_result layout, hands its Intent to the IWXAPI and
 * handles the onResp callback. For a pay response with the success, user-cancel or common-error
 * code, it reports the code to the server through submitPayResult. Both of that request's
 * callbacks hide the loading indicator and finish the activity. Success also posts the string
 * event WX_SUCCESS on the default EventBus.
 */
package com.torletor.tc2.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.OrderBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    private Context context;
    /**
     * Posts orderId and code as form fields, with the code turned into its decimal text, so ERR_OK
     * becomes "0".
     */
    private void submitPayResult(String orderId, int code)
    {
        loading("正在处理返回结果");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("code", code + "");
        android.util.Log.e("paydebug", "############################orderId "+orderId);
        MyRequest.sendPostRequest(ApiUrls.wxPayResult, map, new MyResponseCallback<OrderBean>() {
            @Override
            public void onFailure(MyException e) {
                // On failure the loading indicator is dismissed and the activity closes without a
                // toast.
                super.onFailure(e);
                WXPayEntryActivity.this.dissLoad();
                WXPayEntryActivity.this.finish();
            }

            @Override
            public void onSuccess(OrderBean orderBean) {
                super.onSuccess(orderBean);
                WXPayEntryActivity.this.dissLoad();
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toasty.normal(WXPayEntryActivity.this.context, orderBean.getMsg() + "").show();
                WXPayEntryActivity.this.finish();
            }
        }, OrderBean.class, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Kept so the anonymous callback and the toasts can reach this activity as a Context.
        this.context = this;
        TextView resultTv = ((TextView) this.findViewById(R.id.result_info));

        wxApi = WXAPIFactory.createWXAPI(this, App.cachedSecret + "");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "############################onPayFinish, errCode = " + resp.errCode);
        android.util.Log.e("paydebug", "########################### resp.getType() " + resp.getType());
        // Responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error codes other than these three match no case, so nothing is reported and the
            // activity is not finished here.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    submitPayResult(App.cachedChannel, resp.errCode);
                    EventBus.getDefault().post("WX_SUCCESS");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toasty.normal(context, "用户取消支付").show();
                    submitPayResult(App.cachedChannel, resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toasty.normal(context, "支付内部错误").show();
                    submitPayResult(App.cachedChannel, resp.errCode);
                    break;
            }
        }

    }
}
