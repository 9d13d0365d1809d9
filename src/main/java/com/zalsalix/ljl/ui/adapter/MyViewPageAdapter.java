/*
 * Feeds a ViewPager from a list of Fragments, with the page count equal to the list size and each
 * page taken by index; unlike MyFragmentAdapter, it accepts any Fragment type.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public MyViewPageAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }
}
