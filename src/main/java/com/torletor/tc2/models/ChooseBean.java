package com.torletor.tc2.models;

/**
 * Result of choosing an engagement.
 */
public class ChooseBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
