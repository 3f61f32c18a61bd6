/*
 * Plain mutable record of one seat's speaking state: whether its occupant may speak, whether they
 * are speaking now, the seat index and a type code. toString prints all four values.
 */
package com.module.chatroom_zy.chatroom.beans;

public class PartySpeakerInfo {

    private boolean canSpeak;//是否可以发言

    private boolean isSpeaking;//是否在发言中

    private int seatIndex;//座位下标

    /**
     * Its values are not interpreted in this class.
     */
    private int type;

    public int getSeatIndex() {
        return seatIndex;
    }

    public int getType() {
        return type;
    }

    public boolean isCanSpeak() {
        return canSpeak;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setCanSpeak(boolean canSpeak) {
        this.canSpeak = canSpeak;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PartySpeakerInfo{" +
                "canSpeak=" + canSpeak +
                ", isSpeaking=" + isSpeaking +
                ", seatIndex=" + seatIndex +
                ", type=" + type +
                '}';
    }
}
