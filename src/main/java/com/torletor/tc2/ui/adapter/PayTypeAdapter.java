/*
 * Lists purchase options (ChooseVipList) in a RecyclerView and tracks one as selected through each
 * model's defaultStatus. onBindViewHolder fills in name, prices and remark, highlights the
 * selected row and reports it to the PaySelectListener. It also attaches a PayTypeClickListener,
 * which moves the selection and refreshes the list. After the first click userSelected is true,
 * and from then on binding no longer changes the check mark's visibility.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.ChooseVipList;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so PayTypeClickListener can set defaultStatus on the models; setPayTypes
     * replaces it wholesale.
     */
    List<ChooseVipList> payTypes = new ArrayList<>();
    private PaySelectListener listener;
    /**
     * Becomes true on the first row click, and nothing in this class sets it back to false.
     */
    boolean userSelected=false;

    public PayTypeAdapter(Context context, List<ChooseVipList> payTypes) {
        this.payTypes = payTypes;
    }


    public void setPayTypes(List<ChooseVipList> payTypes) {
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    public interface PayChangeListener {
    }

    @Override
    public int getItemCount() {
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChooseVipList item = payTypes.get(position);
        // A missing icon, or the literal text "null", hides the icon view; anything else shows it.
        if(TextUtils.isEmpty(item.getIcon()) || item.getIcon().equals("null")){
            ((PayTypeViewHolder) holder).iconView.setVisibility(View.GONE);
        }else {
            ((PayTypeViewHolder) holder).iconView.setVisibility(View.VISIBLE);
        }
        PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) holder;
        payTypeViewHolder.nameText.setText(item.getName());
        // A day price, when present, replaces the present price on the main price line; both get a
        // yen-sign prefix.
        if(TextUtils.isEmpty(item.getDayPrice())){
            payTypeViewHolder.presentPriceText.setText("\u00A5"+item.getPresentPrice());
        }else {
            payTypeViewHolder.presentPriceText.setText("\u00A5"+item.getDayPrice());
        }

        // The new original price is shown exactly as given, without the yen sign that the fallback
        // original price gets.
        if(TextUtils.isEmpty(item.getNewOriginalPrice())){
            payTypeViewHolder.originalPriceText.setText("\u00A5 "+item.getOriginalPrice());
        }else {
            payTypeViewHolder.originalPriceText.setText(""+ item.getNewOriginalPrice());
        }
        // The remark is hidden when it is empty or the text "null"; its text is only set when it
        // will be visible.
        if(TextUtils.isEmpty(item.getRemark()) || item.getRemark().equals("null")){
            payTypeViewHolder.remarkText.setVisibility(View.GONE);
        }else {
            payTypeViewHolder.remarkText.setText(""+ item.getRemark());
            payTypeViewHolder.remarkText.setVisibility(View.VISIBLE);
        }
        // Binding the selected row also fires onPayTypeSelected. The listener is therefore called
        // again each time that row is bound, including after each click-triggered refresh.
        if (item.getDefaultStatus() == 1) {
            // Before any click the check mark follows defaultStatus. After a click it keeps
            // whatever visibility the row's view already had.
            if(!userSelected)
                payTypeViewHolder.checkIcon.setVisibility(View.VISIBLE);
            payTypeViewHolder.itemLayout.setBackgroundResource(R.drawable.bk_coin_white);
            if(listener!=null){
                listener.onPayTypeSelected(payTypes.get(position),position);
            }
        } else  {
            if(!userSelected)
                payTypeViewHolder.checkIcon.setVisibility(View.GONE);
            payTypeViewHolder.itemLayout.setBackgroundResource(R.drawable.bk_coin_gray);
        }
        // A new listener is attached on every bind, so the captured position matches the row this
        // holder now shows.
        payTypeViewHolder.itemView.setOnClickListener(new PayTypeClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false);
        return new PayTypeViewHolder(view);
    }
    public void resetSelection(int position) {

    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot rather than the option in
        // it.
        return position;
    }

    public interface PaySelectListener {
        void onPayTypeSelected(ChooseVipList bean,int index);
    }

    public void setOnPayTypeSelectedListener(PaySelectListener listener) {
        this.listener = listener;
    }

    public void setListener(PayChangeListener listener) {
    }





    public static class PayTypeViewHolder extends RecyclerView.ViewHolder {
         ImageView iconView;
         RelativeLayout itemLayout;
         TextView remarkText;
         TextView originalPriceText;

         TextView presentPriceText;

         TextView nameText;
        LinearLayout checkIcon;

        public PayTypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            itemLayout = itemView.findViewById(R.id.root);
            remarkText = itemView.findViewById(R.id.tv_hint);
            originalPriceText = itemView.findViewById(R.id.tv_price_old);
            presentPriceText = itemView.findViewById(R.id.tv_price_new);
            nameText = itemView.findViewById(R.id.tv_name);
            checkIcon = itemView.findViewById(R.id.ll_check);
            TextView extraText = itemView.findViewById(R.id.tv_detail_more);
        }
    }


}
