package com.common.utils.libs.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * NinePatchDrawable from a downloaded bitmap: a compiled 9-patch keeps its chunk; a raw .9.png
 * has its 1px border read (black pixels mark the stretchable areas) and cut off; any other bitmap
 * stretches as a whole.
 */
public class NinePatchChunk {
    private static final int BLACK = 0xFF000000;

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new android.graphics.Rect(), srcName);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        List<Integer> xDivs = divs(bitmap, true);
        List<Integer> yDivs = divs(bitmap, false);
        Bitmap content = bitmap;
        if (!xDivs.isEmpty() || !yDivs.isEmpty()) {
            content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
            w -= 2;
            h -= 2;
        }
        if (xDivs.isEmpty()) { xDivs.add(0); xDivs.add(w); }
        if (yDivs.isEmpty()) { yDivs.add(0); yDivs.add(h); }
        return new NinePatchDrawable(context.getResources(), content, chunk(xDivs, yDivs), new android.graphics.Rect(), srcName);
    }

    /**
     * Start/end pairs of the black runs on the top row (x) or left column (y), in content coordinates.
     */
    private static List<Integer> divs(Bitmap bitmap, boolean horizontal) {
        List<Integer> divs = new ArrayList<>();
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        boolean in = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, 0) : bitmap.getPixel(0, i);
            if (pixel == BLACK && !in) { divs.add(i - 1); in = true; }
            else if (pixel != BLACK && in) { divs.add(i - 1); in = false; }
        }
        if (in) divs.add(length - 2);
        return divs;
    }

    private static byte[] chunk(List<Integer> xDivs, List<Integer> yDivs) {
        int colors = 9;
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0); // padding left, right, top, bottom
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (int x : xDivs) buffer.putInt(x);
        for (int y : yDivs) buffer.putInt(y);
        for (int i = 0; i < colors; i++) buffer.putInt(1); // NO_COLOR
        return buffer.array();
    }
}
