/*
 * Shows coin history rows, each with the entry's creation time, coin string and content text. Rows
 * arrive through appendCoins, which adds a page to the end and reports the change, or through
 * setCoins, which swaps in the caller's list and redraws every row. getCoins returns the live list
 * the adapter binds from.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CoinsDetail;

import java.util.ArrayList;
import java.util.List;

public class CoinsDetailAdapter extends RecyclerView.Adapter<CoinsDetailAdapter.CoinsDetailViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so appendCoins can add to it; setCoins replaces it with the caller's list, and
     * later appends go into that list.
     */
    private List<CoinsDetail> coins = new ArrayList<>();

    public CoinsDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void appendCoins(List<CoinsDetail> purseLists) {
        if (purseLists != null && purseLists.size() > 0) {
            int start = 0;
            if (coins.size() > 0) {
                // start is the index of the last existing row: with 5 rows start is 4, three new
                // rows bring the size to 8, and notifyItemRangeInserted(5, 3) reports positions 5
                // to 7.
                start = coins.size() - 1;
            }
            coins.addAll(purseLists);
            // When the list held zero or one row, start is 0 and every row is refreshed; else the
            // rows after start are reported as inserted.
            if (start == 0){
                notifyDataSetChanged();
            }else{
                notifyItemRangeInserted(start + 1, purseLists.size());
            }

        }
    }

    public List<CoinsDetail> getCoins() {
        return coins;
    }

    public void setCoins(List<CoinsDetail> purseLists) {
        this.coins = purseLists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CoinsDetailViewHolder holder, int position) {
        CoinsDetail coinsDetail = coins.get(position);
        // Concatenating with "" turns the creation time into text whatever its type.
        holder.timeText.setText(coinsDetail.getCreateTime() + "");
        holder.coinText.setText(coinsDetail.getCoinStr());
        holder.contentText.setText(coinsDetail.getContent());
    }

    @NonNull
    @Override
    public CoinsDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_coins_detail, null);
        CoinsDetailViewHolder holder = new CoinsDetailViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A list set to null through setCoins counts as empty.
        return coins == null ? 0 : coins.size();
    }

    class CoinsDetailViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        TextView timeText;
        TextView coinText;

        public CoinsDetailViewHolder(View itemView) {
            super(itemView);


            contentText = itemView.findViewById(R.id.coin_content);
            timeText = itemView.findViewById(R.id.coin_time);
            coinText = itemView.findViewById(R.id.coin_text);
        }
    }

}
