/*
 * Holds the views of one payment-method row. The @BindView fields start out null;
 * PayMethodAdapter$PayMethodViewHolder_ViewBinding fills them from the matching layout ids, so
 * they are usable only after that binding.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.torletor.app.R;

    class PayMethodAdapter$PayMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_paymethod_iv)
        ImageView itemPaymethodIv;
        @BindView(R.id.item_paymethod_tv)
        TextView itemPaymethodTv;

        @BindView(R.id.item_paymethod_line)
        View itemPaymethodline;
        @BindView(R.id.item_paymethod_cb)
        ImageView itemPaymethodCb;
        @BindView(R.id.item_paymethod_layout)
        LinearLayout itemPaymethodLayout;
        @BindView(R.id.recharge_gridview)
        RecyclerView rechargeGridview;
        @BindView(R.id.recharge_rv_coinlist)
        RecyclerView rechargeRvCoinlist;

    /**
     * Only passes the row view to the base class; nothing here assigns the fields.
     */
    protected PayMethodAdapter$PayMethodViewHolder(View itemView) {
            super(itemView);
        }
    }
