/*
 * Binds a game comment to its row view. It hides every optional view, shows the sender's avatar,
 * role badge, name, gender tag and wealth display, then parses the game type and result from the
 * message's JSON content. If the message is flagged to animate, a Lottie animation for that game
 * plays first, and its end listener clears the flag and calls setResult; otherwise setResult runs
 * at once. gameType and gameResult are shared between setData and that listener, so they hold the
 * values of the latest bind.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.gift.effects.WealthyLevelManager;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.module.chatroom_zy.squeak.live.party.views.EnableAlphaIconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.tc2.utils.GlideImageHelper;

import org.json.JSONObject;

public class PartyCommentsGameItem extends BaseItemModel<PartyCommentBean> {

    /**
     * Hides the Lottie view and shows the result image, choosing one drawable per code: 101 to 106
     * map to die faces one to six, and 201, 202 and 203 map to rock, scissors and paper. A code
     * outside the range for its type, or an unknown type, leaves the image view with whatever
     * drawable it held before.
     */
    public void setResult(int type, int result) {
        setGone(R.id.tv_party_comments_result, true);
        setGone(R.id.lottie_party_comments_anim, false);
        if (type == PartyCommentBean.GAME_TYPE_THROWING) {
            switch (result) {
                case 101:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_one);
                    break;
                case 102:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_two);
                    break;
                case 103:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_three);
                    break;
                case 104:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_four);
                    break;
                case 105:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_five);
                    break;
                case 106:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_number_six);
                    break;
                default:
                    break;
            }
        } else if (type == PartyCommentBean.GAME_TYPE_ROCK) {
            switch (result) {
                case 201:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_rock_paper_scissors_rock);
                    break;
                case 202:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_rock_paper_scissors_scissor);
                    break;
                case 203:
                    setImageResource(R.id.tv_party_comments_result, R.drawable.image_rock_paper_scissors_paper);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parsed from the last bound item's content, with -1 meaning absent; the animation end
     * listener reads these fields rather than locals.
     */
    public int gameResult = -1;
    public int gameType = -1;

    public PartyCommentsGameItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_game;
    }

    @Override
    public void setData(final PartyCommentBean item) {
        // Start with all optional views hidden, because a recycled row may still show the previous
        // message's badge, name, animation or result.
        setGone(R.id.tv_party_comments_role, false);
        setGone(R.id.tv_party_comments_label, false);
        setGone(R.id.tv_party_comments_message, false);
        setGone(R.id.tv_party_comments_time, false);

        setGone(R.id.tv_party_comments_name, false);
        setGone(R.id.ll_party_comments_role_tag, false);
        setGone(R.id.lottie_party_comments_anim, false);
        setGone(R.id.tv_party_comments_result, false);

        // A null item, or one without a sender, leaves the row with every optional view hidden.
        if (item != null) {
            Ln.d("PartyCommentsGameItem setData content = %s , isPlayAnim = %s", item.content, item.isPlayGameAnim);
            CommentUser user = item.commentUser;
            if (user != null) {
                // Registers the avatar frame for click and long-click callbacks.
                addOnClickListener(R.id.fl_party_comments_header);
                addOnLongClickListener(R.id.fl_party_comments_header);

                ImageView img = (ImageView) getView(R.id.iv_party_comments_header);
                //头像
                if (!TextUtils.isEmpty(user.portrait)) {
                    // The portrait is a relative path appended to the image base URL, cropped to a
                    // circle and cached on disk in both its original and transformed forms.
                    Glide.with(AppContext.context).load(GlideImageHelper.getBaseUrl() + user.portrait).dontAnimate()
                            .transform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else {
                    // With no portrait, the Glide request is cleared first so that a pending load
                    // for the row's previous user cannot overwrite the default header image.
                    Glide.with(AppContext.context).clear(img);
                    img.setImageResource(R.mipmap.image_header);
                }

                // Roles 4, 2 and 3 each get their own label, text color and background; any other
                // role leaves the badge hidden.
                if (user.getRole() == 4){
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, ResUtil.getString(R.string.party_root_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_7d7d7d));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_root_admin_item_background);
                } else if (user.getRole() == 2) {
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, getContext().getString(R.string.party_super_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_ffb65c));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_super_admin_item_background);
                } else if (user.getRole() == 3) {
                    setGone(R.id.tv_party_comments_role, true);
                    setText(R.id.tv_party_comments_role, ResUtil.getString(R.string.party_admin));
                    setTextColor(R.id.tv_party_comments_role, getContext().getResources().getColor(R.color.color_aad6ff));
                    setBackgroundRes(R.id.tv_party_comments_role, R.drawable.shape_party_comments_admin_item_background);
                }

                // Time and name views are shown together, and only when a name exists.
                if (!TextUtils.isEmpty(user.name)) {
                    setText(R.id.tv_party_comments_name, user.name);
                    setGone(R.id.tv_party_comments_time, true);
                    setGone(R.id.tv_party_comments_name, true);
                }

                EnableAlphaIconFontTextView tvGender = getView(R.id.ic_party_comments_gender);
                // The gender icon and tag background follow isMan; anything not male gets the
                // female style.
                if (user.isMan()) {
                    tvGender.setText(ResUtil.getString(R.string.party_icon_male));
                    setBackgroundRes(R.id.ll_party_comments_role_tag, R.drawable.party_bg_male);
                } else {
                    tvGender.setText(getContext().getString(R.string.party_icon_female));
                    setBackgroundRes(R.id.ll_party_comments_role_tag, R.drawable.party_bg_female);
                }
                setGone(R.id.ll_party_comments_role_tag, true);

                if (!TextUtils.isEmpty(item.content)) {
                    try {

                        // Reset before parsing so values from a previous bind never leak into this
                        // message when a key is missing.
                        gameType = -1;
                        gameResult = -1;
                        JSONObject jsonObject = new JSONObject(item.content);
                        if (jsonObject.has("type")) {
                            gameType = jsonObject.getInt("type");
                        }
                        if (jsonObject.has("result")) {
                            gameResult = jsonObject.getInt("result");
                        }

                        // Content without a type key shows neither animation nor result, and
                        // returning here also skips the wealth display below.
                        if (gameType == -1) {
                            return;
                        }

                        // The flag makes the animation play once: the end listener clears it, so
                        // rebinding the same item later shows the result directly.
                        if (item.isPlayGameAnim) {
                            //先播放动画，结束后显示结果
                            setGone(R.id.lottie_party_comments_anim,true);
                            LottieAnimationView lottieAnimationView = getView(R.id.lottie_party_comments_anim);

                            // Game types other than 1 and 2 keep whatever animation the view
                            // already had.
                            if (gameType == PartyCommentBean.GAME_TYPE_THROWING) {//投骰子
                                lottieAnimationView.setAnimation("game_of_throwing.json");
                            } else if (gameType == PartyCommentBean.GAME_TYPE_ROCK) {//石头剪刀布
                                lottieAnimationView.setAnimation("game_of_rock.json");
                            }
                            // Listeners from an earlier bind are removed; otherwise a recycled
                            // row's old listener would also fire and clear another item's flag.
                            lottieAnimationView.removeAllAnimatorListeners();
                            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // setResult reads the gameType and gameResult fields at the
                                    // moment the animation ends, so a rebind during playback shows
                                    // the newer values.
                                    item.isPlayGameAnim = false;
                                    setResult(gameType, gameResult);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            lottieAnimationView.playAnimation();

                        } else {
                            //直接显示结果
                            setResult(gameType, gameResult);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a non-integer value is only logged; the result stays
                        // hidden, and the wealth display below still runs.
                        e.printStackTrace();
                    }

                }

                // Wealth UI is rendered from the sender's id into its container for every row with
                // a sender, unless the early return above was taken.
                WealthyLevelManager.INSTANCE.renderWealthUI((ViewGroup) getView(R.id.rl_wealth_account_container), user.id);
            }
        }
    }

}
