/*
 * Supplies the chat room's large gift animation views on demand: web-based and SVGA effects each
 * live in a ViewStub of the activity's decor view, which is inflated the first time addWebView or
 * addSvgaView is called and then reused. Each add method can load a PartyGiftEffect into its view
 * and returns the view so the caller can drive it further.
 */
package com.module.chatroom_zy.chatroom.gift;

import android.view.View;
import android.view.ViewStub;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.gift.effects.AnimEffectPak;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.svga.ISvgaAnimEffectAction;
import com.module.chatroom_zy.chatroom.gift.effects.svga.LiveSvgaLayout;
import com.module.chatroom_zy.chatroom.gift.effects.web.LiveAnimWebView;
import com.module.chatroom_zy.chatroom.gift.effects.web.webview.IWebAnimEffectAction;
import com.torletor.app.R;

public class PartyBigGiftComponent implements IWebAnimEffectAction, ISvgaAnimEffectAction {
    protected LiveSvgaLayout mLiveSvgaLayout;
    protected LiveAnimWebView mLiveAnimWebView;
    private View mRootView;
    private long mPartyId;
    ActivityChatRoom activityChatRoom;


    public PartyBigGiftComponent(ActivityChatRoom activityChatRoom) {
        // All later view lookups go through this decor view, so the ViewStubs and the inflated
        // animation views must be part of the activity's window layout.
        this.mRootView = activityChatRoom.getWindow().getDecorView();
    }

    public void onResume() {
    }

    public void onStop() {
    }

    @Override
    public LiveAnimWebView addWebView(PartyGiftEffect animEffectPak) {
        // The null check makes inflation happen once; after ViewStub.inflate the stub leaves the
        // view hierarchy, so looking it up again would return null.
        if (mLiveAnimWebView == null) {
            ((ViewStub) mRootView.findViewById(R.id.live_viewstub_web_anim)).inflate();
            mLiveAnimWebView = mRootView.findViewById(R.id.live_web_anim);
        }

        // A null effect skips loading, which lets a caller just obtain the view, inflating it if
        // needed.
        if (animEffectPak != null) {
            mLiveAnimWebView.loadAnim(animEffectPak);
        }

        return mLiveAnimWebView;
    }

    @Override
    public LiveSvgaLayout addSvgaView(PartyGiftEffect animEffectPak) {
        // Same one-time lazy inflation as addWebView, applied to the SVGA layout.
        if (mLiveSvgaLayout == null) {
            ((ViewStub) mRootView.findViewById(R.id.live_viewstub_svga_anim)).inflate();
            mLiveSvgaLayout = mRootView.findViewById(R.id.live_svga_anim);
        }

        if (animEffectPak != null) {
            mLiveSvgaLayout.loadAnim(animEffectPak);
        }

        return mLiveSvgaLayout;
    }

    public void destroy() {
    }

    public void reset() {
    }

    @Override
    public AnimEffectPak getLiveAnimEffectRes(String giftNo) {
        return null;
    }

    /**
     * Delegates to closeWebView with isAutoClose set to false.
     */
    public void closeWebViewByJs() {
        closeWebView(false);
    }

    @Override
    public boolean closeWebView(boolean isAutoClose) {
        return false;
    }

}
