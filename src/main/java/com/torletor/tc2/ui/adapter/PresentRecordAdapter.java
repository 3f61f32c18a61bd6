/*
 * Shows present records in a RecyclerView, one row per record with amount, date, status label and
 * the record's paypal text. setRecords replaces the adapter's own list and redraws everything.
 * onCreateViewHolder inflates a row whose views PresentRecordHolder binds through ButterKnife, and
 * onBindViewHolder fills them from the record at that position.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.app.R;
import com.torletor.tc2.models.PresentRecord;
import com.torletor.tc2.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PresentRecordAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * The adapter's own list: setRecords copies the elements into it rather than keeping the
     * caller's list, so later changes to that list are not seen until setRecords is called again.
     */
    private List<PresentRecord> records = new ArrayList<>();

    public PresentRecordAdapter(Context context, List<PresentRecord> records) {
        this.context = context;
        setRecords(records);
    }

    public void setRecords(List<PresentRecord> records) {
        this.records.clear();
        // A null argument leaves the list empty, so getItemCount returns 0.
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
        PresentRecordHolder hd = (PresentRecordHolder) holder;

        // Always two decimals: a money value of 12.5 becomes "12.50", which is then placed into
        // the dallor_num format string.
        DecimalFormat df = new DecimalFormat("0.00");
        String amt = df.format(records.get(position).getMoney());
        hd.tvDollarNum.setText(String.format(context.getResources().getString(R.string.dallor_num), amt));
        hd.tvDate.setText(DateUtils.formatShortDateTime(Long.valueOf(records.get(position).getCreateTime())));

        hd.tvBankInfo.setText(records.get(position).getPaypal());
        // Starts empty so that a status outside 0 to 2 clears the label left over from the record
        // this recycled holder showed before.
        String type = "";
        int statusType = records.get(position).getStatus();
        switch (statusType) {
            case 0:
                type = context.getResources().getString(R.string.label_auditing);
                break;
            case 1:
                type = context.getResources().getString(R.string.success);
                break;
            case 2:
                type = context.getResources().getString(R.string.fail);
                break;
            default:
                break;
        }
        hd.tvType.setText(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_present_record, null);
        final PresentRecordHolder holder = new PresentRecordHolder(view);
        return holder;
    }

    class PresentRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dollar_num)
        TextView tvDollarNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_bank_info)
        TextView tvBankInfo;

        public PresentRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
