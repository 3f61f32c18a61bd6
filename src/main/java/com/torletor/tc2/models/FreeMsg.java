/*
 * Holds one boolean flag, which is false until setFlag(true) is called.
 */
package com.torletor.tc2.models;

/**
 * Free-message flag.
 */
public class FreeMsg {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
