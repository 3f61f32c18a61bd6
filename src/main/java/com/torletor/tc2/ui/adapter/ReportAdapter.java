/*
 * Lists report reasons, each row showing its content text and a check box that mirrors the bean's
 * isChecked flag. A tap on a row's container goes through ReportItemClickHandler, which passes the
 * bound position to listener.onItemClick if a listener is set. The adapter does not toggle
 * isChecked itself; the caller updates the beans and rebinds. setReports replaces the list and
 * fills checkedStates with false for each index.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.ReportBean;
import com.common.globals.Globals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private Context context;
    private List<ReportBean> reports = new ArrayList<>();
    private Map<Integer, Boolean> checkedStates = new LinkedHashMap<>();

    ReportItemClickListener listener;

    public ReportAdapter(Context context, List<ReportBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the inflated root are not applied; each
        // bind sets the container's params in code instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_report_item, null, false);

        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        holder.contentView.setText(reports.get(position).content);
        // Each bind sets the container to full width and 44 dp high.
        holder.container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(44.0F)));

        // Both branches set the box, so a recycled holder never keeps the check state of its
        // previous row.
        if (reports.get(position).isChecked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The handler captures the position from this bind, not the holder, so the index it
        // reports is the one the row had when it was last bound.
        holder.container.setOnClickListener(new ReportItemClickHandler(this, position));

    }

    /**
     * Sends no notify call. The map gets keys 0 to size-1 all set to false; for example, 3 reports
     * give {0=false, 1=false, 2=false}.
     */
    public void setReports(List<ReportBean> reports) {
        this.reports = reports;

        for (int i = 0; i < this.reports.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return reports == null ? 0 : reports.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        CheckBox checkBox;
        LinearLayout container;

        public ReportViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.report_content_view);
            checkBox = itemView.findViewById(R.id.report_content_checkbox);
            container = itemView.findViewById(R.id.report_item_container);
        }
    }

    public void setListener(ReportItemClickListener listener) {
        this.listener = listener;
    }

    public interface ReportItemClickListener {
        void onItemClick(int index);
    }
}
