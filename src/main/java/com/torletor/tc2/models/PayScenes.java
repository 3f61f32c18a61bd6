package com.torletor.tc2.models;

/**
 * A pay scene; select marks the chosen one in the list.
 */
public class PayScenes {
    public int payScenesId;
    public String payScenesName;
    public String icon;
    public int defaultStatus;
    private int select;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
