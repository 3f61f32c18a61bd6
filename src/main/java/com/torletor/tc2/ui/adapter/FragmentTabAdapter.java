/*
 * Serves a fixed list of fragments as ViewPager pages, one per position.
 */
package com.torletor.tc2.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter
{
    ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so getItem is not asked for one.
        return (this.fragments != null)?this.fragments.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
