/*
 * Shows coin top-up packages as a two-column grid of cards and passes the tapped package to a
 * listener. The host supplies the list through setCoins and the listener through setListener.
 * onBindViewHolder then sizes each card to half the screen width and picks margins by column. It
 * also shows or hides the badge, bonus and VIP lines from the package fields, and wires the card
 * tap to the listener. Cards are reused, so each bind sets every visibility explicitly.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.CoinAccountListener;
import com.torletor.tc2.models.CoinAcount;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class TopUpCoinAdapter extends RecyclerView.Adapter<TopUpCoinAdapter.TopUpViewHolder> {
    /**
     * Packages shown by position. setCoins replaces this list rather than copying into it.
     */
    List<CoinAcount> coins = new ArrayList<>();
    private Context context;
    /**
     * May stay null, and taps are then ignored.
     */
    CoinAccountListener listener;


    public TopUpCoinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TopUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params be resolved against
        // the RecyclerView, which attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_topupcoin, parent, false);
        TopUpViewHolder holder = new TopUpViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopUpViewHolder holder, int position) {
        CoinAcount acount = coins.get(position);
        int screenWidth = App.screenWidth;
        // Copies the current params into new RelativeLayout params and sets the width to half the
        // screen, e.g. 540 px on a 1080 px wide screen.
        RelativeLayout.LayoutParams reFrontLayoutParam = new RelativeLayout.LayoutParams(holder.reLayout.getLayoutParams());
        int contentWidth = (int) (screenWidth * 0.5);
        reFrontLayoutParam.width = contentWidth;
        holder.reLayout.setLayoutParams(reFrontLayoutParam);


        RelativeLayout.LayoutParams llRootParams = new RelativeLayout.LayoutParams(holder.llRoot.getLayoutParams());
        llRootParams.width = contentWidth;
        // The height is a fixed 228 dp converted to pixels, while the margins below are plain
        // pixel values.
        llRootParams.height = Globals.services.viewUtils.dpToPx(228.0F);

        // Position 0 gives 1 % 2 = 1, so it gets the left-column margins (30 left, 5 right).
        // Position 1 gives 2 % 2 = 0, so it gets the right-column margins (25 left, 30 right).
        // Even positions therefore sit on the left.
        if ((position + 1) % 2 == 0) {
            llRootParams.leftMargin = 25;
            llRootParams.topMargin = 30;
            llRootParams.rightMargin = 30;
            llRootParams.bottomMargin = 0;
        } else {
            llRootParams.leftMargin = 30;
            llRootParams.topMargin = 30;
            llRootParams.rightMargin = 5;
            llRootParams.bottomMargin = 0;
        }
        holder.llRoot.setLayoutParams(llRootParams);


        // A new listener is set on every bind so that it captures the package now at this
        // position, not the one from an earlier use of this recycled card.
        holder.reLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAccountLoaded(acount);
            }
        });
        // The badge shows when either flag is nonzero. If both flags are 1, the heat size is
        // applied second and wins: 45 by 40 dp instead of 36 by 29.
        if (acount.isFirst == 0 && acount.isHeat == 0) {
            holder.itemTopupcoinIvleft.setVisibility(View.GONE);
        } else {
            holder.itemTopupcoinIvleft.setVisibility(View.VISIBLE);
            if (acount.isFirst == 1) {
                RelativeLayout.LayoutParams svgParams = (RelativeLayout.LayoutParams) holder.itemTopupcoinIvleft.getLayoutParams();
                svgParams.width = Globals.services.viewUtils.dpToPx(36.0F);
                svgParams.height = Globals.services.viewUtils.dpToPx(29.0F);
                holder.itemTopupcoinIvleft.setLayoutParams(svgParams);
            }
            if (acount.isHeat == 1) {
                RelativeLayout.LayoutParams svgParams = (RelativeLayout.LayoutParams) holder.itemTopupcoinIvleft.getLayoutParams();
                svgParams.width = Globals.services.viewUtils.dpToPx(45.0F);
                svgParams.height = Globals.services.viewUtils.dpToPx(40.0F);
                holder.itemTopupcoinIvleft.setLayoutParams(svgParams);
            }

        }


        // The icon URL is kept as the view tag so that rebinding the same package does not reload
        // the image.
        if (!acount.coinIcon.equals(holder.itemTopupcoinIvcoin.getTag())) {
            holder.itemTopupcoinIvcoin.setTag(acount.coinIcon);
            ImageLoader2.displayImage800(holder.itemTopupcoinIvcoin, acount.coinIcon);
        }


        // Shows a bonus line such as "+50" only when the package gives extra coins; zero or a
        // negative count hides it.
        if (acount.giveCoinCount > 0) {
            holder.itemTopupcoinTvdiscount.setVisibility(View.VISIBLE);
            holder.itemTopupcoinTvdiscount.setText("+" + acount.giveCoinCount);
        } else {
            holder.itemTopupcoinTvdiscount.setVisibility(View.GONE);
        }
        holder.itemTopupcoinTvcount.setText(acount.coinCount + "");


        // For example, a vipTime of 7 shows "Free 7 Days Vip".
        if (acount.vipTime > 0) {
            holder.itemTopupcoinTvvip.setVisibility(View.VISIBLE);
            holder.itemTopupcoinTvvip.setText("Free " + acount.vipTime + " Days Vip");
        } else {
            holder.itemTopupcoinTvvip.setVisibility(View.GONE);
        }
        // The price text is the unit directly followed by the amount, with nothing between them.
        holder.itemTopupcoinTvcost.setText(acount.unit + acount.amount);


    }

    /**
     * Does not notify the adapter, so the caller must refresh it after this call. Null is accepted
     * and counts as an empty list.
     */
    public void setCoins(List<CoinAcount> coins) {
        this.coins = coins;
    }

    @Override
    public int getItemCount() {
        return coins == null ? 0 : coins.size();
    }

    public void setListener(CoinAccountListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the position itself as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
     * class.
     */
    class TopUpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_topupcoin_ivcoin)
        ImageView itemTopupcoinIvcoin;
        @BindView(R.id.rl_layout)
        RelativeLayout reLayout;
        @BindView(R.id.item_topupcoin_tvcount)
        TextView itemTopupcoinTvcount;
        @BindView(R.id.item_topupcoin_tvdiscount)
        TextView itemTopupcoinTvdiscount;
        @BindView(R.id.item_topupcoin_llcount)
        LinearLayout itemTopupcoinLlcount;
        @BindView(R.id.item_topupcoin_tvvip)
        TextView itemTopupcoinTvvip;
        @BindView(R.id.item_topupcoin_tvcost)
        TextView itemTopupcoinTvcost;
        @BindView(R.id.item_topupcoin_ivleft)
        ImageView itemTopupcoinIvleft;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public TopUpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
