/*
 * Gives each row an id-to-view cache, so convert finds the same views on every bind without
 * repeated findViewById. It also holds a hook through which child views report clicks to the
 * adapter that created the holder.
 */
package com.zalsalix.ljl.utils.adapter;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of {@link BaseRecyclerViewAdapter}: finds (and caches) the row's views by id and
 * sets them up in chainable calls. A view registered with addOnClickListener reports its clicks
 * to the adapter's child-click listener with the row's current position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a missing id is searched again on every call, because a stored null reads
     * the same as no entry.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by the adapter that created this holder.
     */
    BaseRecyclerViewAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // An id that is not in the row gives null here, and the call then fails with
        // NullPointerException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** A view set not visible keeps its place in the row (INVISIBLE), as the adapter library's does. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        // A view holds one click listener, so calling this again on a rebind replaces the earlier
        // one.
        getView(viewId).setOnClickListener(v -> {
            int position = getAdapterPosition();
            // adapter stays null for holders not given one in onCreateViewHolder, such as the
            // empty row, so their clicks are dropped.
            if (adapter != null && adapter.onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                adapter.onItemChildClickListener.onItemChildClick(adapter, v, position);
            }
        });
        return this;
    }
}
