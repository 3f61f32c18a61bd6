/*
 * Declares the three calls a web gift effect player makes on its host. There are no default
 * methods, so an implementer must supply all three.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import com.module.chatroom_zy.chatroom.gift.effects.AnimEffectPak;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.web.LiveAnimWebView;

/**
 * 网页礼物特效的宿主：提供播放用的 WebView 和特效资源，并在播放结束时关闭 WebView
 */
public interface IWebAnimEffectAction {

    LiveAnimWebView addWebView(PartyGiftEffect effect);

    AnimEffectPak getLiveAnimEffectRes(String giftNo);

    boolean closeWebView(boolean isAutoClose);
}
