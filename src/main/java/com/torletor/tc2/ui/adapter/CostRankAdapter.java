/*
 * Binds a list of CostRank items into rows of the item_rank2 layout, with the shown rank starting
 * at 4 for the first item. Each row's position is stored as the row view's tag, so the click
 * listener made for each inflated row can look the item up and report it to the
 * OnItemClickListener. The whole list can be swapped through notifyBilionaireAdapter.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

public class CostRankAdapter extends RecyclerView.Adapter<CostRankAdapter.CostRankViewHolder> {


    public interface OnItemClickListener{

        void onItemClick(CostRank rank);
    }

    /**
     * Also read by CostRankClickListener, which indexes it with the clicked row's position tag.
     */
    List<CostRank> rankList;
    private Context context;


    OnItemClickListener itemClickListener;

    public CostRankAdapter(Context context, List<CostRank> broadcasterList) {
        this.context = context;
        this.rankList = broadcasterList;
    }

    @Override
    public void onBindViewHolder(CostRankViewHolder holder, int position) {
        CostRank rank = rankList.get(position);
        // Set on every bind because a reused row view may now show another position.
        holder.itemView.setTag(position);

        holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Position 0 shows 4, position 1 shows 5, and every row uses the same badge drawable.
        Integer rankCal = position + 4;
        holder.rankText.setText(rankCal + "");
        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_badge_4));
        // The photo URL kept as the image view's tag lets a reused row skip reloading the same
        // photo; getPhoto must not return null, since equals is called on it.
        if (!rank.getPhoto().equals(holder.photoView.getTag())) {
            holder.photoView.setTag(rank.getPhoto());
            ImageLoader2.displayThumb100(holder.photoView, rank.getPhoto());
        }

        holder.nickNameView.setText(rank.getNickName());
        // Age 25 with city "Rome" shows "25,Rome"; an empty or null city shows just "25".
        holder.ageCityView.setText(rank.getAge() + (!TextUtils.isEmpty(rank.getCity()) ? "," + rank.getCity() : ""));
        holder.valueView.setText(rank.getValue());
    }

    @Override
    public CostRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank2, parent, false);
        view.setOnClickListener(new CostRankClickListener(this));
        return new CostRankViewHolder(view);
    }

    public static  class CostRankViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView nickNameView;
        TextView ageCityView;
        ImageView photoView;
        ImageView badgeView;
        TextView valueView;


        public CostRankViewHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.rank);
            nickNameView = (TextView) itemView.findViewById(R.id.nick_name);
            ageCityView = (TextView) itemView.findViewById(R.id.age_city);
            photoView = (ImageView) itemView.findViewById(R.id.photo);

            badgeView = (ImageView) itemView.findViewById(R.id.badge_view);
            valueView = (TextView) itemView.findViewById(R.id.value);

        }
    }

    @Override
    public int getItemCount() {
        return rankList == null ? 0 : rankList.size();
    }


    /**
     * Replaces the list reference and refreshes every row.
     */
    public void notifyBilionaireAdapter(List<CostRank> list) {
        rankList = list;
        notifyDataSetChanged();
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener1) {
        this.itemClickListener = itemClickListener1;
    }
}
