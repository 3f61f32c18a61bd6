/*
 * Lists ChooseVipList plans as selectable price cards. Each bind sizes the card from
 * App.screenWidth and fills in the name and price. It colours the card whose index equals
 * selectedPosition and shows the hot GIF, the discount and the give-coin parts according to the
 * plan's fields. It also attaches new PlanItemClickListener and PlanPriceClickListener objects
 * that carry this adapter and the position, and those listeners reach the OnPlanClickListener
 * stored in itemClickListener.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.ChooseVipList;
import com.torletor.tc2.utils.LayoutParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPlanAdapter extends RecyclerView.Adapter<VipPlanAdapter.ViewHolder> {
	private Context context;
	private List<ChooseVipList> plans;

	public VipPlanAdapter(Context context, List<ChooseVipList> plans) {
		this.plans = plans;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// The card is a third of the screen width minus 60: a screenWidth of 1080 gives 1080 / 3 -
		// 60 = 300, with a height of 118.
		RelativeLayout.LayoutParams lp = LayoutParamsUtils.createRelativeParams(App.screenWidth / 3 - 60, 118);
		// The top margin is half the discount label's layout height minus 2, so a label 40 high
		// gives 18, with 8 on the right. The label's layout params must already exist at bind
		// time.
		lp.setMargins(0,holder.vippayItemTvreduce.getLayoutParams().height/2 - 2,8,0);
		holder.vipPayRl1y.setLayoutParams(lp);

		// Each bind writes false for its own position, so entries exist only for positions bound
		// so far.
		checkedStates.put(position, false);
		// New listeners are made on every bind, so a recycled card always reports the position it
		// was last bound to.
		holder.vipPayRl1y.setOnClickListener(new PlanItemClickListener(this,position));
		holder.vippayItemTvcount.setText(plans.get(position).getName());
		holder.vippayItemTvPrice.setOnClickListener(new PlanPriceClickListener(this,position));

		// unit and amount are joined with no separator; for example, a unit "$" and an amount of
		// 30 show as "$30".
		holder.vippayItemTvPrice.setText(plans.get(position).unit + plans.get(position).amount);

		// At most one card matches. With the default of -1, no card is selected and every card
		// gets the c333 colour.
		if (selectedPosition == position) {
			holder.vipPayRl1y.setSelected(true);
			holder.vippayItemTvPrice.setSelected(true);

			holder.vippayItemTvcount.setTextColor(context.getResources().getColor(R.color.colorEB5471));
			holder.vippayItemTvPrice.setTextColor(context.getResources().getColor(R.color.colorEB5471));

		} else {
			holder.vipPayRl1y.setSelected(false);
			holder.vippayItemTvPrice.setSelected(false);

			holder.vippayItemTvPrice.setTextColor(context.getResources().getColor(R.color.c333));
			holder.vippayItemTvcount.setTextColor(context.getResources().getColor(R.color.c333));
		}


		// Only a getIsHeat() of 1 shows the badge. Glide loads it as a GIF and caches it on disk
		// in every form.
		if (plans.get(position).getIsHeat() == 1) {
			holder.itemVipfunctionTvhot.setVisibility(View.VISIBLE);
            Glide.with(context)
                .asGif()
                .load(R.drawable.icon_hot)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemVipfunctionTvhot);
		} else {
			holder.itemVipfunctionTvhot.setVisibility(View.GONE);
		}

		// A rate of 0 or below hides the label; a positive rate is shown as its plain number.
		if (plans.get(position).getDiscountRate() > 0) {
			holder.vippayItemTvreduce.setVisibility(View.VISIBLE);
			holder.vippayItemTvreduce.setText(plans.get(position).getDiscountRate() + "");
		} else {
			holder.vippayItemTvreduce.setVisibility(View.GONE);
		}

		//如果赠送币为空或者无的话，就隐藏赠送
		if (App.getLoginUser() != null) {
			// The give-coin row shows only for a logged-in user whose getSex() is "1"; every other
			// branch hides it.
			if ("1".equals(App.getLoginUser().getSex())) {
				// Both tests look at the value's string form, so a numeric 0 is caught by the "0"
				// comparison and hides the row.
				if (TextUtils.isEmpty(plans.get(position).getGiveCoin() + "") || "0".equals(plans.get(position).getGiveCoin() + "")) {
					holder.vippayItemGivelayout.setVisibility(View.GONE);
				} else {
					holder.vippayItemGivelayout.setVisibility(View.VISIBLE);
					holder.vippayItemTvgivecoin.setText("+" + plans.get(position).getGiveCoin());
				}
			} else {
				holder.vippayItemGivelayout.setVisibility(View.GONE);
			}
		} else {
			holder.vippayItemGivelayout.setVisibility(View.GONE);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent, so the root layout attributes are not applied; the width of
		// vipPayRl1y is instead set in code at bind.
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recharge_plan_item, null, false));
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.vippay_item_tvcount)
		@Nullable
		TextView vippayItemTvcount;
		@BindView(R.id.vippay_item_ll)
		@Nullable
		LinearLayout vippayItemLl;
		@BindView(R.id.vippay_item_tvreduce)
		@Nullable
		TextView vippayItemTvreduce;
		@BindView(R.id.vippay_item_tv_price)
		@Nullable
		TextView vippayItemTvPrice;
		@BindView(R.id.vipPay_rl_1y)
		@Nullable
		RelativeLayout vipPayRl1y;
		@BindView(R.id.vipPay_rlayout)
		RelativeLayout vipPayRlayout;
		@BindView(R.id.item_vipfunction_tvhot)
		@Nullable
		ImageView itemVipfunctionTvhot;
		@BindView(R.id.item_vipfunction_tvcharges)
		@Nullable
		TextView itemVipfunctionTvcharges;
		@BindView(R.id.vippay_item_tvgivecoin)
		@Nullable
		TextView vippayItemTvgivecoin;
		@BindView(R.id.vippay_item_givelayout)
		@Nullable
		LinearLayout vippayItemGivelayout;

		public ViewHolder(View view) {
			super(view);
			// ButterKnife.bind fills the @BindView fields through
			// VipPlanAdapter$ViewHolder_ViewBinding; vipPayRlayout must be present or this throws.
			ButterKnife.bind(this, view);
		}
	}

	OnPlanClickListener itemClickListener;

	public void setOnItemClickListener(OnPlanClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}


	public interface OnPlanClickListener {
		void onPlanClick(int position);
	}


	private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	/**
	 * Only the reference is replaced. No notify call is made, so the RecyclerView shows the new
	 * list only after the caller refreshes it.
	 */
	public void setPlans(List<ChooseVipList> plans) {
		this.plans = plans;
	}

	//标识选择的Item  
	private int selectedPosition = -1;//默认为-1  

	/**
	 * Nothing is refreshed here. The highlight moves only when rows are bound again, and -1 clears
	 * it.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so setPlans(null) shows no cards instead of failing.
		return plans == null ? 0 : plans.size();
	}
}
