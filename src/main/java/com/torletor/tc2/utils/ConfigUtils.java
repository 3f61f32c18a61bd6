/*
 * Loads the server configuration and spreads it across the app. A successful fetch records the
 * time, saves the raw JSON through AppServicesHolder, and copies each field into the static
 * members of WebUrlModel, parsing some JSON strings into objects. It then stores the tab strings
 * in the login preferences and posts EventBus events; only after that is the optional caller
 * callback invoked. isConfigFresh uses the recorded time, so callers can skip a fetch if one
 * succeeded within the last ten seconds.
 */
package com.torletor.tc2.utils;

import com.alibaba.fastjson.JSON;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ConfigModel;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class ConfigUtils {

    /**
     * Zero until the first successful fetch, so isConfigFresh is false before then; failures never
     * update it.
     */
    private static long lastFetchTime;

    public static boolean isConfigFresh() {
        // Fresh means at most 10,000 ms since the last success. Example: fetched at 1,000 ms, the
        // config stays fresh through 11,000 ms and is stale at 11,001.
        return System.currentTimeMillis() - lastFetchTime <= 10 * 1000;
    }

    /**
     * 刷新配置信息
     */
    public static void refreshConfig() {
        // Passes a null callback; fetchConfig checks for null before each use.
        fetchConfig(null);
    }

    public static void fetchConfig(MyResponseCallback<ConfigModel> callback) {

        HashMap<String, String> param = new HashMap<>();
        param.put("token", "YOUR_TOKEN");
        param.put("uId", "YOUR_USER_ID");

        MyRequest.sendPostRequest(ApiUrls.CONFIG, param, new MyResponseCallback<ConfigModel>() {
            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
                if (callback != null) {
                    callback.onFailure(ex);
                }
            }

            @Override
            public void onSuccess(ConfigModel result) {
                super.onSuccess(result);
                lastFetchTime = System.currentTimeMillis();

                // 保存json
                AppServicesHolder.appServices.requestConfig.saveConfigJson(getResultText());
                // 给WebUrlModel赋值
                WebUrlModel.helpUrl = result.helpUrl;
                // Each field is a plain static assignment, so code that reads WebUrlModel sees the
                // new values from this point on.
                WebUrlModel.imgPrefix = result.imgPrefix;
                WebUrlModel.aboutUs = result.aboutUs;
                WebUrlModel.registUrl = result.registUrl;
                WebUrlModel.shortVideo = result.shortVideo;
                WebUrlModel.userVideo = result.userVideo;
                WebUrlModel.vipUserVideo = result.vipUserVideo;
                WebUrlModel.videoPrefix = result.videoPrefix;
                WebUrlModel.invite = result.invite;
                WebUrlModel.christmasTree = result.christmasTree;
                WebUrlModel.chatEveryLimit = result.chatEveryLimit;
                WebUrlModel.chatTimeList = result.chatTimeList;
                WebUrlModel.recruitUrl = result.recruitUrl;
                WebUrlModel.limitSendCount = result.limitSendCount;
                WebUrlModel.serviceMessage = result.serviceMessage;
                WebUrlModel.OpenVIPpage = result.OpenVIPpage;
                WebUrlModel.userAgreement = result.userAgreement;
                WebUrlModel.userAgreementNew = result.userAgreementNew;
                WebUrlModel.riskwarning = result.riskwarning;
                WebUrlModel.proclamation = result.proclamation;
                // These four config fields arrive as JSON text and are parsed with fastjson into
                // objects before being stored.
                WebUrlModel.chatTipShowConfig = JSON.parseObject(result.chatTipShowConfig);
                WebUrlModel.fateSpeedMatchOne = JSON.parseObject(result.fateSpeedMatchOne);
                WebUrlModel.fateSpeedMatchTwo = JSON.parseObject(result.fateSpeedMatchTwo);
                WebUrlModel.fateSpeedMatchImages = JSON.parseObject(result.fateSpeedMatchImages);
                WebUrlModel.meWeixinNotVipTip = result.meWeixinNotVipTip;

                // The tab strings go to the login preferences rather than into WebUrlModel.
                App.getLoginPrefs().putString(
                        "tabsOne", result.tabsOne);
                App.getLoginPrefs().putString(
                        "tabsTwo", result.tabsTwo);
                {
                    WebUrlModel.pageSize = result.pageSize;
                    try {
                        // Event 162 is posted on every successful fetch, before the christmasTree
                        // check.
                        EventBus.getDefault().post(
                                new MsgEvent("", 162));

                        // Only the values "0" and "1" post a second event, 112 or 172
                        // respectively, and any other value posts none. A null christmasTree
                        // throws inside this try and is caught, so the callback below still runs.
                        if (WebUrlModel.christmasTree.equals("0")) {
                            EventBus.getDefault().post(
                                    new MsgEvent("", 112));
                        } else if (WebUrlModel.christmasTree.equals("1")) {
                            EventBus.getDefault().post(
                                    new MsgEvent("", 172));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The caller is notified last, after all static fields, preferences and events
                // have been updated.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }, ConfigModel.class, false);
    }
}
