/*
 * Handles the camera button of ChoosePicWindow. onClick wraps the click in a join point and a
 * ChoosePicWindowFirstTask closure for ClickAspect's around advice. That closure calls
 * handleFirstOption, which closes the shared popup and calls onStop on the listener
 * ChoosePicWindow supplied.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.ClickAspect;
import com.torletor.tc2.callbacks.LifecycleListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ChoosePicWindowFirstOptionListener implements View.OnClickListener {

    final LifecycleListener listener;

    ChoosePicWindowFirstOptionListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click runs through ClickAspect, which invokes handleFirstOption via the closure
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ChoosePicWindowFirstTask(state).linkClosureAndJoinPoint(69648));
    }
    
    /**
     * Reads the static ChoosePicWindow.mPopupWindow, so that popup must still be tracked when the
     * click arrives. Dismissing it also triggers the dismiss listener set in ChoosePicWindow.
     */
    static final void handleFirstOption(ChoosePicWindowFirstOptionListener option, View v, JoinPoint joinPoint) {
        if (ChoosePicWindow.mPopupWindow.isShowing()) {
            ChoosePicWindow.mPopupWindow.dismiss();
        }
        option.listener.onStop();
    }
    
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart joinPoints;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("ChoosePicWindow.java", ChoosePicWindowFirstOptionListener.class);
        joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ChoosePicWindow$2", "android.view.View", "v", "", "void"), 54);
    }
}
