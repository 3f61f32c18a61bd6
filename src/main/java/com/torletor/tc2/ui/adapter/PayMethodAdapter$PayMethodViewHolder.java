package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

    /**
     * The fields are filled by the matching _ViewBinding class, and each id here must match the
     * one it looks up.
     */
    class PayMethodAdapter$PayMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131297010)
        ImageView itemPaymethodIv;
        @BindView(2131297015)
        TextView itemPaymethodTv;

        @BindView(2131297013)
        View itemPaymethodline;
        @BindView(2131297008)
        ImageView itemPaymethodCb;
        @BindView(2131297012)
        LinearLayout itemPaymethodLayout;
        @BindView(2131297935)
        RecyclerView rechargeGridview;
        @BindView(2131297943)
        RecyclerView rechargeRvCoinlist;

    protected PayMethodAdapter$PayMethodViewHolder() {
            super(null);
        }
    }
