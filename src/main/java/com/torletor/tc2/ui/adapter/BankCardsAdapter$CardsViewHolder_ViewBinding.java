/*
 * Binds the four views of a bank-card row to the fields of a CardsViewHolder and clears them again
 * on unbind.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.app.R;

public class BankCardsAdapter$CardsViewHolder_ViewBinding implements Unbinder {
    private BankCardsAdapter.CardsViewHolder target;

    @UiThread
    public BankCardsAdapter$CardsViewHolder_ViewBinding(BankCardsAdapter.CardsViewHolder cardsViewHolder, View view) {
        this.target = cardsViewHolder;
        // Each lookup finds the view by id under the row root and casts it; ButterKnife throws if
        // the id is absent or the view has another type, and the message names the field.
        cardsViewHolder.itemCardsname = Utils.findRequiredViewAsType(view, R.id.itemCardsname, "field 'itemCardsname'", TextView.class);
        cardsViewHolder.itemCardsnum = Utils.findRequiredViewAsType(view, R.id.itemCardsnum, "field 'itemCardsnum'", TextView.class);
        cardsViewHolder.itemCardscheckbox = Utils.findRequiredViewAsType(view, R.id.itemCardscheckbox, "field 'itemCardscheckbox'", CheckBox.class);
        cardsViewHolder.itemCardslayout = Utils.findRequiredViewAsType(view, R.id.itemCardslayout, "field 'itemCardslayout'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BankCardsAdapter.CardsViewHolder target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Once these fields are null, any later onBindViewHolder on this holder would fail
            // when it dereferences them.
            this.target = null;
            target.itemCardsname = null;
            target.itemCardsnum = null;
            target.itemCardscheckbox = null;
            target.itemCardslayout = null;
        }
    }
}
