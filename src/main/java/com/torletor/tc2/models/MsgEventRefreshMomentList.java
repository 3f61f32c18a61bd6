package com.torletor.tc2.models;

/**
 * 刷新我的动态
 *
 */
public class MsgEventRefreshMomentList {

}
