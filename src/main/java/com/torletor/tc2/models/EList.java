/*
 * Holds one applicant: an int id, an int choose value, an image and a nickname.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

/**
 * An engagement applicant.
 */
public class EList implements Serializable {
    /**
     * Because the class implements Serializable, every field must stay serializable; all four are
     * primitives or String, and any added field must keep that true.
     */
    private int id;
    private int choose;
    private String img;
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
