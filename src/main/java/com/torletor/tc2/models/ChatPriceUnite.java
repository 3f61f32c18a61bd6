/*
 * Serializable holder of three ints, voicePrice, voidePrice and balance, with accessors; each
 * stays 0 until set.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChatPriceUnite implements Serializable
{
    private int voicePrice;
    /**
     * A separate field from voicePrice with its own getVoidePrice/setVoidePrice pair; nothing here
     * links the two.
     */
    private int voidePrice;
    private int balance;

    public int getBalance()
    {
        return balance;
    }

    public int getVoicePrice()
    {
        return voicePrice;
    }

    public int getVoidePrice()
    {
        return voidePrice;
    }

    public void setBalance(int balance)
    {
        this.balance = balance;
    }

    public void setVoicePrice(int voicePrice)
    {
        this.voicePrice = voicePrice;
    }

    public void setVoidePrice(int voidePrice)
    {
        this.voidePrice = voidePrice;
    }
}
