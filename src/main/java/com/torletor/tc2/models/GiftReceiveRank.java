/*
 * Pairs an icon string with an int count; the count starts at 0 and accepts any int.
 */
package com.torletor.tc2.models;

/**
 * Gifts received, by gift.
 */
public class GiftReceiveRank {
    private String icon;
    private int count;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
