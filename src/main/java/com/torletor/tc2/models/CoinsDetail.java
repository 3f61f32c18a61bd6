/*
 * Serializable line of coin history: amount, creation time, content and a coin string, all Strings
 * with accessors.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class CoinsDetail implements Serializable {

    /**
     * amount and createTime are text, so sorting or summing needs parsing, and unset fields are
     * null.
     */
    private String amount;
    private String createTime;
    private String content;
    private String coinStr;

    public String getAmount() {
        return amount;
    }

    public String getCoinStr() {
        return coinStr;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoinStr(String coinStr) {
        this.coinStr = coinStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
