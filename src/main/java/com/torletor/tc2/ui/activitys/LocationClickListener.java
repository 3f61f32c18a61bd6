/*
 * Handles taps on the location text of VIPCodaPayActivity. onClick wraps this listener, the view
 * and an AspectJ join point and passes them to AspectClickGapHandler through
 * VIPCodaPayActivityBClickAdvice. doClick holds the behaviour. It either reloads the country list
 * with needShow true, which rebuilds the picker and then shows it, or it shows the picker that
 * OptionPickerUtils already holds.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.OptionPickerUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class LocationClickListener implements View.OnClickListener {
    final VIPCodaPayActivity activity;

    LocationClickListener(VIPCodaPayActivity activity) {
        this.activity = activity;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static final void initPointcut() {
        Factory factory = new Factory("VIPCodaPayActivity.java", LocationClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPCodaPayActivity$2", "android.view.View", "v", "", "void"), 105);
    }

    static {
        initPointcut();
    }

    static final void doClick(LocationClickListener guard$_this, View v, JoinPoint thisJoinPoint) {
        // When the picker is not showing, countries are fetched again starting at attempt 1. The
        // request carries the current pay method's id.
        if (!OptionPickerUtils.isPickerShowing()) {
            guard$_this.activity.loadCountries(1,true);
        } else {
            // Nothing is shown over an activity that is finishing or already destroyed.
            if (guard$_this.activity.isFinishing() || guard$_this.activity.isDestroyed()) {
                return;
            }
            OptionPickerUtils.showPicker();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

        AspectClickGapHandler aspectClickHandler = AspectClickGapHandler.getInstance();
        Object[] arraySelf = {this, v, joinPoint};
        aspectClickHandler.handleClick(new VIPCodaPayActivityBClickAdvice(arraySelf).linkClosureAndJoinPoint(69648));
    }
}
