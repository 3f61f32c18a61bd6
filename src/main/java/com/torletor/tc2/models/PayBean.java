/*
 * Gathers payment-related values as private Strings behind plain getters and setters. These
 * include agent bill fields, app, partner and mini-program ids, a nonce, a sign, a timestamp, a
 * prepay id, a package, an amount and URLs. No method validates or derives anything, so which
 * fields are filled is up to the caller, and the rest stay null. It is Serializable with no
 * declared serialVersionUID.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class PayBean implements Serializable {

    /**
     * Every value, including pay_amt and timestamp, is a String, so amounts and times pass through
     * as text with no parsing or range check.
     */
    private String agent_bill_id;
    private String agent_bill_time;
    private String agent_id;
    private String agent_key;
    private String appId_mini;
    private String appid;
    private String goods_name;
    /**
     * These fields are not transient, so key and agent_key are written out with the rest whenever
     * an instance is serialized.
     */
    private String key;
    private String mini_program_id;
    private String noncestr;
    private String notifyUrl;
    private String orderId;
    private String partnerid;
    /**
     * An amount such as "0.01" is kept exactly as written, so formatting is left to whoever sets
     * it.
     */
    private String pay_amt;
    private String payurl;
    private String prepayid;
    private String referer;
    /**
     * sign is stored as given, and nothing in this class computes it or checks it against the
     * other fields.
     */
    private String sign;
    private String timestamp;
    private String type;
    private String uId;
    private String user_name;
    private String wxpackage;

    public String getAgent_bill_id() {
        return agent_bill_id;
    }

    public String getAgent_bill_time() {
        return agent_bill_time;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getAgent_key() {
        return agent_key;
    }

    public String getAppId_mini() {
        return appId_mini;
    }

    public String getAppid() {
        return appid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getKey() {
        return key;
    }

    public String getMini_program_id() {
        return mini_program_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public String getPayurl() {
        return payurl;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getReferer() {
        return referer;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    /**
     * getUId/setUId and getuId/setuId both read and write the one uId field, so a value set
     * through either pair is seen by the other. JavaBeans introspection reports them as two
     * properties, UId and uId.
     */
    public String getUId() {
        return uId;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWxpackage() {
        return wxpackage;
    }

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

    public void setAppId_mini(String appId_mini) {
        this.appId_mini = appId_mini;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMini_program_id(String mini_program_id) {
        this.mini_program_id = mini_program_id;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }

    /**
     * This lower-case getter returns the same field as getUId.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
