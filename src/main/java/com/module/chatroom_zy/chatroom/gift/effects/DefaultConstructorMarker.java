/*
 * Empty final class whose private constructor blocks creating instances from outside it.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
