package com.torletor.tc2.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXSpaceMessage;
import com.torletor.tc2.utils.ImageLoader2;

import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

class SpaceBubbleHandler extends Handler {
    final MainActivity mainActivity;

    SpaceBubbleHandler(MainActivity mainActivity2) {
        super();
        this.mainActivity = mainActivity2;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        int msgId = msg.what;
        if (msgId == 1) {
            io.rong.imlib.model.Message message = this.mainActivity.pendingBubbleMessages.poll();
            if (message == null) {
                if (this.mainActivity.spaceBubbleLayout.getVisibility() == View.VISIBLE) {
                    SpaceBubbleHandler.this.mainActivity.bubbleHandler.sendEmptyMessageDelayed(2, SpaceBubbleHandler.this.mainActivity.random.nextInt(5000) + 5000);
                }
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(SpaceBubbleHandler.this.mainActivity.appContext, 2130772017);
            SpaceBubbleHandler.this.mainActivity.spaceBubbleLayout.setVisibility(View.VISIBLE);
            if (message.getContent() instanceof RXSpaceMessage) {
                String content = ((RXSpaceMessage) message.getContent()).getContent();
                try {
                    JSONObject json = new JSONObject(content);
                    String nickName = json.getString("nickName");
                    String text = json.getString("content");
                    String postId = "" + json.getInt("id");
                    mainActivity.spaceBubbleLayout.setTag(postId);
                    ((TextView) mainActivity.spaceBubbleLayout.findViewById(R.id.tv_nickname)).setText(nickName);
                    ((TextView) mainActivity.spaceBubbleLayout.findViewById(R.id.tv_content)).setText(text);
                    if (!mainActivity.isDestroyed())
                        Glide.with(mainActivity.appContext).load(ImageLoader2.getBaseUrl() + json.getString("photo")).into((ShapedImageView) mainActivity.spaceBubbleLayout.findViewById(R.id.cv_photo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mainActivity.spaceBubbleLayout.startAnimation(animation);
                mainActivity.spaceBubbleLayout.setOnClickListener(new SpaceBubbleClickListener(this));
                mainActivity.spaceBubbleLayout.findViewById(R.id.iv_delete).setOnClickListener(new SpaceBubbleCloseListener(this));
            } else {
                if (message.getContent() instanceof TextMessage) {
                    String content = ((TextMessage) message.getContent()).getContent();
                    try {
                        JSONObject json = new JSONObject(content);
                        String nickName = json.getString("nickName");
                        String text = json.getString("content");
                        String postId = "" + json.getInt("id");
                        mainActivity.spaceBubbleLayout.setTag(postId);
                        ((TextView) mainActivity.spaceBubbleLayout.findViewById(R.id.tv_nickname)).setText(nickName);
                        ((TextView) mainActivity.spaceBubbleLayout.findViewById(R.id.tv_content)).setText(text);
                        if (!mainActivity.isDestroyed())
                            Glide.with(mainActivity.appContext).load(ImageLoader2.getBaseUrl() + json.getString("photo")).into((ShapedImageView) mainActivity.spaceBubbleLayout.findViewById(R.id.cv_photo));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mainActivity.spaceBubbleLayout.startAnimation(animation);
                    mainActivity.spaceBubbleLayout.setOnClickListener(new SpaceTextBubbleClickListener(this));
                    mainActivity.spaceBubbleLayout.findViewById(R.id.iv_delete).setOnClickListener(new SpaceTextBubbleCloseListener(this));
                }
            }
            mainActivity.bubbleHandler.sendEmptyMessageDelayed(1, mainActivity.random.nextInt(5000) + 5000);
        } else if (msgId == 2) {
            Animation animation2 = AnimationUtils.loadAnimation(SpaceBubbleHandler.this.mainActivity.appContext, 2130772014);
            SpaceBubbleHandler.this.mainActivity.spaceBubbleLayout.setVisibility(View.VISIBLE);
            SpaceBubbleHandler.this.mainActivity.spaceBubbleLayout.startAnimation(animation2);
            animation2.setAnimationListener(new SpaceBubbleHideListener(this));
            io.rong.imlib.model.Message next = SpaceBubbleHandler.this.mainActivity.pendingBubbleMessages.peek();
            if (next == null)
                mainActivity.bubbleHandler.removeCallbacksAndMessages(null);
        }
    }
}
