package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.tc2.models.PresentRecord;
import com.torletor.tc2.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per record: amount, creation date, payout account text and a status label.
 */
public class PresentRecordAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<PresentRecord> records = new ArrayList<>();

    public PresentRecordAdapter(Context context, List<PresentRecord> records) {
        this.context = context;
        setRecords(records);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not shown
     * until this is called again. Null leaves the list empty.
     */
    public void setRecords(List<PresentRecord> records) {
        this.records.clear();
        if (null != records) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PresentRecordHolder.
        PresentRecordHolder hd = (PresentRecordHolder) holder;

        // Always two decimals: a money value of 12.5 shows as 12.50, and 3 shows as 3.00.
        DecimalFormat df = new DecimalFormat("0.00");
        String amt = df.format(records.get(position).getMoney());
        hd.tvDollarNum.setText(String.format(context.getResources().getString(2131755176), amt));
        hd.tvDate.setText(DateUtils.formatShortDateTime(Long.valueOf(records.get(position).getCreateTime())));

        hd.tvBankInfo.setText(records.get(position).getPaypal());
        String type = "";
        int statusType = records.get(position).getStatus();
        // Only statuses 0, 1 and 2 have labels. Any other value leaves the type text empty.
        switch (statusType) {
            case 0:
                type = context.getResources().getString(2131755471);
                break;
            case 1:
                type = context.getResources().getString(2131756040);
                break;
            case 2:
                type = context.getResources().getString(2131755211);
                break;
            default:
                break;
        }
        hd.tvType.setText(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(2131493200, null);
        final PresentRecordHolder holder = new PresentRecordHolder(view);
        return holder;
    }

    class PresentRecordHolder extends RecyclerView.ViewHolder {
        @BindView(2131298501)
        TextView tvDollarNum;
        @BindView(2131298494)
        TextView tvDate;
        @BindView(2131298654)
        TextView tvType;
        @BindView(2131298463)
        TextView tvBankInfo;

        public PresentRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
