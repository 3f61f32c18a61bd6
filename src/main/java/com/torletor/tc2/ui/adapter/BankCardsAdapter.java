/*
 * RecyclerView adapter listing bank cards, each row showing a bank name and card number on a
 * coloured rounded background, with an optional checkbox for multi-select. Check state lives in
 * checkedStates, keyed by adapter position: onBindViewHolder fills in false for rows it has not
 * seen, the checkbox's change listener writes to the map, and selectAll overwrites it in bulk. The
 * selectMode flag, read both here and by the row click listener, controls whether the checkbox is
 * visible and whether tapping a row toggles it. Each check change is reported to the optional
 * SelectionListener.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.BankCard;
import com.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardsAdapter extends RecyclerView.Adapter<BankCardsAdapter.CardsViewHolder> {
    private Context context;
    private List<BankCard> cards;
    /**
     * Keys are positions, not card identities; an entry is added for each row the first time it is
     * bound.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Package-private so that BankCardsAdapter$CardClickListener can read it.
     */
    boolean selectMode = false;
    private SelectionListener selectionListener;

    public BankCardsAdapter(Context context) {
        this.context = context;
        this.cards = new ArrayList<>();
    }

    // Background colour cycles through four values by position
    private int getStripeColor(int position) {
        // Example: position 5 gives 5 % 4 = 1, so rows 1, 5 and 9 share a colour; positions are
        // never negative, so the default branch covers remainder 3.
        switch (position % 4) {
            case 0:
                return 0xFFFFC366;
            case 1:
                return 0xFFFF7A8A;
            case 2:
                return 0xFF7DB63B;
            default:
                return 0xFF74ABEC;
        }
    }

    /**
     * Returns the live map, so a caller's changes alter what the next bind shows.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
     */
    public BankCard getItem(int position) {
        return cards.get(position);
    }

    /**
     * Counts every entry in the map whose flag is true, whatever its key.
     */
    public int getCheckedCount() {
        int count = 0;
        for (Boolean checked : checkedStates.values()) {
            if (Boolean.TRUE.equals(checked)) count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardsViewHolder holder, final int position) {
        // The listener is set before the setChecked call below, so when a recycled box changes
        // state it records the value for this position and notifies the selection listener; the
        // position is the one captured at bind time.
        holder.itemCardscheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        // Gives each new row a false entry, so the unboxing in setChecked below never meets null.
        if (checkedStates.get(position) == null) {
            checkedStates.put(position, false);
        }

        if (selectMode) {
            holder.itemCardscheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.itemCardscheckbox.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division: on a 1920-pixel-tall screen each row is 274 pixels high, and this
        // replaces the MATCH_PARENT height passed to the constructor.
        layoutParams.height = App.screenHeight / 7;
        holder.itemCardslayout.setLayoutParams(layoutParams);
        // A fresh listener is created on each bind and tied to this holder, so a tap toggles this
        // row's checkbox.
        holder.itemCardslayout.setOnClickListener(new BankCardsAdapter$CardClickListener(this, holder));
        holder.itemCardsname.setText(cards.get(position).getBank());
        holder.itemCardsnum.setText(cards.get(position).getCardNo());
        holder.itemCardscheckbox.setChecked(checkedStates.get(position));
        // The colour is chosen by position, so the stripe pattern follows list order rather than
        // the card.
        ViewUtils.setRoundBackground(holder.itemCardslayout, 10, 10, 10, 10, getStripeColor(position));
    }

    @Override
    public CardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_list, null, false));
    }

    class CardsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemCardsname)
        TextView itemCardsname;
        @BindView(R.id.itemCardsnum)
        TextView itemCardsnum;
        @BindView(R.id.itemCardscheckbox)
        CheckBox itemCardscheckbox;
        @BindView(R.id.itemCardslayout)
        RelativeLayout itemCardslayout;

        public CardsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes keys 0 to getItemCount()-1 only; for example, three cards give keys 0, 1 and 2.
     * notifyDataSetChanged rebinds the rows so the boxes show the new state, and the selection
     * listener fires only if a rebind flips a visible box.
     */
    public void selectAll(boolean isCheck) {
        for (int i = 0; i < getItemCount(); i++) {
            checkedStates.put(i, isCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later edits to the caller's list do not
     * show; a null argument leaves the list empty, and checkedStates is left as it was.
     */
    public void setCards(List<BankCard> cards) {
        this.cards.clear();
        if (cards != null) {
            this.cards.addAll(cards);
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Does not notify: checkbox visibility changes only when rows are next bound, while row taps
     * see the new value at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
