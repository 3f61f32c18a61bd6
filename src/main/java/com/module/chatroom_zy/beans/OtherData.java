/*
 * Serializable bean with int fields for fansCount, isFollow and perfectStatus and a string result.
 * Each field has a plain getter and setter that store values unchanged. Ints read as 0 and result
 * reads as null until set.
 */
package com.module.chatroom_zy.beans;

import java.io.Serializable;

public class OtherData implements Serializable {

    private int fansCount;
    private int isFollow;
    private int perfectStatus;
    private String result;

    public int getFansCount() {
        return fansCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public String getResult() {
        return result;
    }


    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
