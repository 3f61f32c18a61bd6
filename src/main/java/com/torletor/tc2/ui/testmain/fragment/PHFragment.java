/*
 * Two-page pager fragment with two tab labels above it: PHFemaleFragment is page 0 and
 * PHMaleFragment page 1, served by a FragmentPagerAdapter over the child fragment manager. The
 * tabs mark the current page by color, with the active tab in ppc_text and the other in
 * ppc_detail_text. initView must run before anything touches the tab views or viewPager, since
 * they are only assigned there. Tab clicks go through ClickAspect via PHClickClosure, and swipes
 * go through onPageSelected to setCurrFrag, so both paths set the same colors.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;
import com.torletor.tc2.aspect.ClickAspect;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.ui.common.FragmentShow;
import com.torletor.tc2.ui.fragment.PHFemaleFragment;
import com.torletor.tc2.ui.fragment.PHMaleFragment;

import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class PHFragment extends BaseFragment implements View.OnClickListener {
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private TextView firstTabView, secondTabView;
	private FragmentShow fragmentShow;

	@Override
	public void onClick(View v) {
		// The click body is handed to the click aspect as a join point
		org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] state = {this, v, joinPoint};
		// Whether and when onClick_aroundBody1 runs is left to ClickAspect.aroundClick; the order
		// fragment, view, join point is what PHClickClosure expects.
		aspect.aroundClick(new PHClickClosure(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(mActivity).inflate(R.layout.fragment_ph,
				null);
		// initView must come first, because the tab fields are null until it runs and the two
		// setTextColor calls would throw. Those calls give the start state for page 0: second tab
		// active.
		initView(v);
		secondTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_text));
		firstTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_detail_text));
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initView(View v) {
		Log.i("PHFragmentTest", "initView");
		FragmentShow.setBackButton(fragmentShow, v.findViewById(R.id.fragment_back_button));
		Log.i("PHFragmentTest", "setBackButton");
		if(fragmentShow != null) {
			Log.i("PHFragmentTest", "fragmentShow != null");
			v.findViewById(R.id.fragment_placeholder).setVisibility(View.GONE);
			Log.i("PHFragmentTest", "placeholder GONE");
		}
		Log.i("PHFragmentTest", "findViewById ...");
		firstTabView = (TextView) v.findViewById(R.id.ass_first_tab);
		secondTabView = (TextView) v.findViewById(R.id.ass_second_tab);
		firstTabView.setOnClickListener(this);
		secondTabView.setOnClickListener(this);

		// The order of the list fixes the page indexes: 0 is PHFemaleFragment and 1 is
		// PHMaleFragment. A recreated view starts the list again.
		fragments.clear();
		PHFemaleFragment codAllFragment = new PHFemaleFragment();
		fragments.add(codAllFragment);
		PHMaleFragment codAllFragment_fg = new PHMaleFragment();
		fragments.add(codAllFragment_fg);

		viewPager = (ViewPager) v.findViewById(R.id.asset_container);
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				getChildFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				// Hands out the instances held in fragments, so i must stay below
				// fragments.size(), which getCount reports.
				return fragments.get(i);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};
		viewPager.setAdapter(adapter);
		// A limit of 4 is more than the two pages need, so both pages stay alive once they are
		// created.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab colors in step with swipes; the setCurrentItem call inside
				// setCurrFrag targets the page that is already selected.
				setCurrFrag(position);
			}
		});
	}

	/**
	 * Maps a page index to tab colors: 0 makes the second tab active and 1 the first. Any other
	 * index changes nothing, which fits the two-page list.
	 */
	private void setCurrFrag(int index) {
		switch (index) {
			case 0:
				secondTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_text));
				firstTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_detail_text));
				viewPager.setCurrentItem(0);
				break;
			case 1:
				firstTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_text));
				secondTabView.setTextColor(mActivity.getResources().getColor(R.color.ppc_detail_text));
				viewPager.setCurrentItem(1);
				break;
			default:
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Tab ids map crosswise to pages: the first tab selects page 1 and the second selects page 0,
	 * matching setCurrFrag. For example, tapping the first tab gives the same colors as swiping to
	 * page 1. The back-button case calls finish on fragmentShow.
	 */
	static final void onClick_aroundBody1(PHFragment fragment, View v, org.aspectj.lang.JoinPoint joinPoint) {
		switch (v.getId()) {
			case R.id.ass_first_tab:
				fragment.firstTabView.setTextColor(fragment.mActivity.getResources().getColor(R.color.ppc_text));
				fragment.secondTabView.setTextColor(fragment.mActivity.getResources().getColor(R.color.ppc_detail_text));

				fragment.viewPager.setCurrentItem(1);
				break;

			case R.id.ass_second_tab:
				fragment.secondTabView.setTextColor(fragment.mActivity.getResources().getColor(R.color.ppc_text));
				fragment.firstTabView.setTextColor(fragment.mActivity.getResources().getColor(R.color.ppc_detail_text));
				fragment.viewPager.setCurrentItem(0);
				break;
			case R.id.fragment_back_button:
				fragment.fragmentShow.finish();
				break;
			default:

		}
	}

	static {
		// Sets ajc$tjp_0 at class load, before any onClick can call makeJP. The field below has no
		// initializer, so this value is not overwritten.
		ajc$preClinit();
	}

	private static  void ajc$preClinit() {
		Factory factory = new Factory("PHFragmentTest.java", PHFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.PHFragmentTest", "android.view.View", "v", "", "void"), 76);
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
