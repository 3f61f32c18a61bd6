/*
 * Shows a party's operation panel as a bottom-sheet dialog: a tab strip over a ViewPager whose
 * pages start with the mic waiting list. The order of calls matters. newInstance stores the party
 * id and host, initPanel records the role and then shows the dialog, and onCreateView reads the id
 * and builds the pager through initContent, which checks that role. After that, setListCount puts
 * item counts into the tab titles, sending role 2 to the single-tab strip. onStart caches the
 * sheet's behavior so onClickHidePanel can hide the sheet.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.text.BidiFormatter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.ManagerListType;
import com.module.chatroom_zy.utils.ResUtil;

import io.github.rockerhieu.emojicon.R;

import java.util.ArrayList;

public class PartyOperationFunctionComponent extends ViewPagerBottomSheetDialogFragment {

    /**
     * Bundle key for the party id; newInstance writes it and onCreateView reads it back.
     */
    public static final String KEY_PARTY_ID = "KEY_PARTY_ID";
    /**
     * Null until a sheet view has been found, either by onStart or lazily by onClickHidePanel.
     */
    private ViewPagerBottomSheetBehavior<FrameLayout> mBehavior;
    public ViewPager mVpContent;
    private ViewPager mVpSingleContent;
    private TabLayout mTabLayout = null, mTabSingleLayout = null;
    /**
     * Stays 0 when no arguments were set; it is passed to the waiting-list page.
     */
    public long mPartyId;
    /**
     * Pages of the main pager, which MyPagerAdapter reads live; initContent fills it only while it
     * is empty, so a re-created view does not add a second waiting page.
     */
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    public ArrayList<Fragment> mSingleFragments = new ArrayList<>();
    /**
     * Set by initPanel before the dialog is shown: 0 leaves the pager unbuilt, and 2 sends counts
     * to the single-tab strip.
     */
    private int mRole;
    /**
     * Comes from the two-argument constructor or from onAttach; initPanel uses its fragment
     * manager to show the dialog.
     */
    ActivityChatRoom activityChatRoom;

    /**
     * Index i here is the title of page i in mFragments and of tab i in handleListCountUI.
     */
    public String[] sTitles = {ResUtil.getString(R.string.key_wait_mic_tip_text),ResUtil.getString(R.string.con_manager)};
    public final String[] mSingleTitles = {ResUtil.getString(R.string.key_mute)};

    /**
     * Builds "count title" and draws the number at 12dp: count 5 gives "5 " plus the title with
     * the size span over 1 character, and count 12 spans 2 characters. The title is bidi-wrapped
     * so its direction does not mix with the number. An index with no title or no tab throws
     * inside the try and only prints a stack trace, leaving the tab as it was.
     */
    private void handleListCountUI(int index,int count){
        try {

            String text = String.format("%s %s", String.valueOf(count), BidiFormatter.getInstance().unicodeWrap(sTitles[index]));

            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            SpannableString string = new SpannableString(text);
            string.setSpan(new AbsoluteSizeSpan(12,true), 0, String.valueOf(count).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tab.setText(string);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same count formatting as handleListCountUI, but for mSingleTitles and the single-tab strip.
     */
    private void handleSingleListCountUI(int index,int count){
        try {

            String text = String.format("%s %s", String.valueOf(count), BidiFormatter.getInstance().unicodeWrap(mSingleTitles[index]));

            TabLayout.Tab tab = mTabSingleLayout.getTabAt(index);
            SpannableString string = new SpannableString(text);
            string.setSpan(new AbsoluteSizeSpan(12,true), 0, String.valueOf(count).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tab.setText(string);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the main pager for any role except 0 and hides the single-tab pager and strip.
     */
    private  void initContent(){
        if(mRole == 0){
            return;
        }

        if(mFragments.size() == 0) {
            //上麦等待列表
            partyOperateWaitingFragment = PartyOperateWaitingFragment.newInstance(mPartyId);
            // Lets the page report back to this component; onAttachFragment does the same for
            // pages the framework restores.
            partyOperateWaitingFragment.setParentComponent(this);
            mFragments.add(partyOperateWaitingFragment);
        }

        mVpContent.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);

        mVpSingleContent.setVisibility(View.GONE);
        mTabSingleLayout.setVisibility(View.GONE);

        // A limit equal to the page count keeps every page alive while switching tabs.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        mVpContent.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the count labels
        // must be set after this call.
        mTabLayout.setupWithViewPager(mVpContent);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts every tab label at a count of 0 until setListCount reports real counts.
        handleListCountUI(0,0);
        handleListCountUI(1,0);
        handleListCountUI(2,0);

        mTabLayout.getTabAt(0).select();

    }

    /**
     * Used when the framework re-creates the fragment; activityChatRoom is then filled in by
     * onAttach.
     */
    public PartyOperationFunctionComponent(){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A component restored by the framework has no host yet; its pages read activityChatRoom.
        if (activityChatRoom == null && context instanceof ActivityChatRoom) {
            activityChatRoom = (ActivityChatRoom) context;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if(childFragment instanceof PartyOperateWaitingFragment) {
            ((PartyOperateWaitingFragment) childFragment).setParentComponent(this);
        }
    }

    public PartyOperationFunctionComponent(ActivityChatRoom host){
        activityChatRoom = host;
    }

    /**
     * For example, newInstance(host, 42) puts 42 under KEY_PARTY_ID, and onCreateView later sets
     * mPartyId to 42.
     */
    public static PartyOperationFunctionComponent newInstance(ActivityChatRoom host, long partyId){

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PARTY_ID,partyId);

        PartyOperationFunctionComponent ins = new PartyOperationFunctionComponent(host);
        ins.setArguments(bundle);

        return ins;
    }

    /**
     * Finds the sheet itself if onStart has not cached the behavior, then sets it hidden; if no
     * sheet view is found, nothing happens.
     */
    private void onClickHidePanel(){
        if(mBehavior == null) {
            ViewPagerBottomSheetDialog bs = (ViewPagerBottomSheetDialog) getDialog();
            FrameLayout bottomSheet = bs.getDelegate().findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null){
                mBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            }
        }
        if(mBehavior != null)
            mBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);

    }

    /**
     * The role must be stored before show, because onCreateView's initContent reads it; if the
     * fragment is already added, only mRole changes and the pager is not rebuilt. An exception
     * from show is swallowed, and the panel then stays closed.
     */
    public void initPanel(int role){

        mRole = role;

        if(!isAdded()) {
            try {
                show(activityChatRoom.getSupportFragmentManager(), "PartyOperationFunctionComponent");
            } catch (Exception e) {
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_operator_function,
                container);

        mVpContent = view.findViewById(R.id.vpContent);
        mTabLayout = view.findViewById(R.id.tabTitle);

        mVpSingleContent = view.findViewById(R.id.vpSingleContent);
        mTabSingleLayout = view.findViewById(R.id.tabSingleTitle);

        // Arguments exist only when the fragment was created through newInstance.
        if(getArguments() != null) {
            mPartyId = getArguments().getLong(KEY_PARTY_ID);
        }

        initContent();

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume goes back to the first page.
        if(mVpContent != null && mVpContent.getCurrentItem() != 0) {
            mVpContent.setCurrentItem(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog exists by onStart, so the bottom sheet's behavior can be looked up and cached
        // here.
        ViewPagerBottomSheetDialog bs = (ViewPagerBottomSheetDialog) getDialog();
        FrameLayout bottomSheet = bs.getDelegate().findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null){
            mBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        }
    }

    /**
     * Uses the live mFragments list and gives each position its title from sTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sTitles[position];
        }
    }

    /**
     * Adapter for mSingleFragments, titled from mSingleTitles.
     */
    private class MySinglePagerAdapter extends FragmentPagerAdapter {
        public MySinglePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mSingleFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mSingleFragments.get(position);
        }

        @Override
        public CharSequence  getPageTitle(int position) {
            return mSingleTitles[position];
        }
    }

    /**
     * Role 2 only updates the mute count in the single strip. Other roles map the waiting list to
     * tab 0, managers to tab 1 and mutes to tab 2; other types are ignored.
     */
    public void setListCount(ManagerListType type, int count){
        if(mRole == 2){
            if(type == ManagerListType.MUTE_LIST)
                handleSingleListCountUI(0,count);

        }else{
            if(type == ManagerListType.MIC_WAITING_LIST)
                handleListCountUI(0,count);
            else if(type == ManagerListType.MANAGER_LIST)
                handleListCountUI(1,count);
            else if(type == ManagerListType.MUTE_LIST)
                handleListCountUI(2,count);
        }

    }
    /**
     * Set by initContent; it is also the first element of mFragments.
     */
    public PartyOperateWaitingFragment partyOperateWaitingFragment;

}
