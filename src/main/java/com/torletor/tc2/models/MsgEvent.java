/*
 * Has the same shape as ChargeEvent: a text and an int type, both set by the only constructor and
 * changeable through setters.
 */
package com.torletor.tc2.models;

/**
 * EventBus message: a text and a type code.
 */
public class MsgEvent {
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
    public MsgEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
