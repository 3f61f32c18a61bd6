/*
 * Binds GoddessRank items into rows of the item_rank2 layout with a rank label starting at 4,
 * loading each photo only when the row's photo URL changes. Each row's position is stored as its
 * view's tag for the GoddessAdapterClickListener made per inflated row, and the whole list can be
 * swapped through notifyGoddessAdapter. The context passed to the constructor is not kept.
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
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

public class GoddessAdapter extends RecyclerView.Adapter<GoddessAdapter.GoddessViewHolder> {

    public interface OnItemClickListener{

        void onItemClick(GoddessRank rank);
    }

    List<GoddessRank> goddessList ;

    OnItemClickListener itemClickListener;

    public GoddessAdapter(Context context, List<GoddessRank> goddessList) {
        this.goddessList = goddessList;
    }

    @Override
    public void onBindViewHolder(GoddessViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(GoddessViewHolder holder, int position) {

        GoddessRank rank = goddessList.get(position);
        // Set on every bind because a reused row view may now show another position.
        holder.itemView.setTag(position);
        holder.rankText.setText(rank.getAge()+"");
        // Position 0 shows 4, position 1 shows 5, and so on.
        Integer rankCal = position+4;
        holder.nickNameView.setText(rankCal+"");

        // The photo URL kept as the image view's tag lets a reused row skip reloading the same
        // photo; getPhoto must not return null.
        if(!rank.getPhoto().equals(holder.photoView.getTag())) {
            holder.photoView.setTag(rank.getPhoto());
            ImageLoader2.displayThumb100(holder.photoView, rank.getPhoto());
        }

        holder.nickNameTextView.setText(rank.getNickName());
        // Age 25 with city "Rome" shows "25,Rome"; an empty or null city shows just "25".
        holder.ageCityView.setText(rank.getAge()+(!TextUtils.isEmpty(rank.getCity())?","+rank.getCity():""));
        holder.valueView.setText(rank.getValue());
    }

    @Override
    public GoddessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank2,parent,false);

        view.setOnClickListener(new GoddessAdapterClickListener(this));
        return new GoddessViewHolder(view);
    }

    public static class GoddessViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView nickNameView;
        TextView ageCityView;
        ImageView photoView;

        TextView nickNameTextView;
        TextView valueView;


        public GoddessViewHolder(View itemView) {
            super(itemView);
            nickNameView = (TextView) itemView.findViewById(R.id.rank);
            rankText = (TextView) itemView.findViewById(R.id.rank);
            nickNameTextView = (TextView) itemView.findViewById(R.id.nick_name);

            ageCityView = (TextView) itemView.findViewById(R.id.age_city);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);


            valueView = (TextView) itemView.findViewById(R.id.value);

        }
    }

    @Override
    public int getItemCount() {
        return goddessList == null ? 0 : goddessList.size();
    }

    /**
     * Replaces the list reference and refreshes every row.
     */
    public void notifyGoddessAdapter(List<GoddessRank> list) {
        goddessList = list;
        notifyDataSetChanged();
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener1) {
        this.itemClickListener = itemClickListener1;
    }

}
