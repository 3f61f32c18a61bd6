package com.module.chatroom_zy.chatroom.gift.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.globals.Globals;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftParcelSelectedEvent;
import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.module.chatroom_zy.chatroom.gift.utils.PartyGiftItemSelectUtils;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

import org.simple.eventbus.EventBus;

/**
 * One cell of the gift grid, shown in a RecyclerView with full width and a fixed 100dp height.
 * setGiftProduct binds a PartyGiftProduct. It fills price, name, cover image and currency icon,
 * and links the product back to this view through itemView. Clicks go through PartyGiftItemView$1
 * to the click listener with the bound product. setSelectEffect reflects selection: selecting
 * posts a PartyGiftParcelSelectedEvent on the default EventBus and springs the cover image's scale
 * toward full size, while deselecting resets the scale at once.
 */
public class PartyGiftItemView extends RelativeLayout {

    /**
     * Public so the click listener can read it. Null until setGiftProduct is called.
     */
    public PartyGiftProduct mGiftProduct;
    /**
     * Raw-typed listener that receives mGiftProduct on a click. A null listener simply ignores
     * clicks.
     */
    public OnPartyGiftParcelItemClickListener mClickItemListener;
    public ImageView mGiftItemImg;
    private ImageView mGiftItemIcon;
    private TextView mGiftItemName;
    private TextView mGiftItemPrice;
    private View mSelectedView;

    public PartyGiftItemView(Context context) {
        this(context, null);
    }

    public PartyGiftItemView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyGiftItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // RecyclerView layout params are set up front so the item has its row height even before
        // an adapter assigns params.
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(100.0F));
        setLayoutParams(p);
        // Listener is attached before initView, which is harmless because clicks only read the
        // fields at click time.
        setOnClickListener(new PartyGiftItemView$1(this));
        initView();
    }

    private void initView() {
        // Inflates into this view as parent, so every id looked up below must exist in that layout
        // or the field ends up null.
        LayoutInflater.from(getContext()).inflate(R.layout.gift_popup_item_part_gift_layout, this);
        mGiftItemImg = (ImageView) findViewById(R.id.gift_item_imgIV);
        mGiftItemPrice = (TextView) findViewById(R.id.gift_item_priceTV);
        mGiftItemIcon = (ImageView) findViewById(R.id.gift_item_iconIV);
        mGiftItemName = (TextView) findViewById(R.id.gift_item_nameTV);
        mSelectedView = findViewById(R.id.gift_item_select);
    }

    /**
     * Resets every visual of a possibly recycled view so nothing from the previous product
     * remains.
     */
    private void renderItemView(PartyGiftProduct pgProduct) {
        mGiftItemPrice.setText(String.valueOf(pgProduct.price));
        mGiftItemName.setText(pgProduct.name);
        String cover = pgProduct.cover;
        if (!TextUtils.isEmpty(cover)) {
            // Clearing the bitmap before loading stops a recycled cell from briefly showing the
            // previous product's cover. The cover value is relative and gets the image base URL
            // prefixed.
            mGiftItemImg.setImageBitmap(null);
            String coverUrl = GlideImageHelper.getBaseUrl() + cover;
            Glide.with(getContext()).load(coverUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mGiftItemImg);
        } else {
            mGiftItemImg.setImageBitmap(null);
        }
        mSelectedView.setSelected(pgProduct.isSelected);
        // A spring animation on an earlier binding may have left the image mid-scale, so scale is
        // forced back to 1.
        mGiftItemImg.setScaleX(1f);
        mGiftItemImg.setScaleY(1f);

        // Type 3 products show the coin icon; every other type shows the diamond icon.
        if (pgProduct.type == 3) {
            mGiftItemIcon.setImageResource(R.drawable.validator_coin_icon);
        } else {
            mGiftItemIcon.setImageResource(R.drawable.party_icon_diamond);
        }
    }

    public void setClickItemListener(OnPartyGiftParcelItemClickListener mClickItemListener) {
        this.mClickItemListener = mClickItemListener;
    }

    /**
     * The back-link from product to view lets code holding the product reach the cell that renders
     * it. The product must not be null, or the assignment throws.
     */
    public void setGiftProduct(PartyGiftProduct pgProduct) {
        this.mGiftProduct = pgProduct;
        this.mGiftProduct.itemView = this;
        renderItemView(pgProduct);
    }

    /**
     * Only the product's isSelected flag is read here. The caller is expected to update that flag
     * before calling.
     */
    public void setSelectEffect(PartyGiftProduct pgProduct) {
        mSelectedView.setSelected(pgProduct.isSelected);
        // Deselecting neither posts an event nor animates; it just snaps the image to normal size.
        if (!pgProduct.isSelected) {
            mGiftItemImg.setScaleX(1);
            mGiftItemImg.setScaleY(1);
            return;
        }
        // The event is posted before the animation starts, on the same thread.
        EventBus.getDefault().post(new PartyGiftParcelSelectedEvent(pgProduct));
        // A new spring from the shared system drives the scale. Each update copies the spring's
        // current value into both axes, so the image grows uniformly toward the end value 1.0. The
        // low friction of 7 with tension 80 lets it bounce before settling.
        PartyGiftItemSelectUtils.createSpring().addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                mGiftItemImg.setScaleX(value);
                mGiftItemImg.setScaleY(value);
            }
        }).setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 7))
                .setEndValue(1.0);
    }
}
