/*
 * Callback contract between the gift popup and its host: the popup asks the host to load gift
 * groups or parcel products, send a gift or parcel gift, use a parcel item, show a user, record a
 * position or close, and queries the current live type.
 */
package com.module.chatroom_zy.chatroom.gift.listeners;

import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.beans.PartyParcelProduct;

public interface OnGiftPopupHandleListener {

  void onRequestGiftGroup();

  void onRequestSendGift(PartyGiftProduct product);

  void onRequestParcelProducts();

  void onRequestUseParcel(PartyParcelProduct product);

  void onRequestSendParcelGift(PartyParcelProduct product);

  void onUserInfo(User user);

  void onDismiss();

  void savePosition(long x, long y);

  String getLiveType();
}
