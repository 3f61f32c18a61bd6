/*
 * Only the nested DataBean holds data: one token string, which is null until set.
 */
package com.torletor.tc2.models;

/**
 * IM token answer.
 */
public class IMToken {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
