package com.torletor.tc2.ui.activitys.ChatActivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for showEmojiPopup. The state order {ChatActivity, View, JoinPoint} must match
 * these casts.
 */
public class HandleViewClickClosure extends AroundClosure {

    public HandleViewClickClosure(Object[] objects){
        super(objects);
    }

    public Object run(Object[] props){
        Object[] objs = this.state;
        ChatActivity.showEmojiPopup((ChatActivity)objs[0],(View)objs[1],(JoinPoint)objs[2]);
        return null;
    }
}
