/*
 * Binds one User to a manager-list row: avatar, nickname, 1-based rank, gender icon and
 * background, and age. It also registers child click targets. The adapter passed in is used only
 * for its header count, which is subtracted from the row's position to get the rank.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.tc2.utils.GlideImageHelper;

public class PartyOperateManagerItem extends BaseItemModel<User> {
    BaseQuickAdapter baseQuickAdapter;

    public PartyOperateManagerItem(ViewGroup parent, int viewType, BaseQuickAdapter baseQuickAdapter) {
        super(parent, viewType);
        this.baseQuickAdapter = baseQuickAdapter;
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.lz_item_party_operation_manager_list;
    }

    @Override
    public void setData(User data) {
        ImageView ivAvatar = getView(R.id.iv_chat_room_waiting_user_open_card_avatar);

        // An empty or null portrait falls back to the default drawable. Otherwise the helper's
        // base URL and the portrait path are joined and loaded circle-cropped, with all disk
        // caching.
        if (!TextUtils.isEmpty(data.getPortrait())) {
            Glide.with(getContext())
                    .load(GlideImageHelper.getBaseUrl() + data.getPortrait())
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.ic_default_no_avatar);
        }

        setText(R.id.tv_chat_room_waiting_user_open_card_nickname, data.getNickname());
        // Rank is layout position minus header count, plus one. With one header, position 3 shows
        // 3. A position inside the headers shows 1.
        setText(R.id.tv_waiting_user_open_card_number, String.valueOf((getViewHolder().getLayoutPosition() >= baseQuickAdapter.getHeaderLayoutCount() ? getViewHolder().getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount() : 0) + 1));

        IconFontTextView tvGender = (IconFontTextView) getView(R.id.itfv_chat_room_waiting_user_open_card_gender);
        // Only gender 1 gets lz_icon_male with lz_user_card_shape_gender_female_bg. Every other
        // value gets lz_icon_fe_male with the male_bg shape.
        if (data.getGender() == 1) {
            tvGender.setText(ResUtil.getString(R.string.lz_icon_male));
            setBackgroundRes(R.id.rl_chat_room_waiting_user_open_card_gender_bg, R.drawable.lz_user_card_shape_gender_female_bg);
        } else {
            tvGender.setText(getContext().getString(R.string.lz_icon_fe_male));
            setBackgroundRes(R.id.rl_chat_room_waiting_user_open_card_gender_bg, R.drawable.lz_user_card_shape_gender_male_bg);
        }

        // Age is shown only for 18 and above. Otherwise the view is hidden, so a recycled row
        // does not keep an earlier binding's age.
        if (data.getAge() >= 18) {
            setGone(R.id.tv_chat_room_waiting_user_open_card_age, true);
            setText(R.id.tv_chat_room_waiting_user_open_card_age, "" + data.getAge());
        } else {
            setGone(R.id.tv_chat_room_waiting_user_open_card_age, false);
        }


        // Registered on each bind so that taps on these views reach the adapter's item-child click
        // listener, which the fragment sets to its delegate.
        addOnClickListener(R.id.iv_chat_room_waiting_user_open_card_avatar);
        addOnClickListener(R.id.iv_chat_room_waiting_user_open_card_close);
        addOnClickListener(R.id.tv_chat_room_waiting_user_open_ard_move_up);
    }
}
