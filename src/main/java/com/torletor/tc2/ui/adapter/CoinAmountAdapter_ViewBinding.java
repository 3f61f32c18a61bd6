/*
 * Binds three views found under a given root onto fields of the CoinAmountAdapter itself and nulls
 * them on unbind, with the same lookup and single-use rules as the row bindings.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class CoinAmountAdapter_ViewBinding implements Unbinder {
    private CoinAmountAdapter target;

    @UiThread
    public CoinAmountAdapter_ViewBinding(CoinAmountAdapter coinAmountAdapter, View view) {
        this.target = coinAmountAdapter;
        coinAmountAdapter.itemCoinamountIv = Utils.findRequiredViewAsType(view, R.id.itemCoinamountIv, "field 'itemCoinamountIv'", ImageView.class);
        coinAmountAdapter.itemCoinamountTv = Utils.findRequiredViewAsType(view, R.id.itemCoinamountTv, "field 'itemCoinamountTv'", TextView.class);
        // This lookup casts itemCoinamountCb to CheckBox, the type of the adapter's field, so it
        // fails unless the view under that id is a CheckBox.
        coinAmountAdapter.itemCoinamountCb = Utils.findRequiredViewAsType(view, R.id.itemCoinamountCb, "field 'itemCoinamountCb'", CheckBox.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CoinAmountAdapter target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.itemCoinamountIv = null;
            target.itemCoinamountTv = null;
            target.itemCoinamountCb = null;
        }
    }
}
