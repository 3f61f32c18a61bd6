/*
 * The nested DataBean holds an int uId together with a nickname and a photo; the outer class has
 * no fields.
 */
package com.torletor.tc2.models;

/**
 * User infos for IM peers.
 */
public class IMUserInfos {

    public static class DataBean {
        /**
         * uId is an int here, while CostRank and GoddessRank keep uId as a String, so ids must be
         * converted before they are compared.
         */
        private int uId;
        private String nickName;
        private String photo;

        public int getUId() {
            return uId;
        }

        public void setUId(int uId) {
            this.uId = uId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
