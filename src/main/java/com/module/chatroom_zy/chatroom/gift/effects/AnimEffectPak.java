/*
 * Plain record of one downloadable animation effect package, holding its row id, effect id, url,
 * md5 and state. It has a string key constant for each of those five fields and five state codes.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

public class AnimEffectPak  {

    public long   id;
    public long   effectId;
    public String url;
    public String md5;
    /**
     * Defaults to 0, which equals UN_DOWN_LOAD.
     */
    public int    state;


    public static final String ID        = "_id";
    public static final String EFFECT_ID = "effect_id";
    public static final String URL       = "url";
    public static final String MD5       = "md5";
    public static final String STATE     = "state";


    /** 默认状态 */
    public static final int UN_DOWN_LOAD = 0;
    /** 下载中 */
    public static final int ING_DOWN_LOAD   = 1;
    /** 下载停止 */
    public static final int STOP_DOWN_LOAD  = 2;
    /** 下载失败 */
    public static final int UN_DOWN_FAIL    = 3;
    /** 解压成功 */
    public static final int UN_ZIP_SUCCESS    = 4;




}
