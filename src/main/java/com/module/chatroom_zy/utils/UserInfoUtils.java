/*
 * Builds the app's user shapes from the logged-in user or from a comment user, and wraps a user
 * into a PartySeat. Each call creates new objects, and the login-based methods read
 * App.getLoginUser() afresh each time.
 */
package com.module.chatroom_zy.utils;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.beans.CommentUser;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;

import io.rong.imlib.model.UserInfo;

/**
 * 登录用户、评论用户与房间座位之间的转换
 */
public class UserInfoUtils {

    /**
     * 发消息用的登录用户信息，extra 带上性别和年龄
     */
    public static UserInfo getUserInfoForLoginUser() {
        LoginUser loginUser = App.getLoginUser();
        // A null photo gives a null portrait Uri rather than parsing null.
        UserInfo userInfo = new UserInfo(loginUser.getuId(), loginUser.getNickName(),
                loginUser.getPhoto() == null ? null : Uri.parse(loginUser.getPhoto()));
        // Only gender and age go into extra. JsonUtils.getCommentUser reads gender and role, so
        // role comes back as 0 there.
        JSONObject extra = new JSONObject();
        extra.put("gender", loginUser.getSex());
        extra.put("age", loginUser.getAge());
        userInfo.setExtra(extra.toJSONString());
        return userInfo;
    }

    public static User getUserForLoginUser() {
        LoginUser loginUser = App.getLoginUser();
        User user = new User();
        // Long.parseLong throws for a non-numeric uid, while sex and age fall back to 0 through
        // toInt.
        user.setUserId(Long.parseLong(loginUser.getuId()));
        user.setNickname(loginUser.getNickName());
        user.setPortrait(loginUser.getPhoto());
        user.setGender(toInt(loginUser.getSex()));
        user.setAge(toInt(loginUser.getAge()));
        return user;
    }

    /**
     * Age is not copied, so it keeps User's default.
     */
    public static User commentUser2User(CommentUser commentUser) {
        User user = new User();
        user.setUserId(commentUser.id);
        user.setNickname(commentUser.name);
        user.setPortrait(commentUser.portrait);
        user.setGender(commentUser.gender);
        return user;
    }

    public static PartySeat getPartySeatForLoginUser(int seat) {
        return getPartySeatForUser(getUserForLoginUser(), seat);
    }

    public static PartySeat getPartySeatForUser(User user, int seat) {
        // State is left at PartySeat's default here, unlike getPartySeatEmptyUser, which sets it
        // to 1.
        PartySeat partySeat = new PartySeat();
        partySeat.setSeat(seat);
        partySeat.setUserId(user.getUserId());
        partySeat.setSeatUser(user);
        return partySeat;
    }

    /**
     * 空座位：无人，状态 1（未上锁）
     */
    public static PartySeat getPartySeatEmptyUser(int seat) {
        PartySeat partySeat = new PartySeat();
        partySeat.setSeat(seat);
        partySeat.setState(1);
        return partySeat;
    }

    private static int toInt(String value) {
        try {
            // Also covers null, since Integer.parseInt(null) throws NumberFormatException: "25"
            // gives 25, while null or "abc" gives 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
