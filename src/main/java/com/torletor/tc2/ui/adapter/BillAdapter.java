/*
 * RecyclerView adapter showing a list of bills, each row giving the subject, the amount with its
 * unit, the completion time and a divider line. The list is kept by reference as passed in, so the
 * adapter sees the caller's later changes but needs a notify call to redraw. A null list shows as
 * empty.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.R;
import com.torletor.tc2.models.BillsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {
    private Context context;
    private List<BillsModel> bills;

    public BillAdapter(Context context, List<BillsModel> bills) {
        this.context = context;
        this.bills = bills;
    }

    /**
     * The timestamp is read as milliseconds since the epoch and printed with 24-hour hours in the
     * device's default time zone; a new formatter is built on every call.
     */
    private String formatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        holder.billTvCoin.setText(bills.get(position).subject);
        holder.billTvNum.setText(bills.get(position).amount + bills.get(position).unit);
        // A null or empty completeTime clears the date. Otherwise it must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(bills.get(position).completeTime)) {
            holder.tvDate.setText(formatTime(Long.valueOf(bills.get(position).completeTime)));
        } else {
            holder.tvDate.setText("");
        }
        // The divider is hidden under the last row only; with 4 bills, position 3 hides it. Both
        // branches set visibility, so a recycled holder never keeps an old state.
        if (position == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the parent without adding the row to it.
        return new BillViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public int getItemCount() {
        if (bills == null)
            return 0;
        return bills.size();
    }

    class BillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.billIv)
        ImageView billIv;
        @BindView(R.id.billTvCoin)
        TextView billTvCoin;
        @BindView(R.id.billTvNum)
        TextView billTvNum;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.billLayout)
        RelativeLayout billLayout;
        @BindView(R.id.lineView)
        View lineView;


        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
