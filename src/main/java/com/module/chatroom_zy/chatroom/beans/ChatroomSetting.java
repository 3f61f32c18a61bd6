/*
 * Holds a chat room's settings: an optional password, whether the beckoning marker is shown (false
 * by default), a numeric mic mode and whether the host goes on the mic automatically. Each field
 * has one getter and one setter that stores the value unchecked.
 */
package com.module.chatroom_zy.chatroom.beans;

public class ChatroomSetting {
    private String password;
    /**
     * 准心
     * 默认不显示
     */
    private boolean showBeckoning;


    /**
     * 上麦模式
     */
    private int mode;
    /**
     * 是否主持人主动上麦
     */
    private boolean autoMic;

    public int getMode() {
        return mode;
    }

    public boolean isAutoMic() {
        return autoMic;
    }

    public boolean isShowBeckoning() {
        return showBeckoning;
    }

    public String getPassword() {
        return password;
    }

    public void setAutoMic(boolean autoMic) {
        this.autoMic = autoMic;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShowBeckoning(boolean beckoning) {
        this.showBeckoning = beckoning;
    }
}
