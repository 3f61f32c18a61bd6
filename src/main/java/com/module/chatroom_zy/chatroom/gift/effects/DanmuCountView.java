/*
 * Custom ConstraintLayout that shows one gift entry: the sender's avatar and name, the
 * party_sent_to text followed by a description, the gift image and its count. The constructor
 * inflates the layout and binds the five child views once. updateDanmuUI then fills them from a
 * DanmuModel and may be called again for each new entry, overwriting the previous content.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

public class DanmuCountView extends ConstraintLayout {

    private ImageView ivDanmuHead;

    private TextView tvDanmuDesc;

    private ImageView ivDanmuGift;

    private TextView tvDanmuGiftCount;

    private TextView tvDanmuName;

    public DanmuCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below need the layout to
        // contain all five ids.
        inflate(context, R.layout.layout_danmu_view, this);
        ivDanmuGift = findViewById(R.id.ivDanmuGift);
        ivDanmuHead = findViewById(R.id.ivDanmuHead);
        tvDanmuDesc = findViewById(R.id.tvDanmuDesc);
        tvDanmuGiftCount = findViewById(R.id.tvDanmuGiftCount);
        tvDanmuName = findViewById(R.id.tvDanmuName);
    }

    public void updateDanmuUI(DanmuModel danmuModel) {
        if (danmuModel == null) {
            return;
        }

        // isAll chooses between a plain text and one whose description part is colored. The avatar
        // and gift images are both fetched as GlideImageHelper's base url plus the model's
        // relative path, with no fade and full disk caching.
        boolean isAll = danmuModel.isAll();

        //绘制弹幕头像
        Glide.with(getContext())
                .load(GlideImageHelper.getBaseUrl() + danmuModel.getDanmuHead())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDanmuHead);
        tvDanmuName.setText(danmuModel.getDanmuName());
        //绘制弹幕内容
        if (isAll) {
            String germDanmuDesc = ResUtil.getString(R.string.party_sent_to) + " " + danmuModel.getDanmuDesc();
            SpannableString spanDanmuDesc = new SpannableString(germDanmuDesc);
            // Coloring runs from the first match of the description to the end of the text. With
            // prefix P and description D the text is "P D" and only D is colored; if no match is
            // found nothing is colored.
            int index = germDanmuDesc.indexOf(danmuModel.getDanmuDesc());
            if (index != -1) {
                spanDanmuDesc.setSpan(new ForegroundColorSpan(Color.parseColor("#fffc79")), index
                        , germDanmuDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // SPANNABLE keeps the span attached when the text is set.
            tvDanmuDesc.setText(spanDanmuDesc, TextView.BufferType.SPANNABLE);
        } else {
            tvDanmuDesc.setText(ResUtil.getString(R.string.party_sent_to) + " " + danmuModel.getDanmuDesc());
        }
        //绘制礼物
        Glide.with(getContext())
                .load(GlideImageHelper.getBaseUrl() + danmuModel.getDanmuGift())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDanmuGift);
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id.
        tvDanmuGiftCount.setText(String.valueOf(danmuModel.getDanmuGiftCount()));
    }
}
