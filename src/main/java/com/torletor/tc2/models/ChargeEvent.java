/*
 * Carries a text and an int type code; both are set by the only constructor and stay writable
 * through the setters.
 */
package com.torletor.tc2.models;

/**
 * Event of a charge prompt: its message and type.
 */
public class ChargeEvent {
    private String msg;
    private int type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With no no-argument constructor, every instance needs both values.
     */
    public ChargeEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
