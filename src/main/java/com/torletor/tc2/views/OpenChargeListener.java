/*
 * Opens CoinsChargeActivity from the coins charge dialog's confirm button and passes the dialog's
 * chargeType as the "type" extra. Each tap is wrapped in a CoinsChargeClickTask holding this
 * listener, the view and a join point, then handed to the click aspect's handler. onClickBody
 * performs the launch.
 */
package com.torletor.tc2.views;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class OpenChargeListener implements View.OnClickListener {

    /**
     * Static descriptor filled by ajc$preClinit when the class initializes, before any onClick can
     * build a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;


    final CoinsChargeDialog dialog;
    OpenChargeListener(CoinsChargeDialog dialog){
        this.dialog = dialog;
    }
    private static void ajc$preClinit() {
        Factory factory = new Factory("CoinsChargeDialog.java", OpenChargeListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.CoinsChargeDialog$2", "android.view.View", "v", "", "void"), 154);
    }

    // Actual click work, invoked through the click aspect
    static final void onClickBody(final OpenChargeListener ajc_this, View v, JoinPoint joinPoint) {

        Intent intent = new Intent(ajc_this.dialog.context, CoinsChargeActivity.class);
        // Reads chargeType at tap time, so it is -1 unless setChargeType was called on the dialog
        // first.
        intent.putExtra("type", ajc_this.dialog.chargeType);
        ajc_this.dialog.context.startActivity(intent);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        AspectClickGapHandler aspectOf = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, v, linkClosureAndJoinPoint};
        // The activity starts only if and when the handler runs the task.
        aspectOf.handleClick(new CoinsChargeClickTask(objArr).linkClosureAndJoinPoint(69648));

    }
}
