/*
 * Shows one page of gift products in a RecyclerView; each row is a PartyGiftItemView built in code
 * rather than inflated, and binding hands the row its product and the shared click listener.
 */
package com.module.chatroom_zy.chatroom.gift.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.gift.beans.PartyGiftProduct;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.module.chatroom_zy.chatroom.gift.views.PartyGiftItemView;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    List<PartyGiftProduct> liveGiftProducts = new ArrayList<>();
    private OnPartyGiftParcelItemClickListener mOnClickItemListener;
    public GiftAdapter(OnPartyGiftParcelItemClickListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        // A null list, which setLiveGiftProduct can store, counts as empty instead of throwing.
        if (liveGiftProducts != null) {
            return liveGiftProducts.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so it should be set
     * before the adapter is attached.
     */
    public void setLiveGiftProduct(List<PartyGiftProduct> liveGiftProducts) {
        this.liveGiftProducts = liveGiftProducts;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        holder.mItemView.setGiftProduct(liveGiftProducts.get(position));
        holder.mItemView.setClickItemListener(mOnClickItemListener);
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(new PartyGiftItemView(parent.getContext()));
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        PartyGiftItemView mItemView;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates PartyGiftItemView rows.
            mItemView = (PartyGiftItemView) itemView;
        }
    }
}
