/*
 * Stand-in for Emojicon 1.x (rockerhieu, not served by any registry): a TextView that shows text
 * with emoji. The library's bundled emoji images are not part of the stand-in, so emoji are always
 * drawn by the system font; setUseSystemDefault is kept for the callers.
 */
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Emoji are always the system font's here, so there is nothing to switch. */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
