/*
 * Around-advice closure that completes a camera button click. run ignores its argument, casts the
 * stored listener, view and join point, and passes them to handleFirstOption.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChoosePicWindowFirstTask extends AroundClosure {

    public ChoosePicWindowFirstTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        Object[] props = this.state;
        ChoosePicWindowFirstOptionListener.handleFirstOption((ChoosePicWindowFirstOptionListener) props[0], (View) props[1], (JoinPoint) props[2]);
        return null;
    }
}
