/*
 * Counts down on the get-code button. Each tick disables the button and shows the whole seconds
 * left in its first child text view; the finish re-enables it and puts back the text captured at
 * construction.
 */
package com.torletor.tc2.utils;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown of the get-code button: disabled with the seconds left, then enabled with its text back.
 */
public class GetCodeTimer extends CountDownTimer {
    private final LinearLayout button;
    private final TextView textView;
    private final CharSequence text;

    public GetCodeTimer(long millisInFuture, long countDownInterval, LinearLayout button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Only a TextView in the first child slot gets text. Otherwise the timer only toggles
        // whether the button is enabled.
        this.textView = button.getChildAt(0) instanceof TextView ? (TextView) button.getChildAt(0) : null;
        this.text = textView == null ? null : textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors the value, so 59999 ms left shows "59s".
        if (textView != null) textView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        if (textView != null) textView.setText(text);
    }
}
