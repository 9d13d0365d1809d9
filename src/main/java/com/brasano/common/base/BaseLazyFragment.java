/*
 * Defers a fragment's data loading until the fragment is both visible to the user and past
 * onActivityCreated, then calls lazyLoad once per instance. Both onActivityCreated and
 * setUserVisibleHint funnel into tryLazyLoad, so whichever of the two arrives last triggers the
 * load. The lazyLoaded flag then blocks every later call, because nothing resets it.
 */
package com.brasano.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

/**
 * @description 需要实现懒加载的Fragment的基类
 */
public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment<T> {

    // 当前Fragment是否已经加载过
    private boolean lazyLoaded;
    // Fragment中的View是否已经创建
    private boolean viewCreated;

    /**
     * 如果符合懒加载的所有条件时，只加载一次数据
     * 这里的条件指的是：当前Fragment在屏幕中，而且Fragment对应的View也创建好了
     */
    private void tryLazyLoad() {
        if (getUserVisibleHint() && viewCreated && !lazyLoaded) {
            lazyLoad();
            lazyLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must be set before tryLazyLoad, whose check requires it. If visibility was reported
        // earlier, this call is the one that loads.
        viewCreated = true;
        //当viewCreated为true，回调一次tryLazyLoad()
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当userVisibleHint为true，回调一次tryLazyLoad()
        tryLazyLoad();
    }

    @UiThread
    public abstract void lazyLoad();

}
