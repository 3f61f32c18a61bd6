package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.OptionPickerUtils;

import i.a.a.b.b;

import org.aspectj.lang.a;

/**
 * Click handler for the location view, routed through AspectClickGapHandler. The prompt dialog's
 * confirm button also reaches it through performClick.
 */
class LocationClickListener
        implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    LocationClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        b joinPointFactory = new b("VIPPayActivity.java", LocationClickListener.class);
        ajc$tjp_0 = joinPointFactory.e("method-execution", joinPointFactory.d("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$2", "android.view.View", "v", "", "void"), 211);
    }

    final static void onClickBody(LocationClickListener paramLocationClickListener, View view, a parama) {
        // With no picker open, the countries are fetched again and the picker opens once they
        // arrive. An open picker is just shown again.
        if (!OptionPickerUtils.isPickerShowing()) {
            paramLocationClickListener.activity.loadCountries(1);
            return;
        }
        OptionPickerUtils.showPicker();
    }

    @Override
    public void onClick(View paramView) {
        a parama = b.b(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VIPPayDClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
