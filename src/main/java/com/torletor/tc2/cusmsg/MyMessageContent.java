/*
 * Abstract message base that adds a settable extra string, which the encode and parcel code of the
 * subclasses below never write.
 */
package com.torletor.tc2.cusmsg;

import io.rong.imlib.model.MessageContent;

/**
 * 类描述：带其他功能的自定义消息
 */
public abstract class MyMessageContent extends MessageContent {
    String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
