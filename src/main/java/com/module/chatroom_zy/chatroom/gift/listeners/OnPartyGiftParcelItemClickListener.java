/*
 * Single-method callback that hands a clicked gift or parcel item of type T to its receiver.
 */
package com.module.chatroom_zy.chatroom.gift.listeners;

public interface OnPartyGiftParcelItemClickListener<T> {

  void onClickItem(T item);
}
