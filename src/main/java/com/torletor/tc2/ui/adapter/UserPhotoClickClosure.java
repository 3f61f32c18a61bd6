/*
 * Wraps a pending user-photo click as an AspectJ around-closure; running it passes the stored
 * listener, view and join point to UserPhotoClickListener.openUserPhoto.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserPhotoClickClosure extends AroundClosure {

    public UserPhotoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserPhotoClickListener.openUserPhoto((UserPhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
