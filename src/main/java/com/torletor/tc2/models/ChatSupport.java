/*
 * Only the nested DataBean carries data: a type code and a support code, both ints that are 0
 * until set.
 */
package com.torletor.tc2.models;

/**
 * Whether a call type is supported for a user.
 */
public class ChatSupport {

    /**
     * It is static nested, so it can be built without an outer ChatSupport instance.
     */
    public static class DataBean {
        private int type;
        private int support;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }
    }
}
