/*
 * Serializable option whose public fields value, zs and select also have accessors, so direct
 * access and getters/setters reach the same data.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class CoinsBean implements Serializable {
    public String value;
    public String zs;
    /**
     * select is an int, not a boolean.
     */
    public int select;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
