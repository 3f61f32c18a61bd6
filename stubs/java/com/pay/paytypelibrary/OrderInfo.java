/*
 * Stand-in for the Sandpay paytypelibrary's OrderInfo (vendor AAR, not served by any registry): the
 * order fields the app fills in before PayUtil.Wxpay.
 */
package com.pay.paytypelibrary;

/**
 * Holds the order strings set before PayUtil.Wxpay; in this stub only toString reads them,
 * printing the bill id and time, agent id, app id, goods name and amount.
 */
public class OrderInfo {
    private String agent_bill_id, agent_bill_time, agent_id, agent_key, app_id, goods_name, inputMiniProgramType,
            notifyUrl, path_url, pay_amt, return_url, user_ip, user_name;

    public void setAgent_bill_id(String agent_bill_id) {
        this.agent_bill_id = agent_bill_id;
    }

    public void setAgent_bill_time(String agent_bill_time) {
        this.agent_bill_time = agent_bill_time;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setAgent_key(String agent_key) {
        this.agent_key = agent_key;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setInputMiniProgramType(String inputMiniProgramType) {
        this.inputMiniProgramType = inputMiniProgramType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPath_url(String path_url) {
        this.path_url = path_url;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "OrderInfo{agent_bill_id=" + agent_bill_id + ", agent_id=" + agent_id + ", app_id=" + app_id + ", goods_name="
                + goods_name + ", pay_amt=" + pay_amt + ", agent_bill_time=" + agent_bill_time + "}";
    }
}
