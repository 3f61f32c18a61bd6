/*
 * Opens SpaceActivity for one recommended photo in the online fragment, and routes each click
 * through ClickAspect in the same way as the featured entry. The listener keeps the fragment and
 * an index into its photos list. openSpace looks the entry up at click time, so the index must
 * still be valid then.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.ClickAspect;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ActivityNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SpaceClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final OnlineFragmentTest fragment;
    /**
     * Index into fragment.photos, fixed when the row is built.
     */
    final int position;

    static {
        initAspect();
    }

    SpaceClickListener(OnlineFragmentTest fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    // Click handling is routed through ClickAspect, which runs openSpace via the closure.
    @Override
    public void onClick(View view) {
        ClickAspect.aspectOf().aroundClick(
                new OnlineGEntryClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)})
                        .linkClosureAndJoinPoint(69648)
        );
    }

    /**
     * The second extra is "0" when the logged-in user's sex is "1" and "1" otherwise. It does not
     * depend on the photo's owner.
     */
    final static void openSpace(SpaceClickListener obj, View view, JoinPoint joinPoint) {
        ActivityNavigator.startActivityWithExtras(
                obj.fragment.mActivity,
                SpaceActivity.class,
                obj.fragment.photos.get(obj.position).getuId(),
                "1".equals(App.getLoginUser().getSex()) ? "0" : "1");
    }

    private static void initAspect() {
        Factory jp = new Factory("OnlineFragmentTest.java", SpaceClickListener.class);
        // Describes a method-execution join point for a public onClick that takes a View named
        // view and returns void.
        onClickStaticPart = jp.makeSJP(
                "method-execution",
                jp.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.OnlineFragmentTest$9", "android.view.View", "view", "", "void"),
                400);

    }

}
