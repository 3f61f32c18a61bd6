/*
 * Keeps the ImageItemClickListener, view and join point from an image tap; run passes them to
 * ImageItemClickListener.onClickAdvice, which opens the preview, and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageItemClickClosure extends AroundClosure {
    public ImageItemClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        ImageItemClickListener.onClickAdvice((ImageItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
