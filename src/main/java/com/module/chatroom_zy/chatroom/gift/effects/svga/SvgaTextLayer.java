/*
 * Holds one layer's name and a mutable, initially empty list of its text segments.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import java.util.ArrayList;
import java.util.List;

/**
 * SVGA 动画里一个文字图层的内容，由若干段各自带颜色和字号的文字组成
 */
public class SvgaTextLayer {
    public String layerName;

    public List<SvgaTextContent> contents = new ArrayList<>();
}
