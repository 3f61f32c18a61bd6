/*
 * Lists YHMgrBean entries in a RecyclerView, each with avatar, nickname, distance, statement,
 * validity time and places. The list grows through addYhMgrs and is emptied by clearYhMgrs. Each
 * bind gives a small EList to a YHMgrClickListener, which opens YHDetailActivity with it. That
 * EList is the only data the detail screen receives from this adapter.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;
import com.torletor.tc2.models.EList;
import com.torletor.tc2.models.YHMgrBean;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;

public class YHMgrAdapter extends RecyclerView.Adapter<YHMgrAdapter.YHMgrViewHolder> {
    /**
     * getYhMgrs returns this list itself, so a caller that changes it must notify the adapter
     * afterwards.
     */
    private List<YHMgrBean> yhMgrs = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    public YHMgrAdapter(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }



    /**
     * Null or empty input is ignored.
     */
    public void addYhMgrs(List<YHMgrBean> yunhaos) {
        if (yunhaos != null && yunhaos.size() > 0) {
            int start=0;
            // With 5 existing items, start is 4 and the new items are inserted from index 5. With 0
            // or 1 existing items, start is 0, which gives a full refresh.
            if(yhMgrs.size()>0){
             start=yhMgrs.size()-1;
            }
            this.yhMgrs.addAll(yunhaos);
            if(start==0){
                notifyDataSetChanged();
            }else {
                notifyItemRangeInserted(start + 1, yunhaos.size());
            }
        }
    }


    /**
     * Does nothing when the list is empty; otherwise it announces removal of every row and empties
     * the list.
     */
    public void clearYhMgrs() {
        if (yhMgrs.size() > 0) {
            notifyItemRangeRemoved(0, yhMgrs.size());
            this.yhMgrs.clear();
        }
    }

    public List<com.torletor.tc2.models.YHMgrBean> getYhMgrs() {
        return yhMgrs;
    }



    class YHMgrViewHolder extends RecyclerView.ViewHolder {
        ShapedImageView avatar;
        TextView nameText;
        TextView distanceText;
        TextView statementText;
        TextView xzTimeText;
        TextView placesText;

        public YHMgrViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.hiv_logo);
            nameText = itemView.findViewById(R.id.tv_nickname);
            distanceText = itemView.findViewById(R.id.tv_area);
            statementText = itemView.findViewById(R.id.tv_state);
            xzTimeText = itemView.findViewById(R.id.tv_product_time);
            TextView extraText = itemView.findViewById(R.id.tv_clock);
            placesText = itemView.findViewById(R.id.tv_throat);
        }
    }


    @Override
    public void onBindViewHolder(YHMgrViewHolder holder, int position) {
        YHMgrBean yhMgr = yhMgrs.get(position);
        GlideImageHelper.loadImageRaw(context,yhMgr.getPhoto(),holder.avatar);
        holder.nameText.setText(yhMgr.getNickName());
        // Concatenating with an empty string turns each value into text, so a null field shows as
        // "null".
        holder.distanceText.setText(""+yhMgr.getDistance());
        holder.statementText.setText(""+yhMgr.getStatement());
        // The validity time is placed inside the parentheses of a fixed label.
        holder.xzTimeText.setText("七日内应约有效("+yhMgr.getXztime()+")");
        holder.placesText.setText(""+yhMgr.getPlaces());
        // The id and the nickname (the detail screen's title) are copied into the EList passed to it.
        EList list=new EList();
        list.setId(yhMgr.getId());
        list.setNickName(yhMgr.getNickName());
        // A new listener is attached on every bind, so it carries the EList of the entry this
        // holder now shows.
        holder.itemView.setOnClickListener(new YHMgrClickListener(this, list));
    }

    @Override
    public YHMgrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YHMgrViewHolder(inflater.inflate(R.layout.item_yhs,null));
    }

    @Override
    public int getItemCount() {
        return this.yhMgrs.size();
    }
}
