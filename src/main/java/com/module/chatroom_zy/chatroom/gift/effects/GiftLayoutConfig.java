/*
 * Layout options for a gift SVGA effect, read from JSON: which embedded images to fill, their
 * size, how the animation fits the screen, and where the caption goes. Constants name the JSON
 * keys and the allowed values for each option.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Set;

public class GiftLayoutConfig {
    public static final String KEY_CONTENTMODE = "contentMode";
    public static final String KEY_IMAGEKEYS = "imageKeys";
    public static final String KEY_TEXTPOSITION = "textPosition";
    public static final String IMAGESIZE = "imageSize";
    /**
     * Key strings for the sender, receiver and gift images.
     */
    public static final String IMAGEKEY_SENDER = "sender";
    public static final String IMAGEKEY_RECEIVER = "receiver";
    public static final String IMAGEKEY_GIFT = "gift";

    /**
     * SVGA content mode
     */
    public static final int CONTENTMODE_FITWIDTH_CENTER = 0;
    /**
     * Values allowed for contentMode; the field defaults to 0, fit width and centered.
     */
    public static final int CONTENTMODE_FITWIDTH_TOP = 1;
    public static final int CONTENTMODE_FITWIDTH_BOTTOM = 2;
    public static final int CONTENTMODE_FITHEIGHT_CENTER = 3;

    /**
     * Text position
     */
    public static final int TEXTPOSITON_BELOW_SVGA = 0;
    /**
     * Values allowed for textPosition; the field defaults to 0, below the SVGA.
     */
    public static final int TEXTPOSITON_ABOVE_SVGA = 1;
    public static final int TEXTPOSITON_TOP_SCREEN = 2;
    public static final int TEXTPOSITON_BOTTOM_SCREEN = 3;
    public static final int TEXTPOSITON_CENTER_SCREEN = 4;
    public static final int TEXTPOSITON_HIDE = 5;

    /**
     * svga 内置图片的集合
     */
    @JSONField(serialize = false)
    public Set<String> imageKeys;
    /**
     * 内置图片的大小
     */
    public int imageSize = 80;

    /**
     * svga 的内容模式
     */
    public int contentMode;

    /**
     * 文本的位置
     */
    public int textPosition;
}
