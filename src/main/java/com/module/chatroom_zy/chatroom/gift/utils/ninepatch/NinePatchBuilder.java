/*
 * Builds a NinePatchDrawable from a plain bitmap by writing a nine-patch chunk by hand. Callers
 * add horizontal stretch ranges through chained addXRegionPoints calls, then call build, which
 * lays out the chunk bytes from those ranges and the bitmap height.
 */
package com.module.chatroom_zy.chatroom.gift.utils.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 由普通位图生成 .9 图：只有加入的横向区间被拉伸，纵向整体拉伸
 */
public class NinePatchBuilder {
    /** 区域不是纯色 */
    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    private final Bitmap bitmap;
    /**
     * Flat list of x boundaries, two per addXRegionPoints call, kept in call order with no sorting
     * or range check.
     */
    private final List<Integer> xRegions = new ArrayList<>();

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    public NinePatchBuilder addXRegionPoints(int start, int end) {
        xRegions.add(start);
        xRegions.add(end);
        return this;
    }

    public NinePatchDrawable build() {
        return new NinePatchDrawable(resources, bitmap, buildChunk(), new Rect(), null);
    }

    /**
     * 序列化的 Res_png_9patch：4 个计数字节、6 个 int 头，然后是横向、纵向分割点和各区域颜色
     */
    private byte[] buildChunk() {
        int[] yRegions = {0, bitmap.getHeight()};
        // One color slot per grid cell: a single range (10, 20) gives 2 x-divs and 2 y-divs, so 3
        // × 3 = 9 colors and a buffer of 4 + 28 + (2 + 2 + 9) × 4 = 84 bytes.
        int colors = (xRegions.size() + 1) * (yRegions.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 7 * 4 + (xRegions.size() + yRegions.length + colors) * 4)
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xRegions.size());
        buffer.put((byte) yRegions.length);
        buffer.put((byte) colors);
        for (int i = 0; i < 7; i++) {
            buffer.putInt(0);
        }
        for (int x : xRegions) {
            buffer.putInt(x);
        }
        for (int y : yRegions) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
