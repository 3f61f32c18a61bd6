/*
 * Binds one BgMusic into a background-music row: song name, singer, 1-based index, remaining or
 * full duration, a Lottie indicator and an animator on tv_playing. The item's status drives most
 * of this. Statuses 1 and 2 highlight the row and show the Lottie view. Statuses -1 and -2 show
 * tv_playing, and PartyBgMusicItem$1 then ignores taps on the row.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.gift.beans.BgMusic;
import com.module.chatroom_zy.utils.ResUtil;

public class PartyBgMusicItem extends BaseItemModel<BgMusic> {

    public OnClickCallBack mCallBack;

    public PartyBgMusicItem(ViewGroup parent, int layoutRes, OnClickCallBack callBack) {
        super(parent, layoutRes);
        mCallBack = callBack;
    }


    @Override
    public void setData(BgMusic bgMusic) {

        View rootView = getViewHolder().itemView;
        rootView.setBackground(ResUtil.getDrawable(bgMusic.getCurrentStatus() == 1 || bgMusic.getCurrentStatus()==2 ?
                        R.color.bg_music_item_current : R.drawable.bg_music_item_normal));
        // A null name or singer skips setText, leaving whatever text the reused view already
        // holds.
        if(bgMusic.getSongName()!=null){
            setText(R.id.tv_music_name, bgMusic.getSongName());
        }
        int count = 0;
        // Header rows are subtracted so the first song is numbered 1: with one header, layout
        // position 3 gives count 2 and shows "3".
        if(getViewHolder().getLayoutPosition() >= getViewHolder().getAdapter().getHeaderLayoutCount()){
            count = getViewHolder().getLayoutPosition() - getViewHolder().getAdapter().getHeaderLayoutCount();
        }
        setText(R.id.tv_music_index, String.valueOf(count + 1));

        if(bgMusic.getSinger()!=null){
            setText(R.id.tv_singer_name, bgMusic.getSinger());
        }

        View tvPlaying = getView(R.id.tv_playing);
        getView(R.id.root_layout_item).setOnClickListener(new PartyBgMusicItem$1(this, bgMusic));
        //动画
        LottieAnimationView animation = getView(R.id.lottie_animator_view);
        if (bgMusic.getCurrentStatus() == 2 || bgMusic.getCurrentStatus() == 1) {
            animation.setVisibility(View.VISIBLE);
            // Status 1 starts the animation only if it is not already running; status 2 stops it
            // but keeps it visible.
            if (bgMusic.getCurrentStatus() == 1 && !animation.isAnimating()) {
                animation.playAnimation();
            } else if (bgMusic.getCurrentStatus() == 2) {
                animation.cancelAnimation();

            }
            // Remaining time is duration minus playingPosition/1000: duration 200 with position
            // 50000 gives 150, shown as 02:30.
            setText(R.id.tv_music_duration, getHHMMSSString(bgMusic.getDuration()-bgMusic.getPlayingPosition()/1000));
        }else {
            setText(R.id.tv_music_duration, getHHMMSSString(bgMusic.getDuration()));
            animation.setVisibility(View.INVISIBLE);
        }
        setVisible(R.id.tv_playing, bgMusic.getCurrentStatus() == -1 ||  bgMusic.getCurrentStatus() == -2);
        // The AnimatorSet is kept in tvPlaying's tag, so a reused view restarts its existing set
        // only when it isn't started, rather than inflating a new one on each bind.
        if(tvPlaying.getTag()!=null && tvPlaying.getTag() instanceof AnimatorSet){
            AnimatorSet animatorSet = (AnimatorSet) tvPlaying.getTag();
            if(!animatorSet.isStarted()){
                animatorSet.setTarget(tvPlaying);
                animatorSet.start();
            }
            tvPlaying.setTag(animatorSet);
        }else {
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.music_playing_duration);
            animatorSet.setTarget(tvPlaying);
            animatorSet.start();
            tvPlaying.setTag(animatorSet);
        }
    }

    // 秒转换函数、得到mm:ss格式的播放时间
    public static String getMMSSString(long time) {
        return String.format("%02d:%02d", time / 60, time % 60);
    }

    /**
     * Values below 3600 use mm:ss, so 125 gives 02:05; larger values use hh:mm:ss, so 3725 gives
     * 01:02:05.
     */
    public static String getHHMMSSString(long time) {
        if(time< 60 * 60){
            return getMMSSString(time);
        }
        return String.format("%02d:%02d:%02d", time / 3600,(time%3600)/60, time % 60);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.item_bg_music;
    }

    public interface OnClickCallBack {
        void onClick(BgMusic bgMusic);
    }


}
