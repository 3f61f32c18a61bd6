/*
 * Shows recent VIP openings as rows of avatar, nickname and name, and repeats the list without end
 * once it has five or more entries. For such lists getItemCount reports a huge count, and
 * onBindViewHolder maps each position back into the list with a modulo, so the entries cycle as
 * the user scrolls. The list is supplied by setVipList, which does not notify the adapter.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.R;
import com.torletor.tc2.models.OpenVipList;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.List;

public class VipOpenListAdapter extends RecyclerView.Adapter<VipOpenListAdapter.VipOpenListViewHolder> {
    private Context context;
    private List<OpenVipList> vipList;

    public VipOpenListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public VipOpenListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's layout params are set in onBindViewHolder
        // instead.
        View root = LayoutInflater.from(context).inflate(R.layout.item_vippaylist, null, false);
        VipOpenListViewHolder holder = new VipOpenListViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(VipOpenListViewHolder holder, int position) {
        // Every bind gives the row full width and a 45 dp height.
        holder.layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Globals.services.viewUtils.dpToPx(45.0F)));
        OpenVipList vip = null;
        // The size check avoids a modulo by zero. Example: with 6 entries, position 13 shows entry
        // 13 % 6 = 1.
        if (vipList.size() != 0) {
            vip = vipList.get(position % vipList.size());
        }
        if (vip != null) {
            // Any exception from loading the avatar is caught and dropped, so the two text lines
            // are still set.
            try {
                GlideImageHelper.loadThumb100Alt(context, vip.photo, holder.itemVippaylistIv);
            } catch (Exception e) {
            }
            holder.itemVippaylistTvName.setText(vip.nickName);
            holder.itemVippaylistTvCounts.setText(vip.name);
        }
    }


    /**
     * Replaces the reference without notifying the adapter. Passing null makes the count 0.
     */
    public void setVipList(List<OpenVipList> vipList) {
        this.vipList = vipList;
    }

    @Override
    public int getItemCount() {
        if (vipList == null) {
            return 0;
        } else if (vipList.size() >= 5) {
            // Long lists repeat endlessly
            return Integer.MAX_VALUE;
        } else {
            return vipList.size();
        }
    }

    class VipOpenListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_vippaylist_iv)
        ShapedImageView itemVippaylistIv;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.item_vippaylist_tv_name)
        TextView itemVippaylistTvName;
        @BindView(R.id.item_vippaylist_tv_counts)
        TextView itemVippaylistTvCounts;

        public VipOpenListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
