package com.module.chatroom_zy.chatroom.gift.beans;

/**
 * Wraps the selected item as is. data is public, may be reassigned and is not checked for null.
 */
public class PartyGiftParcelSelectedEvent<T> {

    public T data;
    public PartyGiftParcelSelectedEvent(T data) {
        this.data = data;
    }
}
