/*
 * An AspectJ around-closure. When run, it unpacks its state array as the ImageAdapter, view and
 * join point, passes them to ImageAdapter.onClickAdvice, and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class VisitorAspectClosure extends AroundClosure {
    public VisitorAspectClosure(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ImageAdapter.onClickAdvice((ImageAdapter) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
