/*
 * Looks up a JSONObject value by numeric key: index 3 reads key "3", and a null object returns
 * null.
 */
package com.torletor.tc2.utils;

import com.alibaba.fastjson.JSONObject;

public class JsonValueReader {
    public String getStringByIndex(JSONObject jSONObject, int customIndex) {
        if (jSONObject != null) {
            return jSONObject.getString(String.valueOf(customIndex));
        }
        return null;
    }
}
