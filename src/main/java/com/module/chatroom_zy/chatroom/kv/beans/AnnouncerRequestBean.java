/*
 * Declares an empty bean class with no fields or methods.
 */
package com.module.chatroom_zy.chatroom.kv.beans;

public class AnnouncerRequestBean {
}
