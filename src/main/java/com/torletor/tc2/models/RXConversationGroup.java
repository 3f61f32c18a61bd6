/*
 * Sorts RongCloud Conversation objects into four separate lists, each read and replaced through
 * its own getter and setter. Every list starts as an empty ArrayList, so a getter returns a usable
 * list until a setter stores something else.
 */
package com.torletor.tc2.models;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RXConversationGroup implements Serializable {
    /**
     * Getters hand back these live lists, not copies, so a caller that adds to a returned list
     * changes this object directly.
     */
    private List<Conversation> mVideoAudioCallList = new ArrayList<>();
    private List<Conversation> mMediaList = new ArrayList<>();
    private List<Conversation> mNomalConversationList = new ArrayList<>();
    private List<Conversation> mSystemConversationList = new ArrayList<>();

    public List<Conversation> getmMediaList() {
        return mMediaList;
    }

    public List<Conversation> getmNomalConversationList() {
        return mNomalConversationList;
    }

    public List<Conversation> getmSystemConversationList() {
        return mSystemConversationList;
    }

    public List<Conversation> getmVideoAudioCallList() {
        return mVideoAudioCallList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * here; passing null makes the matching getter return null.
     */
    public void setmMediaList(List<Conversation> mMediaList) {
        this.mMediaList = mMediaList;
    }

    public void setmNomalConversationList(List<Conversation> mNomalConversationList) {
        this.mNomalConversationList = mNomalConversationList;
    }

    public void setmSystemConversationList(List<Conversation> mSystemConversationList) {
        this.mSystemConversationList = mSystemConversationList;
    }

    public void setmVideoAudioCallList(List<Conversation> mVideoAudioCallList) {
        this.mVideoAudioCallList = mVideoAudioCallList;
    }
}
