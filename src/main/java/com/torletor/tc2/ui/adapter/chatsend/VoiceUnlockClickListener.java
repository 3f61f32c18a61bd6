/*
 * Handles a tap on a voice call message's unlock panel. A user whose VIP status is "0" sees
 * OpenVipDialog and the tap ends there. Anyone else triggers a balance fetch whose result goes to
 * VoiceUnlockCallback, which keeps this listener to reach the holder and message. The click
 * arrives through AspectClickGapHandler like the other listeners here.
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

class VoiceUnlockClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final Message message;

    VoiceUnlockClickListener(ChatAcceptViewHolder holder, Message message){
        this.holder = holder;
        this.message = message;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(VoiceUnlockClickListener voiceUnlockClickListener, View view, JoinPoint joinPoint) {
        // Only the exact value "0" stops here. OpenVipDialog gets "5" here, while the live unlock
        // passes "4".
        if(App.getLoginUser().getVipStatus("").equals("0")){
            new OpenVipDialog(voiceUnlockClickListener.holder.context, "", "5", null).show();
            return;
        }
        // Nothing else happens in this method; the unlock continues in
        // VoiceUnlockCallback.onSuccess.
        CommonHelper.fetchBalance(new VoiceUnlockCallback(voiceUnlockClickListener));
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", VoiceUnlockClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$12", "android.view.View", "view", "", "void"), 608);
    }

    @Override
    public void onClick(View view){
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        VoiceUnlockListenerTrampoline trampoline = new VoiceUnlockListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
