/*
 * Supplies a ViewPager with pages from a fixed list of BaseFragment instances: getCount is the
 * list size, and getItem returns the fragment at that index. The list is held by reference, not
 * copied.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brasano.common.base.BaseFragment;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    List<BaseFragment> fragments;

    /**
     * Constructor.
     *
     * @param fm the fragment manager to use for adding or removing fragments
     */
    public MyFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.fragments = list;
    }

    /**
     * Only delegates to FragmentPagerAdapter, which detaches the fragment instead of removing it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
