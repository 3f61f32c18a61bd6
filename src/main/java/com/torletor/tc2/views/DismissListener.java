/*
 * Closes the coins charge dialog when its cancel button is tapped. The click goes to the click
 * aspect's handler as a CoinsChargeCancelTask holding this listener, the view and a join point,
 * and onClickBody performs the dismiss.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class DismissListener implements View.OnClickListener {

    /**
     * Join-point descriptor built once in the static initializer and shared by every click on any
     * instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;


    final CoinsChargeDialog dialog;
    DismissListener(CoinsChargeDialog dialog){
        this.dialog = dialog;
    }


    private static void ajc$preClinit() {
        Factory factory = new Factory("CoinsChargeDialog.java", DismissListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.CoinsChargeDialog$3", "android.view.View", "v", "", "void"), 163);
    }

    // Actual click work, invoked through the click aspect
    static final void onClickBody(final DismissListener ajc_this, View v, JoinPoint joinPoint) {

        ajc_this.dialog.dismiss();
    }




    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        AspectClickGapHandler aspectOf = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, v, linkClosureAndJoinPoint};
        // The dismiss runs only if and when the handler runs the task.
        aspectOf.handleClick(new CoinsChargeCancelTask(objArr).linkClosureAndJoinPoint(69648));

    }

}
