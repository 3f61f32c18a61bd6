/*
 * Shows one page of a shared gift list as grid rows: each adapter covers the slice starting at
 * page*pageSize, maps local positions to global indexes, and highlights the gift whose global
 * index equals selectedPosition. getView reuses rows through GiftViewHolder and loads icons
 * asynchronously through GlideImageHelper, guarding each load with a view tag so a recycled row
 * keeps only its own bitmap.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.Gift;
import com.torletor.tc2.utils.FloatEffects;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.List;

/**
 * 各页包含礼物的对象
 */
public class GiftPagerAdapter extends BaseAdapter {
	private List<Gift> gifts;// 全部礼物集合
	private LayoutInflater inflater;
	private Context context;
	private int page;//页码
	private int pageSize;//每页显示的数量
	/**
	 * Global index into gifts, not a position on this page; -1 matches no row, so nothing is
	 * highlighted.
	 */
	private int selectedPosition=-1;

	/**
	 * @param page 页码
	 */
	public GiftPagerAdapter(Context context, List<Gift> gifts,int page,int pageSize) {
		this.inflater = LayoutInflater.from(context);
		this.context=context;
		this.gifts=gifts;
		this.page=page;
		this.pageSize=pageSize;
	}

	/**
	 * Only stores the index; rows show the change when getView next binds them.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		//如果是最后一页，则返回剩余礼物数
		if(gifts.size()<=(page+1)*pageSize){
			// Example with 20 gifts and pageSize 8: page 2 passes 20 <= 24 and returns 20 - 16 =
			// 4, while page 1 fails 20 <= 16 and returns 8.
			return gifts.size()-page*pageSize;
		}else{
			return pageSize;
		}
	}

	@Override
	public Object getItem(int position) {
		// position is local to the page, so position 3 on page 1 with pageSize 8 reads gifts index
		// 11.
		return gifts.get(position+page*pageSize);
	}

	@Override
	public long getItemId(int position) {
		return position+page*pageSize;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gift, parent, false);
			holder = new GiftViewHolder();
			holder.nameView = convertView.findViewById(R.id.item_gift_name);
			holder.coinView = convertView.findViewById(R.id.item_gift_coin);
			holder.iconView = convertView.findViewById(R.id.item_gift_icon);
			holder.background = convertView.findViewById(R.id.item_gift_background);
			holder.typeBadge = convertView.findViewById(R.id.item_gift_type_badge);
			holder.sexIcon = convertView.findViewById(R.id.coinicon);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		//实际的gift的position，position是此view在本页中的位置
		final int gpos=position+page*pageSize;
		//设置选中的礼物背景
		if(selectedPosition==gpos){
			holder.background.setBackgroundResource(R.drawable.bg_select_gift_round);
		}else{
			// A recycled row may still be running a shake started for a previously selected gift,
			// so it is stopped here.
			holder.background.setBackgroundResource(R.drawable.bg_noselected);
			//停止上一次的动画
			FloatEffects.stopViewAnimation(holder.iconView);
		}
		Gift gift = gifts.get(gpos);
		final ImageView icon=holder.iconView;
		// Tagging the icon with the global index lets the async callback below tell whether this
		// view was rebound to another gift before the bitmap arrived.
		icon.setTag(R.id.item_gift_icon, gpos);
		GlideImageHelper.loadBitmap(context, gift.getPic(),
				new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				if(!Integer.valueOf(gpos).equals(icon.getTag(R.id.item_gift_icon)))
					return;
				icon.setImageBitmap(resource);
				// The shake starts only if this gift is still the selected one when the bitmap is
				// delivered.
				if(selectedPosition==gpos)
					//动画
					FloatEffects.shakeView(context, icon);
			}
		});
		holder.coinView.setText(gift.getCoin());
		holder.nameView.setText(gift.getName());
		// For sex "1" the badge is hidden only for type 1 gifts; every other user gets no badge,
		// and both branches set the same coin icon.
		if(App.getLoginUser().getSex().equals("1")){
			if(gift.getType()==1)
				holder.typeBadge.setVisibility(View.GONE);
			else
				holder.typeBadge.setVisibility(View.VISIBLE);
			holder.sexIcon.setImageResource(R.drawable.ic_coinicon);
		}else{
			holder.sexIcon.setImageResource(R.drawable.ic_coinicon);
			holder.typeBadge.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class GiftViewHolder {
		public TextView nameView;
		public TextView coinView;
		public ImageView iconView;
		public FrameLayout background;
		public ImageView typeBadge;
		public ImageView sexIcon;
	}
}
