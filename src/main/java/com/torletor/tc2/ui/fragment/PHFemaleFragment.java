/*
 * Shows a ranking, with the top three entries in a fixed header and the rest in an XRecyclerView,
 * switchable between "day" and "year". loadData posts the current user's uId and the chosen
 * period, and onSuccessList splits the result: the first three entries go to initHeaderData and
 * the remainder goes to the adapter. Day data is requested when the view is created, and each tab
 * click restyles both tabs and requests again. Refresh and load-more are disabled on the layout
 * and the list, yet the finish calls still run after each response.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.LazyFragment;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.GoddessRankAdapter;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 冲榜的美女界面
* */

public class PHFemaleFragment extends LazyFragment implements View.OnClickListener{
	private XRecyclerView rankList;
	private GoddessRankAdapter rankAdapter;
	private TextView yearTab,dayTab;
	private HotokRefreshLayout refreshLayout;
	private View headerView;

	public PHFemaleFragment(){
	}

	private void initData() {
		// Starts with null data; each load fills it through notifyGoddessAdapter.
		rankAdapter = new GoddessRankAdapter(mActivity,null);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		rankList.setLayoutManager(linearLayoutManager);
		rankList.setHasFixedSize(true);
		rankList.setPullRefreshEnabled(false);
		rankList.setLoadingMoreEnabled(false);
		rankList.setAdapter(rankAdapter);
	}

	/*头部的数据源*/
	private void initHeaderData(List<GoddessRank> beans,int count) {
		// count must not exceed beans.size() or subList throws. Callers pass 3 only when size is
		// above 3 and otherwise pass the size, so with 5 entries the header gets indexes 0 to 2.
		List<GoddessRank> beanList = beans.subList(0, count);
		for (int i = 0; i < beanList.size(); i++) {
			// Index i fills header slot i+1 (avatorN, usernameN, rose_numN), and each slot gets
			// its own listener class.
			if (i == 0) {
				ImageView pic = (ImageView) headerView.findViewById(R.id.avator1);
				TextView name = (TextView) headerView.findViewById(R.id.username1);
				TextView value = (TextView) headerView.findViewById(R.id.rose_num1);
				// Appending "" turns a null nickname into the text "null" instead of failing.
				name.setText(beanList.get(i).getNickName() + "");
				value.setText(beanList.get(i).getValue());
				ImageLoader2.displayThumb100(pic, beanList.get(i).getPhoto());
				GoddessRank rankBean = beanList.get(i);
				pic.setOnClickListener(new RankOneClickListener(PHFemaleFragment.this,rankBean));
			}
			if (i == 1) {
				ImageView pic = (ImageView) headerView.findViewById(R.id.avator2);
				TextView name = (TextView) headerView.findViewById(R.id.username2);
				TextView value = (TextView) headerView.findViewById(R.id.rose_num2);
				name.setText(beanList.get(i).getNickName() + "");
				value.setText(beanList.get(i).getValue());
				ImageLoader2.displayThumb100(pic, beanList.get(i).getPhoto());
				GoddessRank rankBean = beanList.get(i);
				pic.setOnClickListener(new RankTwoClickListener(PHFemaleFragment.this,rankBean));
			}
			if (i == 2) {
				ImageView pic = (ImageView) headerView.findViewById(R.id.avator3);
				TextView name = (TextView) headerView.findViewById(R.id.username3);
				TextView value = (TextView) headerView.findViewById(R.id.rose_num3);
				name.setText(beanList.get(i).getNickName() +  "");
				value.setText(beanList.get(i).getValue());
				ImageLoader2.displayThumb100(pic, beanList.get(i).getPhoto());
				GoddessRank rankBean = beanList.get(i);
				pic.setOnClickListener(new RankThreeClickListener(PHFemaleFragment.this,rankBean));
			}
		}
	}

	/**
	 * Empties a header slot's image, both texts and its click listener, so an entry from an
	 * earlier load does not stay visible or clickable.
	 */
	private void clearHeaderSlot(int picId, int nameId, int valueId) {
		ImageView pic = (ImageView) headerView.findViewById(picId);
		pic.setImageDrawable(null);
		pic.setOnClickListener(null);
		((TextView) headerView.findViewById(nameId)).setText("");
		((TextView) headerView.findViewById(valueId)).setText("");
	}

	private void initView(View view) {
		// The header slot ids are looked up inside this view.
		headerView = view.findViewById(R.id.head_view);
		refreshLayout = (HotokRefreshLayout)view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

		rankList = (XRecyclerView)view.findViewById(R.id.list);
		yearTab = (TextView) view.findViewById(R.id.rank_year);
		dayTab = (TextView) view.findViewById(R.id.rank_day);
		dayTab.setOnClickListener(this);
		yearTab.setOnClickListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_phgoddness_fragment, null);
		initView(rootView);
		initData();
		// lazyLoad does nothing here; the day ranking is loaded directly, matching the day tab as
		// the default.
		lazyLoad();
		loadData("day");
		return rootView;
	}

	@Override
	public void lazyLoad() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/*切换点击时更改按钮状态，以及切换数据源*/
	@Override
	public void onClick(View view) {
		// The chosen tab gets color32 text and the other tab gets white text, with the backgrounds
		// swapped; for example, choosing day gives the day tab bg_rank_left and the year tab
		// bg_rank_right.
		switch (view.getId()) {
			case R.id.rank_day:
				dayTab.setBackgroundResource(R.drawable.bg_rank_left);
				yearTab.setBackgroundResource(R.drawable.bg_rank_right);
				yearTab.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
				dayTab.setTextColor(mActivity.getResources().getColor(R.color.color32));
				loadData("day");
				break;
			case R.id.rank_year:
				dayTab.setBackgroundResource(R.drawable.bg_rank_right);
				yearTab.setBackgroundResource(R.drawable.bg_rank_left);
				dayTab.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
				yearTab.setTextColor(mActivity.getResources().getColor(R.color.color32));
				loadData("year");
				break;
			default:
				break;
		}
	}

	/*加载数据*/
	private void loadData(String abbr) {
		Map parms = new HashMap<>();
		// Sends the logged-in user's uId and the period, "day" or "year".
		parms.put("uId", App.getLoginUser().getuId());
		parms.put("abbr",abbr +"");
		MyRequest.sendPostRequest(ApiUrls.goddessRankUrl,parms,new MyResponseCallback<GoddessRank>() {
			@Override
			public void onSuccessList(List<GoddessRank> list) {
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				// A null list leaves both the header and the adapter as they were.
				if (list != null) {
					// With 5 entries the header shows entries 0 to 2 and the adapter gets entries
					// 3 and 4.
					if (list.size() > 3) {
						initHeaderData(list,3);
						rankAdapter.notifyGoddessAdapter(list.subList(3,list.size()));
					}else{
						// With three or fewer entries the adapter is emptied, and header slots
						// past the list size are cleared.
						initHeaderData(list,list.size());
						// With 2 entries, slots 1 and 2 are filled and slot 3 is cleared; with 0
						// entries, all three slots are cleared.
						if (list.size() < 3) clearHeaderSlot(R.id.avator3, R.id.username3, R.id.rose_num3);
						if (list.size() < 2) clearHeaderSlot(R.id.avator2, R.id.username2, R.id.rose_num2);
						if (list.size() < 1) clearHeaderSlot(R.id.avator1, R.id.username1, R.id.rose_num1);
						rankAdapter.notifyGoddessAdapter(new ArrayList<GoddessRank>());
					}
				}
			}

			@Override
			public void onFailure(MyException e) {
				super.onFailure(e);
				// On failure the header and the list keep the previous data.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
		},GoddessRank.class,true);
	}

}
