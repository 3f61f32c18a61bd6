/*
 * Describes one gift by id, name, picture, coin, type and number; each is stored as given, with no
 * checks.
 */
package com.torletor.tc2.models;

/**
 * A gift of the gift list.
 */
public class Gift {
    private String id;
    private String name;
    private String pic;
    /**
     * coin is a String, so totals or comparisons on it need parsing first.
     */
    private String coin;
    private int type;
    /**
     * type and number are ints that start at 0; nothing here limits their range.
     */
    private int number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
