/*
 * Binds an ordinary text comment. Every optional view is hidden, then the sender's avatar, role
 * badge, name, gender tag and message text are shown, and a status icon reflects sendStatus. While
 * sending, an endlessly rotating animator spins the icon; it is kept in a field so the next bind
 * of this row can stop it before applying the new status. Taps on the avatar and status icon, and
 * long presses on the message and avatar, are registered with the base item.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.squeak.live.party.views.EnableAlphaIconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.tc2.utils.GlideImageHelper;

public class PartyCommentsNormalItem extends BaseItemModel<PartyCommentBean> {

    /**
     * Rotation animator for the sending icon; it stays non-null after being stopped, so
     * stopSendStatusAnim can run on an already ended animator.
     */
    private ObjectAnimator mSendStatusAnim;

    public PartyCommentsNormalItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_item;
    }

    @Override
    public void setData(PartyCommentBean item) {
        // All optional views start hidden because rows are reused between messages.
        setGone(R.id.tv_party_comments_role, false);
        setGone(R.id.tv_party_comments_label, false);
        setGone(R.id.tv_comments_send_status, false);
        setGone(R.id.tv_party_comments_message, false);
        setGone(R.id.tv_party_comments_time, false);
        setGone(R.id.tv_party_comments_name, false);
        setGone(R.id.ll_party_comments_role_tag, false);

        if (item != null) {
            CommentUser user = item.commentUser;
            if (user != null) {
                addOnClickListener(R.id.fl_party_comments_header);
                // The status icon is registered as clickable on every bind, including rows where
                // it stays hidden.
                addOnClickListener(R.id.tv_comments_send_status);
                addOnLongClickListener(R.id.tv_party_comments_message);
                addOnLongClickListener(R.id.fl_party_comments_header);

                ImageView img = (ImageView) getView(R.id.iv_party_comments_header);
                //头像
                if (!TextUtils.isEmpty(user.portrait)) {
                    // Loaded through the row's own context, appending the relative portrait path
                    // to the image base URL.
                    Glide.with(getContext()).load(GlideImageHelper.getBaseUrl() + user.portrait).dontAnimate()
                            .transform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else {
                    // Clearing cancels any pending load for a previous user before the default
                    // header is set.
                    Glide.with(getContext()).clear(img);
                    img.setImageResource(R.mipmap.image_header);
                }

                // Badge mapping: 2 uses the party_super_admin string, 3 uses party_admin and 4
                // uses party_root_admin, each with its own color and background; other roles keep
                // the badge hidden.
                if (user.getRole() == 2) {
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, getContext().getString(R.string.party_super_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_ffb65c));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_super_admin_item_background);
                } else if (user.getRole() == 3) {
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, ResUtil.getString(R.string.party_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_aad6ff));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_admin_item_background);
                }   else if (user.getRole() == 4) {
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, ResUtil.getString(R.string.party_root_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_7d7d7d));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_root_admin_item_background);
                }

                if (!TextUtils.isEmpty(user.name)) {
                    setText(R.id.tv_party_comments_name, user.name);
                    setGone(R.id.tv_party_comments_time, true);
                    setGone(R.id.tv_party_comments_name, true);
                }

                EnableAlphaIconFontTextView tvGender = getView(R.id.ic_party_comments_gender);
                if (user.isMan()) {
                    tvGender.setText(ResUtil.getString(R.string.party_icon_male));
                    setBackgroundRes(R.id.ll_party_comments_role_tag, R.drawable.party_bg_male);
                } else {
                    tvGender.setText(getContext().getString(R.string.party_icon_female));
                    setBackgroundRes(R.id.ll_party_comments_role_tag, R.drawable.party_bg_female);
                }
                setGone(R.id.ll_party_comments_role_tag, true);

                // Empty content keeps the message view hidden.
                if (!TextUtils.isEmpty(item.content)) {
                    setText(R.id.tv_party_comments_message, item.content);
                    setGone(R.id.tv_party_comments_message, true);
                }

                IconFontTextView tvSendStatus = getView(R.id.tv_comments_send_status);
                // Any running spin is stopped before the new status is applied, so a recycled row
                // never keeps spinning for a message that was already sent or failed.
                stopSendStatusAnim(tvSendStatus);
                switch (item.sendStatus) {
                    case PartyCommentBean.SEND_STATUS_SENDING:
                        setGone(R.id.tv_comments_send_status, true);
                        tvSendStatus.setText(getContext().getString(R.string.party_icon_sending));

                        // One full turn from 0 to 360 degrees every 1000 ms, repeated without end
                        // until stopped.
                        mSendStatusAnim = ObjectAnimator.ofFloat(tvSendStatus, "rotation", 0f, 360f);
                        mSendStatusAnim.setDuration(1000);
                        mSendStatusAnim.setRepeatCount(ValueAnimator.INFINITE);
                        // setAutoCancel makes a later ObjectAnimator started on the same target
                        // and property cancel this one.
                        mSendStatusAnim.setAutoCancel(true);
                        mSendStatusAnim.start();
                        break;

                    // Status 2 and unknown values, including the default 0, hide the icon.
                    case PartyCommentBean.SEND_STATUS_SUCCESS:
                        setGone(R.id.tv_comments_send_status, false);
                        break;

                    // Failure shows a static icon; a tap on it goes to the registered status-icon
                    // callback.
                    case PartyCommentBean.SEND_STATUS_FAIL:
                        setGone(R.id.tv_comments_send_status, true);
                        tvSendStatus.setText(getContext().getString(R.string.party_icon_send_fail));
                        break;
                    default:
                        setGone(R.id.tv_comments_send_status, false);
                        break;
                }

            }
        }

    }

    /**
     * Does nothing until the first sending animation has been created.
     */
    private void stopSendStatusAnim(IconFontTextView statusView) {
        if (mSendStatusAnim != null) {
            // clearAnimation affects only view animations; the ObjectAnimator itself is halted by
            // end, which jumps to its final value before cancel is called.
            statusView.clearAnimation();
            mSendStatusAnim.removeAllListeners();
            mSendStatusAnim.end();
            mSendStatusAnim.cancel();
        }
    }
}
