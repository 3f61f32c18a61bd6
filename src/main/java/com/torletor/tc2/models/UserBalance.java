/*
 * Holds one int result, 0 until set, behind a plain getter and setter.
 */
package com.torletor.tc2.models;

/**
 * Coin balance.
 */
public class UserBalance {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
