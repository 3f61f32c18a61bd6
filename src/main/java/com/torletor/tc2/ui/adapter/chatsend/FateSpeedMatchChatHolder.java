/*
 * List row that inflates hold_fate_speed_match_chat and registers itself as the row's click
 * listener. A click builds an AspectJ join point from the static part prepared at class load. It
 * wraps holder, view and join point in FateSpeedHolderClickTrampoline and hands the linked closure
 * to AspectClickGapHandler. When that handler proceeds, proclamationClickAdvice checks the view id
 * and may show a confirm dialog that leads to ActivityFateSpeedMatch.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseViewHolder2;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch.ActivityFateSpeedMatch;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class FateSpeedMatchChatHolder extends BaseViewHolder2<IndexBean> implements View.OnClickListener {
    /**
     * Static join-point part for onClick, filled once by ajc$preClinit from the static
     * initializer. onClick reads it, so it is in place before any click can happen.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public FateSpeedMatchChatHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.hold_fate_speed_match_chat);
        itemView.setOnClickListener(this);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FateSpeedMatchChatListItemViewHolder.java", FateSpeedMatchChatHolder.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.FateSpeedMatchChatListItemViewHolder", "android.view.View", "view", "", "void"), 30);
    }

    static final void proclamationClickAdvice(FateSpeedMatchChatHolder fateSpeedMatchChatHolder, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.text_proclamation) {
            // The dialog gets the holder's context, the proclamation text from WebUrlModel and a
            // title. The trailing lambda starts ActivityFateSpeedMatch when the dialog manager
            // invokes it.
            AppServicesHolder.appServices.dialogManager.showConfirmDialogOnce(fateSpeedMatchChatHolder.mContext, WebUrlModel.proclamation, "缘分速配",
                    () -> fateSpeedMatchChatHolder.openFateSpeedMatch());
        }
    }

    private void openFateSpeedMatch() {
        this.mContext.startActivity(new Intent(this.mContext, ActivityFateSpeedMatch.class));
    }

    // The click is handed to the click aspect, which runs proclamationClickAdvice.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new FateSpeedHolderClickTrampoline(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
