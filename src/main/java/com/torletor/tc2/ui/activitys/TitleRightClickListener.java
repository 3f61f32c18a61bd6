/*
 * Handles a tap on the right image of the VIPPayActivity title bar by opening the system
 * conversation through SystemMsgUtils. onClick makes an AspectJ join point for the click and
 * passes it, with this listener and the view, through VIPPayCClickAdvice to the
 * AspectClickGapHandler singleton. The static onClickBody holds the action.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.SystemMsgUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class TitleRightClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    TitleRightClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    /**
     * Runs once from the static block. The Factory gets the name VIPPayActivity.java and this
     * class, and the static part records a method-execution of onClick(View v) that returns void.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", TitleRightClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$1", "android.view.View", "v", "", "void"), 200);
    }

    final static void onClickBody(TitleRightClickListener paramTitleRightClickListener, View view, JoinPoint parama) {
        SystemMsgUtils.openSystemConversation(paramTitleRightClickListener.activity);
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint parama = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VIPPayCClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
