/*
 * Holds one int count, which is 0 until setCount is called.
 */
package com.torletor.tc2.models;

/**
 * Invite reward check.
 */
public class CompareVideo {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
