/*
 * Draws a pull-down refresh header for SmartRefreshLayout, built like the footer: a centred row of
 * a loading image, an arrow, a spacer and a hint text. SmartRefreshLayout calls its RefreshHeader
 * callbacks as the user drags. Each of the four states handled, and onFinish, leaves the loading
 * image showing and the hint hidden, so the animated image is the only visible feedback.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

/**
 * Being a LinearLayout, the header returns itself from getView as the view the refresh layout lays
 * out.
 */
public class CustomRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private TextView hintText;
    private ImageView arrowView;
    private ImageView loadingView;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);

        // The ProgressDrawable made on the next line is discarded; no view receives it.
        hintText = new TextView(context);
        new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
        arrowView = new ImageView(context);
        loadingView = new ImageView(context);
        // The child order is loading image, arrow, spacer, hint. The raw sizes are 45, 20 and 20,
        // each passed through DensityUtil.dp2px.
        addView(loadingView,DensityUtil.dp2px(45.0f),DensityUtil.dp2px(45.0f) );
        addView(arrowView, DensityUtil.dp2px(20.0f), DensityUtil.dp2px(20.0f));
        addView(new Space(context), DensityUtil.dp2px(20.0f), DensityUtil.dp2px(20.0f));
        addView(hintText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        // Keeps the header at least DensityUtil.dp2px(60) tall, even before the loading image has loaded.
        setMinimumHeight(DensityUtil.dp2px(60.0f));
        // GlideImageHelper puts the loading drawable resource into loadingView once the children
        // are added.
        GlideImageHelper.loadResourceImage(getContext(), R.drawable.un_read_message_loding, loadingView);

    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // With Translate style the header slides in with the content as it is pulled, rather than
        // being revealed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        // success is not read, so a failed refresh ends with the same look as a successful one
        // before the 500 ms return delay.
        loadingView.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None, PullDownToRefresh, Refreshing and ReleaseToRefresh each hide the arrow and hint
        // and show the loading image. Other states fall outside the switch and keep the visibility
        // they had.
        switch (newState) {
            case None:
                arrowView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                break;
            case PullDownToRefresh:
                arrowView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                break;

            case Refreshing:
                hintText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                hintText.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;

        }
    }

}
