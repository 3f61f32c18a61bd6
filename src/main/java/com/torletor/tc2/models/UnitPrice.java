/*
 * Keeps two int properties, type and unitPrice, in the nested DataBean; the outer class has no
 * members of its own.
 */
package com.torletor.tc2.models;

/**
 * Call unit prices.
 */
public class UnitPrice {

    /**
     * Both ints are 0 when never set, so a zero price cannot be told apart from an absent one.
     */
    public static class DataBean {
        private int type;
        private int unitPrice;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
