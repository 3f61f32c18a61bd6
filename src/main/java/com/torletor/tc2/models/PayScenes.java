package com.torletor.tc2.models;

/**
 * A pay scene.
 */
public class PayScenes {
    public String payScenesId;
    public String payScenesName;
    public String icon;
    public int defaultStatus;

}
