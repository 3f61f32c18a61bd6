/*
 * RecyclerView adapter for a list of coin packages. Each row shows the amount and unit, the coin
 * count, an optional bonus count, VIP, hot and offer badges, and a check image marking the
 * selected row. Taps go through CoinAmountAdapter$CoinClickListener, which passes the tapped
 * CoinAcount to the CoinAccountListener and sets selectedPosition; bind then reads that index to
 * choose the on or off image. coins, listener and selectedPosition are package-private so that
 * listener can reach them.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.CoinAccountListener;
import com.torletor.tc2.models.CoinAcount;
import com.common.globals.Globals;

import java.util.List;

public class CoinAmountAdapter extends RecyclerView.Adapter<CoinAmountAdapter.CoinViewHolder> {
    Context context;
    /**
     * Defaults to 0, so the first row shows as selected until a row is tapped.
     */
    int selectedPosition;
    CoinAccountListener listener;
    List<CoinAcount> coins;
    @BindView(R.id.itemCoinamountCb)
    CheckBox itemCoinamountCb;
    @BindView(R.id.itemCoinamountIv)
    ImageView itemCoinamountIv;
    @BindView(R.id.itemCoinamountTv)
    TextView itemCoinamountTv;

    class CoinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemCoinamountIv)
        ImageView itemCoinamountIv;

        @BindView(R.id.itemCoinamountTv)
        TextView itemCoinamountTv;
        @BindView(R.id.itemCoinamountTvCoins)
        TextView itemCoinamountTvCoins;
        @BindView(R.id.itemCoinamountTvReduce)
        TextView itemCoinamountTvReduce;
        @BindView(R.id.itemCoinamountCb)
        ImageView itemCoinamountCb;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.ivHot)
        ImageView ivHot;
        @BindView(R.id.ivOffer)
        ImageView ivOffer;
        @BindView(R.id.itemCoinamountLayout)
        LinearLayout itemCoinamountLayout;

        public CoinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final CoinViewHolder holder, final int position) {
        // amount is a String, so this concatenates, for example "100" followed directly by the
        // unit text.
        holder.itemCoinamountTv.setText(coins.get(position).amount + coins.get(position).unit);
        // Long amounts get 20 px of side padding: "100000" has 6 characters and is padded, while
        // "99999" is not.
        if (coins.get(position).amount.length() > 5) {
            holder.itemCoinamountTv.setPadding(20, 0, 20, 0);
        }
        // Prefixing "" makes a String, so setText shows the number instead of treating it as a
        // resource id.
        holder.itemCoinamountTvCoins.setText("" + coins.get(position).coinCount);
        // A new listener is created on each bind and captures this position for the click.
        holder.itemCoinamountLayout.setOnClickListener(new CoinAmountAdapter$CoinClickListener(this, position));
        // Each badge is GONE rather than INVISIBLE when off, so it takes no space in the row.
        if (coins.get(position).vipTime > 0) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        if (coins.get(position).isHeat == 1) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }
        if (coins.get(position).discountStatus == 1) {
            holder.ivOffer.setVisibility(View.VISIBLE);
        } else {
            holder.ivOffer.setVisibility(View.GONE);
        }
        // The bonus is shown with a plus sign, so giveCoinCount 20 shows "+20"; zero or a negative
        // value hides it.
        if (coins.get(position).giveCoinCount > 0) {
            holder.itemCoinamountTvReduce.setVisibility(View.VISIBLE);
            holder.itemCoinamountTvReduce.setText("+" + coins.get(position).giveCoinCount);
        } else {
            holder.itemCoinamountTvReduce.setVisibility(View.GONE);
        }
        // Selection is by index: with selectedPosition 2, only the row bound at position 2 gets
        // the on image.
        if (selectedPosition == position) {
            holder.itemCoinamountCb.setImageResource(R.mipmap.select_coin_on);
        } else {
            holder.itemCoinamountCb.setImageResource(R.mipmap.select_coin_off);
        }
        // The row height is fixed from dpToPx(60.0f) at full width and set again on every bind.
        holder.itemCoinamountLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(60.0f)));
    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coin_amount2, null, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before coins is set.
        if (coins == null)
            return 0;
        return coins.size();
    }


    public void setListener(CoinAccountListener listener) {
        this.listener = listener;
    }
}
