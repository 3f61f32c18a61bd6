package com.torletor.tc2.models;

/**
 * A VIP privilege.
 */
public class VipPriviliegeItem {
    public String icon;
    public String name;

}
