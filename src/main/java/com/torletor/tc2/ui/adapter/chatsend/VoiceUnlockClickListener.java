package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.OpenVipDialog;

import i.a.a.b.b;

import io.rong.imlib.model.Message;

import org.aspectj.lang.a;

/**
 * Click on the voice unlock panel. A VIP status of "0" shows the VIP dialog and fetches no
 * balance. Otherwise the balance is fetched and VoiceUnlockCallback decides the outcome.
 */
class VoiceUnlockClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final Message message;

    VoiceUnlockClickListener(ChatAcceptViewHolder holder, Message message){
        this.holder = holder;
        this.message = message;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(VoiceUnlockClickListener voiceUnlockClickListener, View view, a joinPoint) {
        if(App.getLoginUser().getVipStatus("").equals("0")){
            // The voice path passes "5" here; the live path passes "4".
            new OpenVipDialog(voiceUnlockClickListener.holder.context, "", "5", null).show();
            return;
        }
        CommonHelper.fetchBalance(new VoiceUnlockCallback(voiceUnlockClickListener));
    }

    private static a.a_2 pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        b factory = new b("ChatAcceptViewHolder.java", VoiceUnlockClickListener.class);
        pointcut = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$12", "android.view.View", "view", "", "void"), 608);
    }

    @Override
    public void onClick(View view){
        a linkClosureAndJoinPoint = b.b(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        VoiceUnlockClickTrampoline trampoline = new VoiceUnlockClickTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
