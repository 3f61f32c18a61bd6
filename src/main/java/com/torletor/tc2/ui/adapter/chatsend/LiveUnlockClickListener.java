/*
 * Handles a tap on a live call message's unlock panel. A user whose VIP status is "0" gets
 * OpenVipDialog and nothing else. Any other user triggers a balance fetch whose result goes to
 * LiveUnlockCallback, which keeps this listener to reach the holder and message. The click itself
 * arrives through AspectClickGapHandler, as with the other listeners here.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.OpenVipDialog;

import org.aspectj.runtime.reflect.Factory;

import io.rong.imlib.model.Message;

import org.aspectj.lang.JoinPoint;

class LiveUnlockClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final Message message;

    LiveUnlockClickListener(ChatAcceptViewHolder holder, Message message){
        this.holder = holder;
        this.message = message;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(LiveUnlockClickListener liveUnlockClickListener, View view, JoinPoint joinPoint) {
        // Only the exact value "0" stops here; OpenVipDialog is opened with "4".
        if(App.getLoginUser().getVipStatus("").equals("0")){
            new OpenVipDialog(liveUnlockClickListener.holder.context, "", "4", null).show();
            return;
        }
        // No further work happens in this method. The unlock continues in
        // LiveUnlockCallback.onSuccess, which parses the balance string.
        CommonHelper.fetchBalance(new LiveUnlockCallback(liveUnlockClickListener));
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", LiveUnlockClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$15", "android.view.View", "view", "", "void"), 729);
    }

    @Override
    public void onClick(View view){
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        LiveUnlockListenerTrampoline trampoline = new LiveUnlockListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
