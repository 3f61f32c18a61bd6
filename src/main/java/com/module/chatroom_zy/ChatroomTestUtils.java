/*
 * Runs the given callback only while the static isTest flag is false; both methods do the same
 * thing, ignore the activity argument and skip a null callback.
 */
package com.module.chatroom_zy;

import com.torletor.tc2.base.BaseActivity;

public class ChatroomTestUtils {
    public static boolean isTest = false;

    public static void emptyIdProcess(BaseActivity activity, Runnable callback) {
        if (!isTest) {
            if (callback != null)callback.run();
        }
    }

    public static void modifyIdProcess(BaseActivity activity, Runnable callback) {
        if (!isTest) {
            if (callback != null)callback.run();
        }
    }
}
