// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
// which is not served. Built on the project's own adapter base (data, empty view, load-more footer,
// item and child clicks); it adds the library's convert(helper, item) hook, mContext and its
// listener types.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseRecyclerViewAdapter<T, K> {

    protected Context mContext;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    @Override
    protected void convert(K helper, int position, T item) {
        mContext = context;
        convert(helper, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        // This is always a plain BaseViewHolder cast to K, unlike the library, which creates the
        // declared K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    public interface OnItemClickListener extends BaseRecyclerViewAdapter.OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
            onItemClick((BaseQuickAdapter) adapter, view, position);
        }
    }

    public interface OnItemChildClickListener extends BaseRecyclerViewAdapter.OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
            onItemChildClick((BaseQuickAdapter) adapter, view, position);
        }
    }
}
