/*
 * Shows a popup listing bank cards so the user can pick one or go on to add a new card. initView
 * inflates the layout, binds the header views and installs a CardAdapter over the cards list;
 * setCards refills that list and refreshes the adapter. Each bound row gets a click listener that
 * marks its card, reports it to the CardSelectListener given through setListener, and closes the
 * popup. The close icon and the add-card row go through onViewClicked.
 */
package com.torletor.tc2.views;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.BankCard;
import com.torletor.tc2.ui.activitys.AddCradActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：(选择银行卡弹框)
 */

public class ChooseBankCardPopWindow extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_sel_one_card)
    LinearLayout llSelOneCard;

    /**
     * setCards refills this same instance rather than reassigning it, so the adapter keeps reading
     * the current data.
     */
    List<BankCard> cards = new ArrayList<>();
    CardAdapter cardAdapter;
    /**
     * May stay null; the card click listener checks it before calling.
     */
    CardSelectListener listener;

    public ChooseBankCardPopWindow() {
        super();
        initView();
    }

    public ChooseBankCardPopWindow(int width, int height) {
        super(width, height);
        initView();
    }

    /**
     * Both constructors end here, so the adapter exists before any setCards call, which calls
     * notifyDataSetChanged on it.
     */
    private void initView() {
        View v = LayoutInflater.from(App.getAppContext()).inflate(R.layout.popwindow_choose_bankcard, null);

        setContentView(v);

        ButterKnife.bind(this, v);

        cardAdapter = new CardAdapter();
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(cardAdapter);

        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    /**
     * A null list empties the popup rather than failing; for example, setCards(null) leaves zero
     * rows.
     */
    public void setCards(List<BankCard> cardList) {
        cards.clear();
        if (cardList != null) {
            cards.addAll(cardList);
        }
        cardAdapter.notifyDataSetChanged();
    }

    class CardAdapter extends RecyclerView.Adapter<ChooseCardViewHolder> {
        // outer popup, reached by the card click listener
        final ChooseBankCardPopWindow window = ChooseBankCardPopWindow.this;

        private CardAdapter() {
        }

        @Override
        public void onBindViewHolder(ChooseCardViewHolder holder, int position) {
            // The check mark shows only for cards whose default status is 1, the value the click
            // listener sets on a tapped card.
            BankCard bankCard = cards.get(position);
            if (bankCard.getDefaultStatus() == 1) {
                holder.ivChoosed.setVisibility(View.VISIBLE);
            } else {
                holder.ivChoosed.setVisibility(View.INVISIBLE);
            }
            String cardNo = bankCard.getCardNo();
            String showNo = "";
            // Shows the last four characters: for card number 123456789, showNo is 6789. A null
            // number, or one of four characters or fewer, shows empty parentheses, as in Bank().
            if (cardNo != null && cardNo.length() > 4) {
                showNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
            }
            holder.tvCardInfo.setText(bankCard.getBank() + "(" + showNo + ")");
            // A new listener is attached on every bind, so a recycled row reports the card now at
            // its position.
            holder.content.setOnClickListener(new ChooseBankCardPopWindow$CardAdapter$CardClickListener(this, bankCard));
            // Hides the separator under the last row only.
            if (position == cards.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public ChooseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChooseCardViewHolder(LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_choose_card, null));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    public class ChooseCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_info)
        TextView tvCardInfo;
        @BindView(R.id.iv_choosed)
        ImageView ivChoosed;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.content)
        View content;

        public ChooseCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The add-card row starts AddCradActivity from the app context with FLAG_ACTIVITY_NEW_TASK,
     * which Android needs when the starting context is not an activity. Both branches then dismiss
     * the popup.
     */
    @OnClick({R.id.iv_close, R.id.ll_sel_one_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_sel_one_card:
                Intent intent = new Intent(App.getAppContext(), AddCradActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
                dismiss();
                break;
        }
    }

    public interface CardSelectListener {
        void onCardSelected(BankCard card);
    }

    public void setListener(CardSelectListener listener) {
        this.listener = listener;
    }
}
