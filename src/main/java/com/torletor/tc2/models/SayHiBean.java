/*
 * Wraps a nested DataBean with four string properties: action, remake, targetId and message. The
 * outer class declares no fields or methods of its own, so all the data sits in DataBean.
 */
package com.torletor.tc2.models;

/**
 * Say-hi answer.
 */
public class SayHiBean {

    /**
     * Static nested, so it can be built without an outer SayHiBean instance; every field stays
     * null until its setter runs.
     */
    public static class DataBean {
        private String action;
        private String remake;
        private String targetId;
        private String message;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
