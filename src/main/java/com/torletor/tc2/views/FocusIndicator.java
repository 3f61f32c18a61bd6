/*
 * A plain View whose HideRunnable task clears its background and resets focusState to 0.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FocusIndicator extends View {

    private int focusState;
    private Runnable hideTask = new HideRunnable();


    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the drawable hides the indicator; focusState 0 records that hidden state.
     */
    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            setBackgroundDrawable(null);
            focusState = 0;
        }
    }

}
