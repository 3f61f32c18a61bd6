package com.torletor.tc2.ui;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class VipAvatarClickListener implements View.OnClickListener {
    VipAvatarClickListener(final MainActivity activity) {
    }

    static final void handleAvatarClick(final VipAvatarClickListener listener, final View v, org.aspectj.lang.a thisJoinPoint) {
    }

    static {
        initAspectJ();
    }

    private static void initAspectJ() {
        i.a.a.b.b joinPointFactory = new i.a.a.b.b("MainActivity.java", VipAvatarClickListener.class);
        clickPointcut = joinPointFactory.e("method-execution", joinPointFactory.d("1", "onClick", "com.torletor.tc2.ui.MainActivity$4", "android.view.View", "v", "", "void"), 697);
    }

    private static org.aspectj.lang.a.a_2 clickPointcut;
    @Override
    public void onClick(View view) {
        org.aspectj.lang.a joinPoint = i.a.a.b.b.b(clickPointcut, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, view, joinPoint};
        VipAvatarClickClosure closure = new VipAvatarClickClosure(objArr);
        handler.handleClick(closure.linkClosureAndJoinPoint(69648));
    }
}
