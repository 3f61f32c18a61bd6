/*
 * Pairs an int image resource id with a name; the resource id is 0 until set.
 */
package com.torletor.tc2.models;

/**
 * A game entry.
 */
public class Game {
    private int imageRes;
    private String name;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
