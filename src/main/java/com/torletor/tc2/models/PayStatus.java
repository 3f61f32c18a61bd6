/*
 * Carries one message string, null until its setter runs.
 */
package com.torletor.tc2.models;

/**
 * Order payment status.
 */
public class PayStatus {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
