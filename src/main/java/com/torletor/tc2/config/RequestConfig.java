/*
 * Persists server-delivered request settings in the shared cache, each under its key prefixed with
 * "RequestConfig_", and reads them back by the same key.
 */
package com.torletor.tc2.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;

public class RequestConfig {

    private String readConfig(String key) {
        String value = Globals.services.cache.getString("RequestConfig_" +key);
        return value;
    }

    private void writeConfig(String key, String value) {
        Globals.services.cache.putString("RequestConfig_"+key, value);
    }

    public String getConfig(String key) {
        return readConfig(key);
    }

    /**
     * 保存配置项到本地
     * @param json
     */
    public void saveConfigJson(String json) {
        // Only the "data" object is stored, each value as its string form: {"data":{"a":1}} writes
        // "1" under "RequestConfig_a". Keys absent from a new payload keep their old cached
        // values.
        JSONObject jsonData = JSON.parseObject(json);
        if (jsonData == null) {
            return;
        }
        JSONObject subjson = jsonData.getJSONObject("data");
        if (subjson == null || subjson.size() <= 0) {
            return;
        }
        for(String key:subjson.keySet()) {
            String value = subjson.getString(key);
            writeConfig(key, value);
        }
    }

}
