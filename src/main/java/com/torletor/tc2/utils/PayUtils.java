/*
 * Starts a payment by one of several routes. startPay first asks the server for a mini program
 * pre-order; if that names a mini program app id, WeChat is asked to open that mini program,
 * otherwise requestPayOrder asks for a full pay order. That order's type chooses the route: a pay
 * library call, a WeChat mini program, WeChat in-app pay through startWechatPay, or a pay page in
 * a WebView whose WeChat and Alipay links are handed to those apps. Failures surface as toasts,
 * confirm dialogs and the ResultCallback's onFailure, and the WeChat app id in use is kept in
 * App.cachedSecret.
 */
package com.torletor.tc2.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.MiniPreOrder;
import com.torletor.tc2.models.PayBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.views.SystemHintsDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zzteck.xwebview.utils.X5WebView;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

public class PayUtils {

    /**
     * Set in the type "2" branch just before startWechatPay, which sends through it; it holds the
     * client created for the latest such order.
     */
    private IWXAPI wxApi;
    /**
     * Looked up from the activity each time a pay page is loaded.
     */
    private X5WebView webView;
    /**
     * The dialog most recently shown by showConfirmDialog, or null once that dialog has been
     * closed by either button.
     */
    private SystemHintsDialog confirmDialog;

    private void loadPayWebPage(String dataUrl, String cookie, BaseActivity context,int official_webview) {
        // The id must refer to an X5WebView in the given activity's layout, or the settings calls
        // below fail.
        webView = context.findViewById(official_webview);

        webView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The cookie argument is sent as the Referer header; when it is empty the page loads with
        // no extra headers.
        if (!TextUtils.isEmpty(cookie)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Referer", cookie);
            webView.loadUrl(dataUrl, map);
        } else {
            webView.loadUrl(dataUrl);
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("PayWebView", "#######################url " + url);
                // WeChat and Alipay links are opened as intents for the external apps and reported
                // as handled, so the WebView never tries to load those schemes itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    //调起微信客户端
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Starting the intent throws when no app can handle the link, for example
                        // when the app is not installed, and the user gets a dialog instead.
                        showConfirmDialog(context, "未检测到微信客户端，请安装后重试");
                    }

                    return true;
                } else if ((url.startsWith("alipays:") || url.startsWith("alipay"))) {
                    //调起支付宝客户端
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        showConfirmDialog(context, "未检测到支付宝客户端，请安装后重试");

                    }

                    return true;
                }
                // Every other URL returns false, so the WebView loads it in place.
                return false;
            }
        });
    }

    private void requestPayOrder(BaseActivity activity, int official_webview,
                                 int payType, String goodsId, String amount, String source,
                                 String payScenesId, ResultCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);//充值项id
        params.put("type", payType + "");
        params.put("amount", amount);//充值金额
        params.put("source", source);
        params.put("plat", "0");

        params.put("payScenesId", payScenesId);

        MyRequest.sendPostRequest(ApiUrls.PAY_ORDER, params, new MyResponseCallback<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                super.onSuccess(payBean);
                // The loading indicator that startPay showed is dismissed before any route is
                // taken.
                activity.dissLoad();
                // The caller learns the new order's id, e.g. to ask for its pay status later.
                callback.onSuccess(payBean.getOrderId());
                // getType must not be null, since equals is called on it. Each type string picks
                // one route, and only the first match runs.
                if (payBean.getType().equals("3")) {
                    OrderInfo oi = new OrderInfo();
                    // Path, return URL, user IP and mini program type are fixed values here; the
                    // other fields are copied from the order response.
                    oi.setPath_url("pages/zf/index?");
                    oi.setReturn_url("http://192.168.13.126:8080/test/return");
                    oi.setUser_ip("172_12_12");
                    oi.setInputMiniProgramType("0");
                    oi.setApp_id("" + payBean.getAppid());
                    oi.setNotifyUrl(payBean.getNotifyUrl());
                    oi.setUser_name(payBean.getUser_name());
                    oi.setPay_amt(payBean.getPay_amt());
                    oi.setAgent_bill_id(payBean.getAgent_bill_id());
                    oi.setAgent_id(payBean.getAgent_id());
                    oi.setAgent_bill_time(payBean.getAgent_bill_time());
                    oi.setGoods_name(payBean.getGoods_name());
                    oi.setAgent_key(payBean.getAgent_key());

                    // Hands the filled order to the pay library's WeChat route along with the
                    // activity.
                    PayUtil.Wxpay(activity, oi);

                } else if (payBean.getType().equals("4")) {
                    //通过小程序支付

                    App.cachedSecret = payBean.getAppId_mini();

                    // The mini program app id is stored in App.cachedSecret and then used as the
                    // app id for the WeChat API client.
                    String appSecret = App.cachedSecret;
                    String appid = appSecret;


                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "" + appid);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    //这是原始id
                    req.userName = payBean.getMini_program_id() + ""; // 填小程序原始id

                    req.path = payBean.getPayurl() + "";    // 拉起小程序页面的可带参路径
                    // Opens the released build of the mini program at the path given in the
                    // response.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                    api.sendReq(req);

                } else if (payBean.getType().equals("2")) {
                    // wxApi must be created before startWechatPay, which sends the pay request
                    // through it.
                    wxApi = WXAPIFactory.createWXAPI(activity, "" + payBean.getAppid());
                    App.cachedSecret = payBean.getAppid();
                    startWechatPay(activity, payBean);
                } else if (!TextUtils.isEmpty(payBean.getPayurl())) {
                    // With no recognised type, a non-empty pay URL is shown in the activity's
                    // WebView.
                    loadPayWebPage(payBean.getPayurl(), payBean.getReferer(), activity, official_webview);
                } else {
                    // Neither a known type nor a pay URL: the user sees only a toast.
                    Toasty.success(activity, "获取支付链接失败").show();
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                activity.dissLoad();
                // The server's message is both shown and passed to the caller, so the caller can
                // react to the failure.
                Toasty.success(activity, e.getMsg()).show();
                callback.onFailure(e.getMsg());
            }
        }, PayBean.class, false);
    }

    /**
     * Each call replaces confirmDialog. The listener dismisses its own dialog when the button is
     * pressed, and clears the field only if it still holds that dialog.
     */
    private void showConfirmDialog(BaseActivity context, String hint) {
        final SystemHintsDialog dialog = new SystemHintsDialog(context, hint,
                "取消 ", "确定", 0);
        confirmDialog = dialog;

        dialog.setCallback(new ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (confirmDialog == dialog) confirmDialog = null;
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                if (confirmDialog == dialog) confirmDialog = null;
            }
        });
        dialog.show();

    }

    private void startWechatPay(BaseActivity activity, PayBean payBean) {
        // Shown before the request is built; a second toast follows once all fields are set.
        Toast.makeText(activity, "获取订单中...", Toast.LENGTH_SHORT).show();
        try {
            PayReq req = new PayReq();
            // Each PayReq field is copied straight from the order response, with nothing computed
            // on the device.
            req.appId = payBean.getAppid();
            req.partnerId = payBean.getPartnerid();
            req.prepayId = payBean.getPrepayid();
            req.nonceStr = payBean.getNoncestr();
            req.timeStamp = payBean.getTimestamp();
            req.packageValue = payBean.getWxpackage();
            req.sign = payBean.getSign();
            Toast.makeText(activity, "正常调起支付", Toast.LENGTH_SHORT).show();

            // Written before sendReq, so the order id is already stored when WeChat is asked to
            // pay.
            App.cachedChannel = payBean.getOrderId();
            wxApi.sendReq(req);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and shown as a toast,
            // not thrown.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Entry point of the pay flow. It sends the same goodsId, type, amount, source, plat and
     * payScenesId parameters as requestPayOrder, but to the pre-order endpoint first. The callback
     * hears of success only through requestPayOrder, which reports the new order id.
     */
    public void startPay(BaseActivity activity, int official_webview, int payType,
                         String goodsId, String amount, String source,
                         String payScenesId, ResultCallback<String> callback){
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);//充值项id
        params.put("type", payType + "");
        params.put("amount", amount);//充值金额
        params.put("source", source);
        params.put("plat", "0");
        params.put("payScenesId", payScenesId);

        MyRequest.sendPostRequest(ApiUrls.MINI_PRE_ORDER, params, new MyResponseCallback<MiniPreOrder>() {
            @Override
            public void onSuccess(MiniPreOrder order) {
                super.onSuccess(order);
                activity.dissLoad();

                // A non-empty mini program app id sends the user straight to the mini program; no
                // full pay order is requested, and the callback is not called.
                if (!TextUtils.isEmpty(order.getAppId_mini())) {

                    App.cachedSecret = order.getAppId_mini();
                    String appSecret = App.cachedSecret;
                    String appid = appSecret;


                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "" + appid);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    //这是原始id
                    req.userName = order.getMini_program_id() + ""; // 填小程序原始id

                    req.path = order.getPay_url() + "";    // 拉起小程序页面的可带参路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                    api.sendReq(req);

                } else {
                    // A loading indicator covers the second request, and requestPayOrder dismisses
                    // it on both success and failure.
                    activity.loading("正在加载");
                    requestPayOrder(activity, official_webview, payType, goodsId, amount, source, payScenesId, callback);
                }

            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // A failed pre-order ends the flow, so no pay order is requested.
                activity.dissLoad();
                Toasty.success(activity, e.getMsg()).show();
                callback.onFailure(e.getMsg());
            }
        },MiniPreOrder.class,false);
    }

}
