/*
 * Plain serializable holder for one gift list entry. Each field is written only through its setter
 * and read through its getter, with no checks, so an unset int reads as 0 and an unset String as
 * null.
 */
package com.module.chatroom_zy.beans;

import java.io.Serializable;

/**
 * 礼物列表（GIFT_LIST）中的一项：id、名称、图片、价格（金币）、类型
 */
public class Gift implements Serializable {

    private int id;
    private String name;
    private String pic;
    private int coin;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getCoin() {
        return coin;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
