/*
 * AspectJ around-closure that unpacks its state as {ChatActivity, View, JoinPoint} and calls
 * ChatActivity.hideEmotionLayout with them; the casts fix that order.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideEmotionLayoutClosure extends AroundClosure {
    public HideEmotionLayoutClosure(Object[] objects){
        super(objects);
    }

    public Object run(Object[] props){
        Object[] objs = this.state;
        ChatActivity.hideEmotionLayout((ChatActivity)objs[0],(View)objs[1],(JoinPoint)objs[2]);
        return null;
    }
}
