/*
 * Base presenter for the MVP pattern. It keeps a strong reference to the view given at
 * construction and creates its own Model. It separately tracks an attached view through a weak
 * reference that attachView sets and detachView clears.
 */
package com.brasano.common.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * @description MVP模式中的Presenter基类
 */
public class BasePresenter<V extends IBaseView> {

    protected V view;
    protected Model model;
    private Reference<V> viewRef;

    public BasePresenter(V view) {
        this.view = view;
        this.model = new Model();
    }

    public void onDestroy(){
        detachView();
    }

    /**
     * View和Presenter关联
     * @param view 当前Fragment对应的View接口
     */
    public void attachView(V view){
        // Replaces any earlier reference. isViewAttached reports true only while this referent is
        // still reachable.
        viewRef = new WeakReference<>(view);
    }

    /**
     * 判断View是否附加
     * @return view是否附加
     */
    public boolean isViewAttached(){
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * View解绑Presenter
     */
    public void detachView(){
        // The null check lets detachView run more than once, as when onDestroy follows an explicit
        // detach. Only the weak reference is cleared; the view field set in the constructor stays.
        if (viewRef != null){
            viewRef.clear();
            viewRef = null;
        }
    }
}
