/*
 * Describes one payment option in public fields: an icon, a numeric id and a display name.
 * toString prints all three.
 */
package com.torletor.tc2.models;

public class PayMethod {

    public String icon;
    public int payWayId;
    /**
    * 支付方式名称
    */

    public String payWayName;

    @Override
    public String toString() {
        return "PayMethod{" +
                "icon='" + icon + '\'' +
                ", payWayId=" + payWayId +
                ", payWayName='" + payWayName + '\'' +
                '}';
    }

}
