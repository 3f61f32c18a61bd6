/*
 * Turns an action string such as "VIP", "COINS", "CONTINUE" or "DIALOG:{...}" into a UI step.
 * handleAction fills the shared prefix table, maps the text before the first colon to a code, and
 * then does one of three things: opens a charge screen, runs the caller's runnable, or shows a
 * dialog built from the JSON after the prefix. The boolean result tells the caller whether the
 * string was recognized.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.common.AppContext;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import java.util.HashMap;

public class ActionUtils {
    /**
     * Prefix-to-code table, static so every instance shares it. initTypeCodes builds it lazily, so
     * it is null until the first handleAction call.
     */
    private static HashMap<String, Integer> typeCodes;

    private void showDialog(Activity activity, String type, Runnable runnable) {
        try {
            // Strips the literal "DIALOG:" prefix and parses the rest as JSON, so
            // "DIALOG:{\"dialogConfigTag\":\"a\"}" yields the tag "a". Any exception here is
            // caught and printed, in which case nothing is shown and this method never passes the
            // runnable on.
            JSONObject actionJson = JSON.parseObject(type.substring("DIALOG:".length()));
            String dialogConfigTag = actionJson.getString("dialogConfigTag");
            AppServicesHolder.appServices.dialogManager.showDialogFromString(activity, dialogConfigTag, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getTypeCode(String type) {
        // Only the text before the first colon selects the type, so "DIALOG:{...}" maps to 3 and
        // an unknown prefix maps to -1, which handleAction treats as unhandled.
        String mainType = type.split(":")[0];
        Integer typeCode = typeCodes.get(mainType);
        if (typeCode == null) {
            typeCode = -1;
        }
        return typeCode;
    }

    private void initTypeCodes() {
        if (typeCodes == null) {
            typeCodes = new HashMap<>();
            typeCodes.put("VIP", 0);
            typeCodes.put("COINS", 1);
            typeCodes.put("CONTINUE", 2);
            typeCodes.put("DIALOG", 3);
        }
    }

    private void openCoinsCharge() {
        Intent intent = new Intent(AppContext.context, CoinsChargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    private void openVipCharge() {
        Intent intent = new Intent(AppContext.context, VIPChargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    private void runAction(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * @param type     动作类型
     * @param runnable 如果动作属于接着执行的，则接着执行
     * @return true拦截，false不拦截且不处理
     */
    public boolean handleAction(Activity activity, String type, Runnable runnable) {
        // Must run before getTypeCode, which reads the static table without a null check.
        initTypeCodes();
        int typeCode = getTypeCode(type);
        switch (typeCode) {
            case 0://打开vip充值
                openVipCharge();
                break;
            case 1://打开金币充值
                openCoinsCharge();
                break;
            case 2://接着之前的action
                runAction(runnable);
                break;
            case 3:
                showDialog(activity, type, runnable);
                break;
            default:
                Log.i("ActionUtils", "type: " + type);
                return false;
        }
        // Returns true for every recognized prefix, even when showDialog caught an error.
        return true;
    }
}
