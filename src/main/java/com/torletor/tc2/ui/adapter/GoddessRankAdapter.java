/*
 * Lists ranking entries in a RecyclerView from rank four onward, with photo, nickname, age and
 * city, and value. onCreateViewHolder inflates each row and attaches a RankItemClickListener;
 * onBindViewHolder tags the row with its position, sets a RankProfileClickListener for the bound
 * entry on the item view, and fills the texts and photo. notifyGoddessAdapter replaces the whole
 * list and redraws it, and setmItemClickListener stores the callback RankItemClickListener reads.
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

public class GoddessRankAdapter extends RecyclerView.Adapter<GoddessRankAdapter.RankViewHolder> {
   Context context;
   List<GoddessRank> rankList;
   /**
    * Read by RankItemClickListener at tap time; null means the callback is skipped.
    */
   GoddessRankAdapter.RankItemSelectedListener itemClickListener;

   public GoddessRankAdapter(Context context, List<GoddessRank> rankList) {
      this.context = context;
      this.rankList = rankList;
   }

   public void onBindViewHolder(GoddessRankAdapter.RankViewHolder viewHolder, int i) {
      GoddessRank rank = this.rankList.get(i);
      // RankItemClickListener reads this tag back as the row's position in rankList.
      viewHolder.itemView.setTag(i);
      // Built per bind so the listener holds the entry for this position.
      viewHolder.itemView.setOnClickListener(new RankProfileClickListener(this, rank));
      // the first three ranks are shown elsewhere, so this list starts at 4
      int rankNumber = i + 4;
      // For example position 0 shows "4" and position 6 shows "10".
      viewHolder.rankText.setText(String.valueOf(rankNumber));
      // The photo path kept in the tag skips reloading when a row is rebound with the same photo;
      // getPhoto must not be null here.
      if (!rank.getPhoto().equals(viewHolder.photoImage.getTag())) {
         viewHolder.photoImage.setTag(rank.getPhoto());
         ImageLoader2.displayThumb100(viewHolder.photoImage, rank.getPhoto());
      }

      viewHolder.nicknameText.setText(rank.getNickName());
      String city = "";
      if (!TextUtils.isEmpty(rank.getCity())) {
         // The text becomes the age followed by ",city", or the age alone when the city is null or
         // empty.
         city = "," + rank.getCity();
      }

      viewHolder.ageCityText.setText(rank.getAge() + city);
      viewHolder.valueText.setText(rank.getValue());
   }

   public void onBindViewHolder(GoddessRankAdapter.RankViewHolder holder, int position, List<Object> payloads) {
      // RecyclerView's default for this overload calls the two-argument onBindViewHolder, so
      // payload updates do a full rebind.
      super.onBindViewHolder(holder, position, payloads);
   }

   public GoddessRankAdapter.RankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goddess_rank_list, viewGroup, false);
      view.setOnClickListener(new RankItemClickListener(this));
      return new GoddessRankAdapter.RankViewHolder(view);
   }

   public int getItemCount() {
      // A null list counts as zero rows.
      return this.rankList == null ? 0 : this.rankList.size();
   }

   public void notifyGoddessAdapter(List<GoddessRank> rankList) {
      // Replaces the list and redraws every row, with no per-item animations.
      this.rankList = rankList;
      this.notifyDataSetChanged();
   }

   public void setmItemClickListener(GoddessRankAdapter.RankItemSelectedListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }

   public static class RankViewHolder extends RecyclerView.ViewHolder {
      TextView rankText;
      TextView nicknameText;
      TextView ageCityText;
      ImageView photoImage;
      TextView valueText;

      public RankViewHolder(View itemView) {
         super(itemView);
         this.rankText = (TextView)itemView.findViewById(R.id.tv_number);
         this.nicknameText = (TextView)itemView.findViewById(R.id.tv_nickname);
         this.ageCityText = (TextView)itemView.findViewById(R.id.tv_info);
         this.photoImage = (ImageView)itemView.findViewById(R.id.ivPhoto);
         this.valueText = (TextView)itemView.findViewById(R.id.tv_charm_num);
      }
   }

   public interface RankItemSelectedListener {
      void onItemClick(GoddessRank rank);
   }
}
