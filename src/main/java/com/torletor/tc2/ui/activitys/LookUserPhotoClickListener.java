/*
 * Click listener for one grid item, created at bind time with the adapter and the item's position.
 * onClick wraps the click in an AspectJ join point and hands it to AspectClickGapHandler. Once
 * dispatchClick is reached, it checks login and forwards the adapter's whole photo list, with this
 * position, to the activity's itemClickListener.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.LoginGuard;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class LookUserPhotoClickListener implements View.OnClickListener {
    /**
     * Static join-point descriptor for onClick, built once in the static initializer and reused by
     * every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final LookUserPhotoActivity.PhotoAdapter adapter;
    final int position;

    static {
        initJoinPoints();
    }

    LookUserPhotoClickListener(LookUserPhotoActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("LookUserPhotoActivity.java", LookUserPhotoClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.LookUserPhotoActivity$PhotoAdapter$1", "android.view.View", "v", "", "void"), 320);
    }

    static final void dispatchClick(LookUserPhotoClickListener ad, View v, JoinPoint jpfp) {
        // When LoginGuard.checkLogin returns false, nothing is forwarded.
        if (LoginGuard.checkLogin(ad.adapter.getActivity())) {
            ad.adapter.getActivity().itemClickListener.onPhotosSelected(ad.adapter.photos, ad.position);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which then calls dispatchClick
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] objArr = new Object[]{this, v, clickJoinPoint};
        handler.handleClick(new LookUserPhotoClickAdvice(objArr).linkClosureAndJoinPoint(69648));
    }
}
