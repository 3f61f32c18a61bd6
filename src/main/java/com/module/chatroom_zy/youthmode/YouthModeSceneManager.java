/*
 * Singleton, created on first access through a holder class, whose isOpenYouthMode check returns
 * false on every call.
 */
package com.module.chatroom_zy.youthmode;

public class YouthModeSceneManager {
    public static YouthModeSceneManager getInstance() {
        return YouthModeSceneManager.SingletonHolder.instance;
    }

    public boolean isOpenYouthMode(){
        // 是否打开了青少年模式
        return false;
    }

    private static class SingletonHolder {
        public static YouthModeSceneManager instance = new YouthModeSceneManager();
    }

}
