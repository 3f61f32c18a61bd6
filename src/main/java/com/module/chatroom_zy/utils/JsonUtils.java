/*
 * Reads and writes nested fastjson values addressed by an arrow-separated key chain. The getters
 * split a chain into a parent path, resolved by getJSONObjectForChain, and a last key read from
 * that parent with a typed default. putJSONObjectToChain walks the same path and creates levels as
 * needed.
 */
package com.module.chatroom_zy.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.beans.CommentUser;

import io.rong.imlib.model.UserInfo;

/**
 * 读写 fastjson 对象的工具。链式路径用 "->" 分隔各级 key，例如 "seatInfo->seat_1->seatUser->userId"；
 * 中间一级存成 JSON 字符串时也会被解析。
 */
public class JsonUtils {
    private static final String CHAIN = "->";

    public static JSONObject getJSONObjectForChain(JSONObject json, String chain) {
        if (json == null || chain == null) {
            return null;
        }
        JSONObject current = json;
        // Returns null as soon as any level is missing, so the chain "a->b" on {"a":{}} yields
        // null.
        for (String key : chain.split(CHAIN)) {
            current = current.getJSONObject(key);
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    /**
     * 按路径写入，缺少的中间对象会被创建
     */
    public static void putJSONObjectToChain(JSONObject json, String chain, JSONObject value) {
        if (json == null || chain == null) {
            return;
        }
        String[] keys = chain.split(CHAIN);
        JSONObject current = json;
        for (int i = 0; i < keys.length - 1; i++) {
            JSONObject next = current.getJSONObject(keys[i]);
            if (next == null) {
                next = new JSONObject();
            }
            // getJSONObject can return a newly built object for a string or Map value, so putting
            // next back makes later writes land inside json. For example, "a->b" on {} ends as
            // {"a":{"b":value}}.
            current.put(keys[i], next);
            current = next;
        }
        current.put(keys[keys.length - 1], value);
    }

    public static String getStringForJSONObject(JSONObject json, String chain) {
        JSONObject parent = getParent(json, chain);
        // Like the other two getters, this calls lastIndexOf on chain, so chain must not be null
        // even though json may be.
        return parent == null ? null : parent.getString(getLastKey(chain));
    }

    public static int getIntForJSONObject(JSONObject json, String chain) {
        JSONObject parent = getParent(json, chain);
        return parent == null ? 0 : parent.getIntValue(getLastKey(chain));
    }

    public static boolean getBooleanForJSONObject(JSONObject json, String chain) {
        JSONObject parent = getParent(json, chain);
        return parent != null && parent.getBooleanValue(getLastKey(chain));
    }

    /**
     * 取数组中每个对象的某个字段，数组不存在时返回 null
     */
    public static String[] getStringArrayForJSONArray(JSONObject json, String arrayKey, String key) {
        JSONArray array = json == null ? null : json.getJSONArray(arrayKey);
        if (array == null) {
            return null;
        }
        String[] result = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            // A null element becomes a null entry, so the result length always equals the array
            // size.
            result[i] = item == null ? null : item.getString(key);
        }
        return result;
    }

    /**
     * 消息发送者转成评论用户，性别和角色取自 UserInfo 的 extra
     */
    public static CommentUser getCommentUser(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        CommentUser user = new CommentUser();
        // Long.parseLong throws if the user id is not numeric.
        user.id = Long.parseLong(userInfo.getUserId());
        user.name = userInfo.getName();
        user.portrait = userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString();
        // With no extra, gender and role keep their CommentUser defaults.
        if (!TextUtils.isEmpty(userInfo.getExtra())) {
            JSONObject extra = JSON.parseObject(userInfo.getExtra());
            user.gender = extra.getIntValue("gender");
            user.role = extra.getIntValue("role");
        }
        return user;
    }

    private static JSONObject getParent(JSONObject json, String chain) {
        int index = chain.lastIndexOf(CHAIN);
        // For "seatInfo->seat_1->userId" the parent comes from "seatInfo->seat_1" and getLastKey
        // gives "userId". A chain without an arrow uses json itself as the parent.
        return index < 0 ? json : getJSONObjectForChain(json, chain.substring(0, index));
    }

    private static String getLastKey(String chain) {
        int index = chain.lastIndexOf(CHAIN);
        return index < 0 ? chain : chain.substring(index + CHAIN.length());
    }
}
