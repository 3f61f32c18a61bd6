/*
 * Gives an AdapterView click listener that edits whichever EmojiconEditText is attached at the
 * moment of the click. attachEditText can therefore be called after the listener is set, and until
 * then clicks are ignored.
 */
package com.torletor.tc2.utils.voice;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AdapterView;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Emoji grid clicks into an edit text: an emoji is inserted at the cursor, the delete cell (no
 * emoji) deletes one character.
 */
public class EmojiClickListener {
    private final Context context;
    private EmojiconEditText editText;

    public EmojiClickListener(Context context) {
        this.context = context;
    }

    public void attachEditText(EmojiconEditText editText) {
        this.editText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return (parent, view, position, id) -> {
            if (editText == null) return;
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Emojicon) {
                // The selection is -1 when there is no cursor, so it is clamped to 0. min and max
                // handle a selection made backwards, and a selected range is replaced by the
                // emoji.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), ((Emojicon) item).getEmoji());
            } else {
                // Only a key-down event is sent, and the edit text handles it as a single delete.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        };
    }
}
