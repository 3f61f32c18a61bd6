/*
 * Shows coin packages (CoinAcount) in a RecyclerView and keeps one of them highlighted as
 * selected. The selection lives in each model's defaultStatus field. onBindViewHolder styles a row
 * from that field and attaches a CoinClickListener for the row's position. That listener's advice
 * rewrites defaultStatus across coins, calls the CoinSelectListener, then refreshes the list. The
 * constructor and setCoins store the caller's list itself rather than a copy.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CoinAcount;

import java.util.ArrayList;
import java.util.List;

public class CoinsListAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so CoinClickListener can read and update the models; it is replaced
     * wholesale by the constructor or setCoins.
     */
    List<com.torletor.tc2.models.CoinAcount> coins = new ArrayList<>();
    private Context context;
    /**
     * Package-private so CoinClickListener can call it after a click; it stays null until
     * setOnCoinSelectedListener is used.
     */
    CoinSelectListener listener;

    public CoinsListAdapter(Context context, List<com.torletor.tc2.models.CoinAcount> coins) {
        this.context = context;
        this.coins = coins;
    }


    public void setCoins(List<com.torletor.tc2.models.CoinAcount> coins) {
        this.coins = coins;
        notifyDataSetChanged();
    }

    public interface CoinsChangeListener {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return coins == null ? 0 : coins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        com.torletor.tc2.models.CoinAcount item = coins.get(position);
        CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
        // Concatenating with an empty string turns the count into its text, so a count of 100
        // shows as "100".
        coinViewHolder.coinCountText.setText(item.coinCount + "");
        coinViewHolder.priceText.setText("售价" + item.getLocalAmount() + "元");
        // Only statuses 1 and 0 restyle the row. Any other value leaves the colours and background
        // the recycled view last had.
        if (item.getDefaultStatus() == 1) {
            coinViewHolder.coinCountText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            coinViewHolder.countLabel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            coinViewHolder.coinLayout.setBackgroundResource(R.mipmap.diamond_3);
        } else if (item.getDefaultStatus() == 0) {
            coinViewHolder.coinCountText.setTextColor(context.getResources().getColor(R.color.black_333333));
            coinViewHolder.countLabel.setTextColor(context.getResources().getColor(R.color.black_333333));
            coinViewHolder.coinLayout.setBackgroundResource(R.mipmap.diamond_1);
        }
        // item.giveCoinCount + "" is never empty, so the bonus row shows whenever the count's text
        // is not "0". For example, 30 shows "VIP多赠30", while 0 clears the text and swaps in the
        // plain background.
        if (!TextUtils.isEmpty(item.giveCoinCount + "") && !String.valueOf(item.giveCoinCount).equals("0")) {
            coinViewHolder.giveLayout.setBackgroundResource(R.mipmap.diamond_2);
            coinViewHolder.giveText.setText("VIP多赠" + item.giveCoinCount);

        } else {
            coinViewHolder.giveLayout.setBackgroundResource(R.drawable.del_bg);
            coinViewHolder.giveText.setText("");
        }
        // A new listener is attached on every bind, so the captured position matches the row this
        // holder now shows.
        coinViewHolder.itemView.setOnClickListener(new CoinClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin, parent, false);
        return new CoinViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot rather than the coin in it.
        return position;
    }

    public interface CoinSelectListener {
        void onCoinSelected(CoinAcount bean);
    }

    public void setOnCoinSelectedListener(CoinSelectListener listener) {
        this.listener = listener;
    }

    public void setListener(CoinsChangeListener listener) {

    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView countLabel;
        LinearLayout giveLayout;
        LinearLayout coinLayout;
        TextView giveText;
        TextView coinCountText;
        TextView priceText;

        public CoinViewHolder(View itemView) {
            super(itemView);
            countLabel = itemView.findViewById(R.id.tv_label);
            giveLayout = itemView.findViewById(R.id.ll_zen);
            coinLayout = itemView.findViewById(R.id.ll_bg);
            giveText = itemView.findViewById(R.id.tv_public);
            coinCountText = itemView.findViewById(R.id.tv_coin_count);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }
}
