/*
 * Serializable pair of ints, a chat count and a status, with accessors; both stay 0 until they are
 * set.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChartBean implements Serializable
{
    private int chatCount;
    private int status;

    public int getChatCount()
    {
        return chatCount;
    }

    public int getStatus()
    {
        return status;
    }

    public void setChatCount(int chatCount)
    {
        this.chatCount = chatCount;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
