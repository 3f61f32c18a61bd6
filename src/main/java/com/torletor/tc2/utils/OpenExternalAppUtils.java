/*
 * Opens customer service by posting to the customer service endpoint. When the response arrives
 * and QQHelper reports QQ installed, the returned URL is opened in an external app; otherwise the
 * user is told QQ is needed. A non-empty message in the response is shown as a toast before the
 * URL is opened.
 */
package com.torletor.tc2.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.common.AppContext;
import com.torletor.app.ApiUrls;
import com.torletor.tc2.helper.platform.QQHelper;
import com.torletor.tc2.models.QQBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

public class OpenExternalAppUtils {

    public void openCustomerService() {
        Map<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(ApiUrls.CUSTOMER_SERVICE, params, new MyResponseCallback<QQBean>() {
            @Override
            public void onFailure(MyException e) {
                // A failed request gets only the base callback's handling; nothing is opened or
                // shown here.
                super.onFailure(e);
            }

            @Override
            public void onSuccess(QQBean qqBean) {
                super.onSuccess(qqBean);

                if (QQHelper.instance.isQQInstalled()) {


                    if (TextUtils.isEmpty(qqBean.getMsg())) {
                        String url = qqBean.getUrl();
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.context.startActivity(intentUrl);
                    } else {
                        // Both branches open the same URL; this one only shows the server's
                        // message first.
                        Toasty.normal(AppContext.context, ""+qqBean.getMsg()).show();
                        String url = qqBean.getUrl();
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.context.startActivity(intentUrl);
                    }
                } else {

                    ToastUtils.showLong(AppContext.context, "使用在线客服需要安装QQ客户端");

                }
            }
        }, QQBean.class, false);
    }
}
