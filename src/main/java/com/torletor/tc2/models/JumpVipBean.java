/*
 * Holds two strings, popup and openVIPpage, stored as given; neither is parsed or checked here.
 */
package com.torletor.tc2.models;

/**
 * VIP popup config.
 */
public class JumpVipBean {
    private String popup;
    private String openVIPpage;

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getOpenVIPpage() {
        return openVIPpage;
    }

    public void setOpenVIPpage(String openVIPpage) {
        this.openVIPpage = openVIPpage;
    }
}
