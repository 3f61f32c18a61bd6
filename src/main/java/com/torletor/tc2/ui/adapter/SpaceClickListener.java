/*
 * Opens SpaceActivity for a moment's author when a row's thumbnail is tapped. The author id and
 * sex go in as string extras. A tap on an author whose id is the literal "10000" does nothing.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.aspectj.lang.JoinPoint;

class SpaceClickListener implements View.OnClickListener {

     final MomentAdapter adapter;
    final Moment moment;

    SpaceClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }
    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentDeleteClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(SpaceClickListener spaceClickListener, View view, JoinPoint joinPoint) {
        // Calling equals on the literal means a null author id does not throw; it counts as
        // different, so the activity still opens with a null extra.
        if (!"10000".equals(spaceClickListener.moment.getuId())) {
            Intent intent = new Intent(spaceClickListener.adapter.activity, SpaceActivity.class);
            intent.putExtra("extra", spaceClickListener.moment.getuId());
            // Sex is an int on the moment; prefixing an empty string sends it as text, so 0
            // travels as "0".
            intent.putExtra("extra1", "" + spaceClickListener.moment.getSex());
            spaceClickListener.adapter.activity.startActivity(intent);
        }
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", SpaceClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$7", "android.view.View", "view", "", "void"), 327);
    }
}
