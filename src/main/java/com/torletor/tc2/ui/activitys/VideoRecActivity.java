/*
 * Declares nine view references annotated with layout ids, which VideoRecActivity_ViewBinding
 * fills and clears, plus an integer stack that starts empty; the class has no methods or
 * superclass of its own.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torletor.app.R;
import com.torletor.tc2.views.ZJRoundImageView;

import java.util.Stack;

public class VideoRecActivity {


    @BindView(R.id.concat)
    ImageView concat;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_open_videos)
    ZJRoundImageView ivOpenVideos;
    @BindView(R.id.iv_rec_back)
    ImageView ivBack;
    @BindView(R.id.switch_facebeauty_iv)
    ImageView switchFacebeautyIv;
    /**
     * Typed only as View, so the binding fills these two with an untyped lookup.
     */
    @BindView(R.id.switch_camera_btn)
    View mSwitchCameraBtn;
    @BindView(R.id.switch_flash_btn)
    View mSwitchFlashBtn;
    @BindView(R.id.rec_time_tv)
    TextView mRecTimeTv;

    private Stack<Integer> mRecordList = new Stack<>();


}
