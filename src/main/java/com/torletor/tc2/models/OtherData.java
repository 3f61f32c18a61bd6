/*
 * Carries a fan count, an isFollow flag, a perfectStatus flag and a result string as private
 * fields with plain accessors. It is Serializable with no declared serialVersionUID, and the unset
 * ints read 0.
 */
package com.torletor.tc2.models;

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
