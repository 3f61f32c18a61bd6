// Stand-in for SVGAPlayer-Android (not served by any registry): SVGADynamicEntity, the images and texts
// that replace named layers of a movie. The stand-in renderer keeps them without drawing them.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Object> images = new HashMap<>();
    final Map<String, Object> texts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    /** The image at url replaces the layer forKey. */
    public void setDynamicImage(String url, String forKey) {
        images.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        texts.put(forKey, layoutText);
    }
}
