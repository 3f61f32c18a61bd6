package com.torletor.tc2.models;

/**
 * 刷新银行卡信息
 */
public class MsgEventRefreshBankCardsList {
}
