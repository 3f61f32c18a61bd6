/*
 * Shows two ranking pages in a ViewPager, with a FragmentContributionList at index 0 and a
 * FragmentGlamourList at index 1, switched by the tv_nsb and tv_thb header tabs. onCreateView
 * inflates the layout and calls initView, which wires the back button, the tabs and the pager,
 * then paints tv_nsb as selected to match page 0. A tab click goes through AspectClickGapHandler
 * to onClickBody, and a swipe goes through onPageSelected to setCurrFrag. Both paths recolour the
 * tabs and set the same page, so the tab colours follow the visible page either way. The
 * fragmentShow field supplies the back action and hides the placeholder view when it is non-null.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.ui.common.FragmentShow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Properties;

public class FragmentChatroomRankingList extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ChatroomRanking";
    /**
     * Whichever tab is selected is painted white and the other color_4d4d4d; tv_nsb maps to page 0
     * and tv_thb to page 1.
     */
    private TextView tv_nsb, tv_thb;
    private int page = 1;
    private FragmentShow fragmentShow;
    private ViewPager segVp;
    /**
     * Backs the pager adapter, whose getItem and getCount read it directly, so its order fixes the
     * page indices.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ActivityChatRoom activityChatRoom;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View header) {
        Log.i(TAG, "initView");
        // Runs before the null check below, so it receives fragmentShow whether or not it is null;
        // only the placeholder step is guarded.
        FragmentShow.setBackButton(fragmentShow, header.findViewById(R.id.bt_back));
        Log.i(TAG, "setBackButton");
        if (fragmentShow != null){
            Log.i(TAG, "fragmentShow != null");
            header.findViewById(R.id.v_placehold).setVisibility(View.GONE);
            Log.i(TAG, "placeholder GONE");
        }
        Log.i(TAG, "findViewById ...");
        tv_thb = (TextView) header.findViewById(R.id.tv_thb);
        tv_nsb = (TextView) header.findViewById(R.id.tv_nsb);
        tv_thb.setOnClickListener(this);
        tv_nsb.setOnClickListener(this);
        // Cleared first so that inflating the view again refills the list instead of appending,
        // which leaves exactly two pages: contribution at 0 and glamour at 1.
        mFragments.clear();
        FragmentContributionList contributionList = new FragmentContributionList();
        mFragments.add(contributionList);

        FragmentGlamourList glamourList = new FragmentGlamourList();
        mFragments.add(glamourList);

        segVp = (ViewPager) header.findViewById(R.id.segVp);
        // The child fragment manager makes the page fragments children of this fragment, so they
        // follow its lifecycle.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        segVp.setAdapter(adapter);
        // With only two pages, a limit of 4 keeps both pages alive while swiping between them.
        segVp.setOffscreenPageLimit(4);
        segVp.setCurrentItem(0);
        segVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int currPos) {
                // Keeps the tab colours in step when the user swipes instead of tapping a tab.
                setCurrFrag(currPos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is built from mActivity rather than the
        // container passed in.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.activity_chatroom_rangking, null);//上边fragment的界面
        initView(header);//初始化控件
        // Initial colours match the setCurrentItem(0) call made in initView.
        tv_nsb.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv_thb.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
        return header;
    }

    /**
     * Applies the tab colours for a page position; positions other than 0 and 1 change nothing.
     */
    private void setCurrFrag(int id) {
        Properties properties = new Properties();
        switch (id) {
            case 0:
                tv_nsb.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv_thb.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
                segVp.setCurrentItem(0);
                break;
            case 1:
                tv_thb.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv_nsb.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
                segVp.setCurrentItem(1);
                break;
        }
    }

    private static JoinPoint.StaticPart joinPointOnClick;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("FragmentChatroomRankingList.java", FragmentChatroomRankingList.class);
        // Static description of onClick, built once when the class loads and reused to create a
        // JoinPoint on every click.
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentChatroomRankingList", "android.view.View", "v", "", "void"), 152);

    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, v);
        // the click body runs through the click aspect
        AspectClickGapHandler.getInstance().handleClick(new AroundClosure(new Object[] {this, v, joinPoint}) {
            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                // The closure carries the fragment, the view and the join point in its state array
                // and unpacks them here, so onClickBody only runs if the handler invokes the
                // closure.
                onClickBody((FragmentChatroomRankingList) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so every field is reached through the fragment passed in; the two tab cases repeat
     * setCurrFrag cases 0 and 1.
     */
    static final void onClickBody(FragmentChatroomRankingList fragmentChatroomRankingList, View v, JoinPoint joinPoint) {
        Properties properties = new Properties();
        switch (v.getId()) {
            case R.id.tv_nsb:
                fragmentChatroomRankingList.tv_nsb.setTextColor(fragmentChatroomRankingList.mActivity.getResources().getColor(R.color.white));
                fragmentChatroomRankingList.tv_thb.setTextColor(fragmentChatroomRankingList.mActivity.getResources().getColor(R.color.color_4d4d4d));
                fragmentChatroomRankingList.segVp.setCurrentItem(0);
                break;
            case R.id.tv_thb:
                fragmentChatroomRankingList.tv_thb.setTextColor(fragmentChatroomRankingList.mActivity.getResources().getColor(R.color.white));
                fragmentChatroomRankingList.tv_nsb.setTextColor(fragmentChatroomRankingList.mActivity.getResources().getColor(R.color.color_4d4d4d));
                fragmentChatroomRankingList.segVp.setCurrentItem(1);
                break;
            case R.id.bt_back:
                // finish is called on fragmentShow, so this case relies on that field being set.
                fragmentChatroomRankingList.fragmentShow.finish();
                break;
        }
    }
}
