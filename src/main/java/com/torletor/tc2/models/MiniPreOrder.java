/*
 * Carries three Strings, a mini-program app id, a program id and a pay URL, through plain getters
 * and setters. It is Serializable with no declared serialVersionUID, so the runtime computes one
 * from the class shape.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class MiniPreOrder implements Serializable{

    private String appId_mini;
    private String mini_program_id;
    private String pay_url;

    public String getAppId_mini() {
        return appId_mini;
    }

    public String getMini_program_id() {
        return mini_program_id;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setAppId_mini(String appId_mini) {
        this.appId_mini = appId_mini;
    }

    public void setMini_program_id(String mini_program_id) {
        this.mini_program_id = mini_program_id;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

}
