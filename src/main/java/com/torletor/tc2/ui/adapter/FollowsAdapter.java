/*
 * Shows FansAndLikeModel entries in a RecyclerView, one row per model with an avatar, nickname,
 * age badge and a city line. Callers grow the list with appendItems and empty it with clear, and
 * each call refreshes the whole list. onCreateViewHolder gives every row view a
 * FollowsItemClickListener built with this adapter. At bind time each row's tag is set to its
 * position, and itemClickListener holds the OnFollowClickListener passed to setmItemClickListener.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.FansAndLikeModel;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class FollowsAdapter extends RecyclerView.Adapter<FollowsAdapter.FollowViewHolder> {
	public static class FollowViewHolder extends RecyclerView.ViewHolder {

		TextView nickname;
		TextView age;
		TextView city;
		ImageView avatar;

		public FollowViewHolder(View itemView) {
			super(itemView);
			nickname = (TextView) itemView.findViewById(R.id.textView_nickname);
			age = (TextView) itemView.findViewById(R.id.textView_age);
			city = (TextView) itemView.findViewById(R.id.textView_city);
			avatar = (ImageView) itemView.findViewById(R.id.imageView_avatar);

			LinearLayout ageWrapper = (LinearLayout) itemView.findViewById(R.id.age_wrapper);
		}
	}

	public FollowsAdapter(Context context) {

	}


	List<FansAndLikeModel> items = new ArrayList<>();

	/**
	 * Null or empty input is ignored and triggers no refresh; otherwise the new entries go after
	 * the existing ones, so earlier order is kept.
	 */
	public void appendItems(List<FansAndLikeModel> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}


	/**
	 * An already empty list skips notifyDataSetChanged, so clearing twice refreshes only once.
	 */
	public void clear() {
		if (this.items.size() > 0) {
			this.items.clear();
			notifyDataSetChanged();
		}
	}


	@Override
	public void onBindViewHolder(FollowViewHolder holder,  final int position) {
		FansAndLikeModel model = items.get(position);

		// The tag is overwritten on every bind, so whatever reads it sees the index of the model
		// last bound to this recycled row.
		holder.itemView.setTag(position);

		holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader2.displayThumb100(holder.avatar, model.photo);

		holder.nickname.setText(model.nickName);
		// Concatenating with "" always passes a String, so setText cannot pick the int overload
		// that treats its argument as a string resource id.
		holder.age.setText(model.age + "");
		// A sex of 0 picks the girl badge; every other value picks the male badge.
		holder.age.setBackgroundResource(model.sex == 0 ? R.drawable.discovery_girl_icon : R.drawable.discovery_male_icon);
		// The three parts are joined with single spaces, and a null part would appear as the text
		// "null".
		holder.city.setText(model.getCity() + " " + model.getRelationship() + " " + model.getOccupation());
	}

	@Override
	public FollowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_followslist, viewGroup, false);
		view.setOnClickListener(new FollowsItemClickListener(this));
		return new FollowViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	OnFollowClickListener itemClickListener;

	public void setmItemClickListener(OnFollowClickListener mItemClickListener) {
		this.itemClickListener = mItemClickListener;
	}


	public interface OnFollowClickListener {
		void onFollowClick(FansAndLikeModel model);
	}


}
