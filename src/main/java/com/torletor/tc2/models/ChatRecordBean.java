/*
 * Serializable record of one chat entry: channel name, method, target, a long time, a type code,
 * several user-id strings and a nested Data payload. Fields are set one by one through setters,
 * and no constructor requires any of them, so each can be null or 0.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChatRecordBean implements Serializable {

    private String cname;
    /**
     * Data implements Serializable too, which serializing a record with a non-null payload
     * requires.
     */
    private Data data;
    private String method;
    private String targetId;
    /**
     * A long, unlike the int time fields in other models of this package; this class does not fix
     * its unit.
     */
    private long time;
    private int type;
    private String uId;
    private String uid1;
    private String uid2;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getUId/setUId here and getuId/setuId further down both read and write this same uId field.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUid1() {
        return uid1;
    }

    public void setUid1(String uid1) {
        this.uid1 = uid1;
    }

    public String getUid2() {
        return uid2;
    }

    public void setUid2(String uid2) {
        this.uid2 = uid2;
    }

    /**
     * Payload holding text content, an extra string, an image URI and an int duration; all are
     * independent and can be unset.
     */
    public static class Data implements Serializable {

        private String content;
        private String extra;
        private String imageUri;
        private int duration;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    private String videoId;
    /**
     * A distinct field from uId, reached only through getUid/setUid, so a value set with setUid is
     * not returned by getUId or getuId.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    /**
     * A second accessor pair for uId, with the same effect as getUId/setUId.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
