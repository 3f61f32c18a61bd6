/*
 * Holds one menu entry: an integer key, icon and value strings, and a flag marking a new feature.
 * The three-argument constructor passes false for the flag to the four-argument one. The fields
 * are public and also exposed through getters and setters.
 */
package com.module.chatroom_zy.chatroom.beans;

public class ItemMenuModel {
    public String icon;
    public String value;
    public  int key;
    public boolean isNewFeature;

    public ItemMenuModel (int key, String icon, String value){
       this(key,icon,value,false) ;
    }

    public String getIcon() {
        return icon;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ItemMenuModel(int key, String icon, String value,boolean isNewFeature){
        this.icon = icon ;
        this.value = value ;
        this.key = key ;
        this.isNewFeature = isNewFeature;
    }
}
