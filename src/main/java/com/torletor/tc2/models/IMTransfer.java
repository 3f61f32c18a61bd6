/*
 * The nested DataBean pairs an int onLineStatus with a targetId string; the outer class has no
 * fields of its own.
 */
package com.torletor.tc2.models;

/**
 * Call transfer answer.
 */
public class IMTransfer {

    public static class DataBean {
        /**
         * onLineStatus is 0 until set.
         */
        private int onLineStatus;
        private String targetId;

        public int getOnLineStatus() {
            return onLineStatus;
        }

        public void setOnLineStatus(int onLineStatus) {
            this.onLineStatus = onLineStatus;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
