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
 * Click on the live unlock panel. A VIP status of "0" shows the VIP dialog with "4" and fetches no
 * balance. Otherwise the balance is fetched and LiveUnlockCallback handles the result.
 */
class LiveUnlockClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final Message message;

    LiveUnlockClickListener(ChatAcceptViewHolder holder, Message message){
        this.holder = holder;
        this.message = message;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(LiveUnlockClickListener liveUnlockClickListener, View view, a joinPoint) {
        if(App.getLoginUser().getVipStatus("").equals("0")){
            new OpenVipDialog(liveUnlockClickListener.holder.context, "", "4", null).show();
            return;
        }
        CommonHelper.fetchBalance(new LiveUnlockCallback(liveUnlockClickListener));
    }

    private static a.a_2 pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        b factory = new b("ChatAcceptViewHolder.java", LiveUnlockClickListener.class);
        pointcut = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$15", "android.view.View", "view", "", "void"), 729);
    }

    @Override
    public void onClick(View view){
        a linkClosureAndJoinPoint = b.b(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        LiveUnlockClickTrampoline trampoline = new LiveUnlockClickTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
