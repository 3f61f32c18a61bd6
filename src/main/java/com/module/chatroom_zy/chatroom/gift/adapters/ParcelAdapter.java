/*
 * Shows one page of parcel products in a RecyclerView, mirroring the gift adapter: each row is a
 * PartyParcelItemView created in code, and binding gives it its PartyParcelProduct and the shared
 * click listener.
 */
package com.module.chatroom_zy.chatroom.gift.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.gift.beans.PartyParcelProduct;
import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.module.chatroom_zy.chatroom.gift.views.PartyParcelItemView;

import java.util.ArrayList;
import java.util.List;

public class ParcelAdapter extends RecyclerView.Adapter<ParcelAdapter.ParcelViewHolder> {
    List<PartyParcelProduct> partyParcelProducts = new ArrayList<>();
    private OnPartyGiftParcelItemClickListener mOnClickItemListener;

    public ParcelAdapter(OnPartyGiftParcelItemClickListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        // A null list, which setLiveParcelProduct can store, counts as empty instead of throwing.
        if (partyParcelProducts != null) {
            return partyParcelProducts.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so it should be set
     * before the adapter is attached.
     */
    public void setLiveParcelProduct(List<PartyParcelProduct> partyParcelProducts) {
        this.partyParcelProducts = partyParcelProducts;
    }

    @Override
    public void onBindViewHolder(@NonNull ParcelViewHolder holder, int position) {
        holder.mItemView.setParcelProduct(partyParcelProducts.get(position));
        holder.mItemView.setClickItemListener(mOnClickItemListener);
    }

    @NonNull
    @Override
    public ParcelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParcelViewHolder(new PartyParcelItemView(parent.getContext()));
    }

    class ParcelViewHolder extends RecyclerView.ViewHolder {
        PartyParcelItemView mItemView;

        public ParcelViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates PartyParcelItemView
            // rows.
            mItemView = (PartyParcelItemView) itemView;
        }
    }
}
