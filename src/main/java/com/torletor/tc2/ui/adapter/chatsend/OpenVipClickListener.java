/*
 * Click listener for the open-VIP chat row that sends the user to VIPChargeActivity. onClick
 * builds a join point from the static part prepared at class load. It wraps listener, view and
 * join point in OpenVipClickTrampoline for AspectClickGapHandler. openVipClickAdvice runs only
 * when that handler proceeds the join point.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class OpenVipClickListener implements View.OnClickListener {
    /**
     * Static join-point part for onClick, filled by ajc$preClinit when the class is initialised.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final Context context;

    static {
        ajc$preClinit();
    }

    OpenVipClickListener(OpenVipMessageViewHolder openVipMessageViewHolder, Context context) {
        this.context = context;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OpenVipAcceptViewHolder.java", OpenVipClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.OpenVipAcceptViewHolder$1", "android.view.View", "view", "", "void"), 43);
    }

    static final void openVipClickAdvice(OpenVipClickListener openVipClickListener, View view, JoinPoint joinPoint) {
        // The context is cast to Activity, so it must be an Activity instance or this throws
        // ClassCastException.
        openVipClickListener.context.startActivity(new Intent((Activity) openVipClickListener.context, VIPChargeActivity.class));
    }

    // The click is handed to the click aspect, which runs openVipClickAdvice.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new OpenVipClickTrampoline(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
