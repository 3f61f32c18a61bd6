/*
 * Serializable response shape: an int code, a message, and a list of DataBean entries, each
 * holding an int time, an int hot status and a selection flag.
 */
package com.torletor.tc2.models;

import java.io.Serializable;
import java.util.List;

public class ChatTimeBean implements Serializable
{
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so code that iterates it needs a null check.
     */
    private List<DataBean> data;

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public List<DataBean> getData()
    {
        return data;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    public static class DataBean implements Serializable
    {
        private int time;
        private int hotStatus;
        /**
         * The getter is isSelect() and the setter is setSelect(); the flag can be changed after
         * loading, and this class does nothing to keep only one entry selected.
         */
        private boolean isSelect;

        public int getTime()
        {
            return time;
        }

        public int getHotStatus()
        {
            return hotStatus;
        }

        public boolean isSelect()
        {
            return isSelect;
        }

        public void setTime(int time)
        {
            this.time = time;
        }

        public void setHotStatus(int hotStatus)
        {
            this.hotStatus = hotStatus;
        }

        public void setSelect(boolean select)
        {
            isSelect = select;
        }
    }
}
