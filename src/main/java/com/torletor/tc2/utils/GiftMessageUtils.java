package com.torletor.tc2.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.tc2.cusmsg.RXGiftMessage;

/**
 * Reads the markers that a gift message carries in its json field, e.g. {"wechat":"true"}.
 */
public class GiftMessageUtils {

    public static boolean isWechat(RXGiftMessage message) {
        if (message == null || StringUtils.isEmpty(message.getJson())) return false;
        try {
            JSONObject json = JSON.parseObject(message.getJson());
            return json != null && json.getBooleanValue("wechat");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 微信礼物不播放动画
     */
    public static boolean isSpecialGift(RXGiftMessage message) {
        return isWechat(message);
    }
}
