/*
 * Holds two int balances, coin and goldBean; the no-arg constructor leaves both zero.
 */
package com.module.chatroom_zy.chatroom.gift.beans;

/**
 * 包含钱包的金币和金豆
 */
public class Wallet {

    public Wallet(){
    }

    public Wallet(int coin, int goldBean) {
        this.coin = coin;
        this.goldBean = goldBean;
    }

    /** 金币 */
    public int coin;
    /** 金豆 */
    public int goldBean;

}
