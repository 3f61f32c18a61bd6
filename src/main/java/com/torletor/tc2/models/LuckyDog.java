/*
 * Wraps a response in an int code, a message and one DataBean payload. The payload holds two long
 * times, an id, an isLast flag, a prizePool string and a status. Every member is a bare getter or
 * setter, so data stays null until setData is called.
 */
package com.torletor.tc2.models;

public class LuckyDog {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * downTime and endTime are longs with no unit fixed in this class, and each reads 0 until
         * set.
         */
        private long downTime;
        private long endTime;
        private long id;
        private int isLast;
        private String prizePool;
        private int status;

        public long getDownTime() {
            return downTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public int getIsLast() {
            return isLast;
        }

        public String getPrizePool() {
            return prizePool;
        }

        public int getStatus() {
            return status;
        }

        public void setDownTime(long downTime) {
            this.downTime = downTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Takes an int, which Java widens into the long id, so this setter covers only the int
         * range.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsLast(int isLast) {
            this.isLast = isLast;
        }

        public void setPrizePool(String prizePool) {
            this.prizePool = prizePool;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
