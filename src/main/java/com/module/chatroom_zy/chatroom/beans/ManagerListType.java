/*
 * Names the managed user lists: mic waiting, muted and managers.
 */
package com.module.chatroom_zy.chatroom.beans;

public enum ManagerListType {
    /**
     * 麦位等待列表
     */
    MIC_WAITING_LIST,
    /**
     * 禁言列表
     */
    MUTE_LIST,
    /**
     * 管理员列表
     */
    MANAGER_LIST
}
