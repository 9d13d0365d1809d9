/*
 * Drives a PagerAdapter by hand inside a FrameLayout and keeps exactly one page alive. setAdapter
 * tears down the old adapter's page and opens item 0, and setCurrentItem destroys the shown page
 * before instantiating the new one. Each change is wrapped in startUpdate and finishUpdate, as the
 * adapter contract requires. currentItem and currentPage always describe the page last
 * instantiated, or are -1 and null when there is none.
 */
package com.zalsalix.ljl.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager that holds only the current page: unlike ViewPager it builds no neighbour in advance.
 * Pages change through setCurrentItem (the main screen's tabs), not by swiping. The adapter adds
 * the page into this view, so it needs an id when pages are fragments.
 */
public class NoPreloadViewPager extends FrameLayout {

    private PagerAdapter adapter;
    /**
     * -1 means no page, so the first setCurrentItem(0) is never taken for the page already shown.
     */
    private int currentItem = -1;
    private Object currentPage;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the old adapter's page and shows the new adapter's first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) {
            this.adapter.startUpdate(this);
            this.adapter.destroyItem(this, currentItem, currentPage);
            this.adapter.finishUpdate(this);
        }
        this.adapter = adapter;
        currentItem = -1;
        currentPage = null;
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    /**
     * Replaces the shown page with the page at item; an item out of range or already shown changes
     * nothing.
     */
    public void setCurrentItem(int item) {
        // For example, with three pages and item 1 shown, setCurrentItem(3) and setCurrentItem(1)
        // return at once, while setCurrentItem(2) swaps pages.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        adapter.startUpdate(this);
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        // With a FragmentPagerAdapter, the detach and the add are gathered into one transaction
        // that finishUpdate commits.
        currentPage = adapter.instantiateItem(this, item);
        currentItem = item;
        adapter.setPrimaryItem(this, item, currentPage);
        adapter.finishUpdate(this);
    }
}
