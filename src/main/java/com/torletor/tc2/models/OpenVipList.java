/*
 * Holds three public String fields, name, nickName and photo, and has no methods.
 */
package com.torletor.tc2.models;

public class OpenVipList {
    public String name;
    public String nickName;
    public String photo;
}
