/*
 * Answers feature-switch queries from the "ServiceCenterSwitchControl" request config, parsed once
 * and then kept; while parsing yields null it is retried on each call.
 */
package com.torletor.tc2.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletor.tc2.manager.AppServicesHolder;

public class ServiceCenterSwitch {
    private JSONObject switchConfig = null;

    public boolean isEnabled(String switchName) {
        if (switchConfig == null) {
            String serviceCenterSwitch = AppServicesHolder.appServices.requestConfig.getConfig("ServiceCenterSwitchControl");
            switchConfig = JSON.parseObject(serviceCenterSwitch);
        }
        if (switchConfig != null && switchConfig.size() > 0) {
            JSONObject valueObj = switchConfig.getJSONObject(switchName);
            // Example: {"chat":{"is_enable":true}} enables "chat"; a missing switch or missing
            // flag reads as false.
            return valueObj != null && valueObj.getBooleanValue("is_enable");
        }
        return false;
    }
}
