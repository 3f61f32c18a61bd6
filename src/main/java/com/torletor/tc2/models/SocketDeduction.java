/*
 * Serializable holder for a user id, a target id, a method name, a type and two long times, each
 * with a plain getter and setter and no checks.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class SocketDeduction implements Serializable {
    /**
     * uId and targetId are Strings here, unlike the int uId in several other models in this
     * package.
     */
    private String uId;
    private String targetId;
    private String method;
    private int type;
    private long time;
    private long callTime;


    public long getCallTime() {
        return callTime;
    }

    public String getMethod() {
        return method;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // Prints only uId, targetId, method and type; time and callTime are left out, so log lines
        // built from this show neither.
        return "SocketDeduction{" +
                "uId='" + uId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", method='" + method + '\'' +
                ", type=" + type +
                '}';
    }
}
