/*
 * Binds the nine views of a coin-amount row onto a CoinViewHolder's fields in its constructor and
 * clears them all in unbind. Each lookup is by id under the row root with a checked cast. A layout
 * that lacks an id, or holds another view type under it, fails when the holder is created rather
 * than at first use. unbind can run only once.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class CoinAmountAdapter$CoinViewHolder_ViewBinding implements Unbinder {
    private CoinAmountAdapter.CoinViewHolder target;

    @UiThread
    public CoinAmountAdapter$CoinViewHolder_ViewBinding(CoinAmountAdapter.CoinViewHolder coinViewHolder, View view) {
        this.target = coinViewHolder;
        coinViewHolder.itemCoinamountIv = Utils.findRequiredViewAsType(view, R.id.itemCoinamountIv, "field 'itemCoinamountIv'", ImageView.class);
        coinViewHolder.itemCoinamountTv = Utils.findRequiredViewAsType(view, R.id.itemCoinamountTv, "field 'itemCoinamountTv'", TextView.class);
        coinViewHolder.itemCoinamountTvCoins = Utils.findRequiredViewAsType(view, R.id.itemCoinamountTvCoins, "field 'itemCoinamountTvCoins'", TextView.class);
        coinViewHolder.itemCoinamountTvReduce = Utils.findRequiredViewAsType(view, R.id.itemCoinamountTvReduce, "field 'itemCoinamountTvReduce'", TextView.class);
        // itemCoinamountCb is cast to ImageView here, matching the holder field that
        // onBindViewHolder sets with setImageResource.
        coinViewHolder.itemCoinamountCb = Utils.findRequiredViewAsType(view, R.id.itemCoinamountCb, "field 'itemCoinamountCb'", ImageView.class);
        // The adapter switches ivVip, ivHot and ivOffer between VISIBLE and GONE on each bind.
        coinViewHolder.ivVip = Utils.findRequiredViewAsType(view, R.id.ivVip, "field 'ivVip'", ImageView.class);
        coinViewHolder.ivHot = Utils.findRequiredViewAsType(view, R.id.ivHot, "field 'ivHot'", ImageView.class);
        coinViewHolder.ivOffer = Utils.findRequiredViewAsType(view, R.id.ivOffer, "field 'ivOffer'", ImageView.class);
        coinViewHolder.itemCoinamountLayout = Utils.findRequiredViewAsType(view, R.id.itemCoinamountLayout, "field 'itemCoinamountLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CoinAmountAdapter.CoinViewHolder target = this.target;
        // A null target means unbind has already run, so a second release throws instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Every bound field is nulled, so the holder keeps no reference to the row's views.
            this.target = null;
            target.itemCoinamountIv = null;
            target.itemCoinamountTv = null;
            target.itemCoinamountTvCoins = null;
            target.itemCoinamountTvReduce = null;
            target.itemCoinamountCb = null;
            target.ivVip = null;
            target.ivHot = null;
            target.ivOffer = null;
            target.itemCoinamountLayout = null;
        }
    }
}
