/*
 * Opens FeaturedActivity from the online fragment's context, but only by way of ClickAspect.
 * onClick builds a runtime join point from the static part that the class initializer prepares
 * once. It passes that join point, the listener and the view to the aspect's around advice.
 * openFeatured is the action that finally runs.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import com.torletor.tc2.aspect.ClickAspect;
import com.torletor.tc2.ui.activitys.FeaturedActivity;
import com.torletor.tc2.utils.ActivityStarter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeaturedClickListener implements View.OnClickListener {
    /**
     * Set once by initAspect in the static initializer, before any instance exists, so every
     * onClick has a static part for makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final OnlineFragmentTest fragment;

    static {
        initAspect();
    }

    FeaturedClickListener(OnlineFragmentTest fragment) {
        this.fragment = fragment;
    }

    // Click handling is routed through ClickAspect, which runs openFeatured via the closure.
    @Override
    public void onClick(View view) {
        ClickAspect.aspectOf().aroundClick(
                new OnlineEntryClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)})
                        .linkClosureAndJoinPoint(69648)
        );
    }

    /**
     * Uses only the listener's fragment; the view and join point are ignored, and the context is
     * read at click time.
     */
    static final void openFeatured(FeaturedClickListener listener, View view, JoinPoint joinPoint) {
        ActivityStarter.start(listener.fragment.getContext(), FeaturedActivity.class);
    }

    private static void initAspect() {
        Factory jp = new Factory("OnlineFragmentTest.java", FeaturedClickListener.class);
        // Describes a method-execution join point for a public onClick that takes a View named
        // view and returns void.
        onClickStaticPart = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.OnlineFragmentTest$10", "android.view.View", "view", "", "void"),
                422);

    }

}
