/*
 * List row that shows a rotating image and routes clicks through AspectClickGapHandler to
 * proclamationClickAdvice. That advice opens ActivityFateSpeedMatch after a confirm dialog.
 * Rotation is driven by rotateHandler: the constructor posts the first message at once, and each
 * handled message schedules the next one five seconds later. An attach-state listener restarts the
 * chain when the row is attached and clears it when detached, so a detached row stops rotating and
 * a reattached one resumes.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseViewHolder2;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch.ActivityFateSpeedMatch;
import com.torletor.tc2.utils.ImageLoader2;

import org.aspectj.runtime.reflect.Factory;

import java.util.Random;

import org.aspectj.lang.JoinPoint;

public class FateSpeedMatchViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    /**
     * Static join-point part for onClick, set by ajc$preClinit in the static initializer before
     * any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    ImageView imageView;
    // Shows a random image from the configured list and repeats every five seconds.
    Handler rotateHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            JSONObject jSONObject = WebUrlModel.fateSpeedMatchImages;
            if (jSONObject != null) {
                JSONArray jSONArray = jSONObject.getJSONArray("images");
                if (jSONArray.size() > 0) {
                    // Example: with four names in images, nextInt(4) yields an index from 0 to 3,
                    // and the chosen name is appended to WebUrlModel.imgPrefix to form the load
                    // URL.
                    String imgPrefix = WebUrlModel.imgPrefix + jSONArray.getString(new Random().nextInt(jSONArray.size()));
                    ImageLoader2.displayImageFadeIn(FateSpeedMatchViewHolder.this.imageView, imgPrefix);
                }
                // An empty images array skips the image change but still reschedules. If
                // fateSpeedMatchImages is null, nothing is rescheduled and the chain ends until
                // the next attach.
                FateSpeedMatchViewHolder.this.rotateHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    static {
        ajc$preClinit();
    }

    public FateSpeedMatchViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.hold_fate_speed_match);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.imageView);
        itemView.setOnClickListener(this);
        // Starts rotation before the row is attached. The attach callback below replaces this
        // chain rather than adding a second one.
        this.rotateHandler.sendEmptyMessage(0);
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing pending what-0 messages first keeps exactly one five-second chain.
                // Without it, each attach would add another chain and rotation would speed up.
                rotateHandler.removeMessages(0);
                rotateHandler.sendEmptyMessage(0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops every pending message and callback on this handler, so a detached or
                // recycled row stops loading images.
                rotateHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FateSpeedMatchViewHolder.java", FateSpeedMatchViewHolder.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.FateSpeedMatchViewHolder", "android.view.View", "view", "", "void"), 48);
    }

    static final void proclamationClickAdvice(FateSpeedMatchViewHolder fateSpeedMatchViewHolder, View view, JoinPoint joinPoint) {
        // Only a view whose id is text_proclamation triggers the dialog; clicks on any other view
        // are ignored.
        if (view.getId() == R.id.text_proclamation) {
            AppServicesHolder.appServices.dialogManager.showConfirmDialogOnce(fateSpeedMatchViewHolder.mContext, WebUrlModel.proclamation, "缘分速配",
                    () -> fateSpeedMatchViewHolder.openFateSpeedMatch());
        }
    }

    private void openFateSpeedMatch() {
        this.mContext.startActivity(new Intent(this.mContext, ActivityFateSpeedMatch.class));
    }

    // The click is handed to the click aspect, which runs proclamationClickAdvice.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new FateSpeedMatchViewClickTrampoline(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
