/*
 * Abstract base for chat-room data holders that keep a fastjson object tied to the owning
 * ActivityChatRoom, leaving subclasses to parse a JSON string in setData and to implement initData
 * and submitData.
 */
package com.module.chatroom_zy.chatroom.abstracts;

import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;

public abstract class AKvData {
    public com.alibaba.fastjson.JSONObject jsonData = new JSONObject();
    protected ActivityChatRoom activityChatRoom;
    public AKvData(ActivityChatRoom activityChatRoom){
        this.activityChatRoom = activityChatRoom;
    }

    /**
     * 判断是否存在数据
     */
    public boolean isExistData() {
        // jsonData starts as an empty object, so this is true unless the public field was later
        // set to null; an empty object still counts as present.
        if(jsonData != null){
            return true;
        }
        return false;
    }

    public abstract void setData(String jsonData);

    public abstract void initData();

    protected abstract void submitData();
}
