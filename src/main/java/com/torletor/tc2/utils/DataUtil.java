/*
 * Buffers user action tags in one static comma-joined string and sends the whole buffer in a
 * single request when uploadActionRecords is called.
 */
package com.torletor.tc2.utils;

import android.util.Log;

import com.torletor.app.ApiUrls;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作记录工具类
 */
public class DataUtil {

    static String pendingActions = "";

    public static void addActionRecord(String tag) {
        // Each tag gets a trailing comma: adding "a" then "b" leaves "a,b,".
        pendingActions += tag + ",";
    }

    /**
     * 上传操作记录
     */
    public static void uploadActionRecords() {
        // Nothing is sent while the buffer is empty.
        if (StringUtils.isEmpty(pendingActions))
            return;

        Map<String, String> param = new HashMap<>();
        param.put("tag", pendingActions);
        // The buffer is emptied before the request is sent, and onFailure does not restore it.
        // Tags added afterwards form the next batch, and each batch is sent once.
        pendingActions = "";

        MyRequest.sendPostRequest(ApiUrls.SAVE_ACTION_RECORD, param, new MyResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                Log.i("savaActionRecord", "上传操作记录成功");
            }

            @Override
            public void onFailure(MyException ex) {
                super.onFailure(ex);
            }
        }, Object.class, false);
    }
}
