/*
 * A popup declaring a title text and a job grid view, both filled by ButterKnife binding by id; it
 * has no other behaviour.
 */
package com.torletor.tc2.views;

import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.torletor.app.R;

/**
 * 功能描述：(选择类型弹框)
 */

public class ChooseTypePopwindow extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_job)
    GridView gvJob;
}
