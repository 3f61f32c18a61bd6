/*
 * Serializable message made of public fields, with no accessors or checks.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class RoomMsg implements Serializable {
    private static final long serialVersionUID = 1598966445884728465L;
    public String type;
    public int from;
    public int to;
    public String ext;
    public long ts;
    public String avatar;
    public String nickname;
    public String content;
    /**
     * Starts at -1 instead of Java's default 0 when no value is assigned.
     */
    public int presentId = -1;
}
