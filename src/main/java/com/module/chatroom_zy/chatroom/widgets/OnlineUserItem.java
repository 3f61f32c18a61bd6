/*
 * Binds one User into a row of the online-users list: portrait, nickname, gender badge, invite
 * button and wealth decoration. Taps on the portrait and on the invite button go through
 * OnlineUserItem$1 and $2, which report the bound user through the public callBack field. The role
 * and party owner id fixed at construction, together with the user's identity and seat, decide
 * whether the invite button is shown.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.effects.WealthyLevelManager;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.tc2.utils.GlideImageHelper;

public class OnlineUserItem extends BaseItemModel<User> {

    private int userFirstRole;
    private long partyOwnerId;
    public OnClickCallBack callBack;

    public OnlineUserItem(ViewGroup parent, int layoutRes, OnClickCallBack clickCallBack, int userFirstRole, long partyOwnerId) {
        super(parent, layoutRes);
        this.callBack = clickCallBack;
        this.userFirstRole = userFirstRole;
        this.partyOwnerId = partyOwnerId;
    }

    @Override
    public void setData(User user) {
        ImageView imageView_portrait = getView(R.id.chatroom_online_users_item_portrait);
        // A non-empty portrait path is appended to GlideImageHelper's base URL and loaded
        // circle-cropped with every disk cache strategy. A null or empty path falls back to the
        // default mipmap.
        if (!TextUtils.isEmpty(user.getPortrait())) {
            Glide.with(AppContext.context)
                    .load(GlideImageHelper.getBaseUrl()+user.getPortrait())
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView_portrait);

        } else {
            imageView_portrait.setImageResource(R.mipmap.boy_icon);
        }

        // A new listener is attached on every bind, so after a view is reused, the tap reports the
        // user bound last.
        imageView_portrait.setOnClickListener(new OnlineUserItem$1(this, user));

        setText(R.id.chatroom_online_users_item_nickname, user.getNickname());
        IconFontTextView iconFontTextView = getView(R.id.chatroom_online_users_item_gender);
        iconFontTextView.setVisibility(View.VISIBLE);
        // Only gender 1 gets the man icon and blue outline; every other value, including 0, gets
        // the woman icon and red outline.
        iconFontTextView.setText(ResUtil.getString(user.getGender() == 1 ? R.string.iconfont_man : R.string.iconfont_woman));

        setBackgroundRes(R.id.chatroom_online_users_item_gender_bg,
                user.getGender() == 1 ? R.drawable.squeak_stroke_round_corner_blue 
                        : R.drawable.squeak_stroke_round_corner_red);

        TextView textViewInvite = getView(R.id.tv_invite);

        // Only roles 3 and 4 may invite, and only users with identity 0 who are not the party owner
        if (userFirstRole == 4 || userFirstRole == 3) {
            if(user.getIdentity() == 0){
                if(user.getUserId() == partyOwnerId){
                    textViewInvite.setVisibility(View.GONE);
                }else {
                    textViewInvite.setVisibility(View.VISIBLE);
                }
            }else {
                textViewInvite.setVisibility(View.GONE);
            }
        } else {
            textViewInvite.setVisibility(View.GONE);
        }

        // This check runs after the role checks and can only hide the button: a listed user who
        // already holds a party seat never shows invite, even when role 3 or 4 would show it.
        if(LiveCommonDialog.getActivityChatRoom().kvChatRoomSeatManage.getPartySeat(user.getUserId()) != null){
            textViewInvite.setVisibility(View.GONE);
        }

        textViewInvite.setOnClickListener(new OnlineUserItem$2(this, user));

        ViewGroup avatarSvgContainer = getView(R.id.chatroom_role_wealth_user_enter_avatar_container);

        // The wealth decoration is redrawn into the avatar container by user id on every bind.
        WealthyLevelManager.INSTANCE.renderWealthUI(avatarSvgContainer, user.getUserId());
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.chatroom_online_users_item;
    }

    public interface OnClickCallBack {
        void onClickPortrait(User userId);

        void onClickInvite(User userId);
    }
}
