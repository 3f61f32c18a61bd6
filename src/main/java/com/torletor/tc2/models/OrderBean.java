package com.torletor.tc2.models;

/**
 * Answer of the WeChat pay result report.
 */
public class OrderBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
