/*
 * Single-method contract that builds a LiveSvgaLayout from a PartyGiftEffect.
 */
package com.module.chatroom_zy.chatroom.gift.effects.svga;

import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;

/**
 * @description: 礼物执行接口
 */
public interface ISvgaAnimEffectAction {
    LiveSvgaLayout addSvgaView(PartyGiftEffect liveGiftReceiver);
}
