package com.torletor.tc2.models;

/**
 * Event: a photo was removed at a position.
 */
public class MsgRemovePhoto {
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
