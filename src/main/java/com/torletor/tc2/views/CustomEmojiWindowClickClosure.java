package com.torletor.tc2.views;

import android.view.View;

import i.a.a.a.a;

public class CustomEmojiWindowClickClosure extends a {

    public CustomEmojiWindowClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state as {DismissClickListener, clicked view, join point}. The creator must fill
        // it in that order.
        CustomEmojiWindow.DismissClickListener.dismissPopup((CustomEmojiWindow.DismissClickListener) state[0], (View) state[1], (org.aspectj.lang.a) state[2]);
        return null;
    }
}
