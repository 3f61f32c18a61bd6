/*
 * Pairs an info string with an int res through plain accessors and is Serializable. When unset,
 * res reads 0 and info reads null.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class PannelBean implements Serializable {

    private String info;
    private int res;

    public String getInfo() {
        return info;
    }

    public int getRes() {
        return res;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
