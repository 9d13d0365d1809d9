/*
 * Lays out three kinds of position in one list: data rows followed by at most one load-more
 * footer, or a single empty row when there is no data and an empty view is set. getItemCount and
 * getItemViewType decide which kind a position is. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder calls convert for a row or drives the LoadMoreView state for the
 * footer. Changes that can add or drop the footer compare getItemCount before and after, and
 * announce a changed count with a full refresh.
 */
package com.zalsalix.ljl.utils.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsalix.ljl.utils.adapter.loadmore.LoadMoreView;
import com.zalsalix.ljl.utils.adapter.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter base: every item of the data is bound into a holder made from one row layout
 * (convert). Item clicks and clicks on the views a row registers (addOnClickListener) go to their
 * listeners with the row's position. With no data an empty view set by setEmptyView fills the
 * list. Once a load-more listener is set, a LoadMoreView footer follows the rows; when it comes
 * into view in its default state it turns to loading and asks the listener for the next page,
 * until loadMoreComplete (default again) or loadMoreEnd (the end view).
 */
public abstract class BaseRecyclerViewAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Kept well away from 0, the view type every data row uses.
     */
    private static final int TYPE_EMPTY = 0x1001;
    private static final int TYPE_LOAD_MORE = 0x1002;
    // LoadMoreView's states
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_END = 4;

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    protected Context context;
    private final int layoutResId;
    /**
     * The list given to the constructor is kept and changed in place, so the caller sees every
     * change; a null gives a fresh empty list.
     */
    private final List<T> data;
    private FrameLayout emptyLayout;
    private final LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    /**
     * Used only to post the load-more request so that it runs after the current bind.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Package-private so BaseViewHolder's child-view listeners can read it at click time.
     */
    OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerViewAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, int position, T item);

    /**
     * Wraps a row view in the holder type K.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as the footer at data.size(), give null instead of
        // throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void replaceData(Collection<? extends T> newData) {
        // The list handed in may be the adapter's own.
        if (newData != data) {
            data.clear();
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        // Adding to an empty list also removes the empty row and may add the footer, which a range
        // insert would not describe.
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            // Example: three rows plus footer, adding two inserts positions 3 and 4, and the
            // footer moves from 3 to 5.
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void remove(int position) {
        // position is a data index; an out-of-range one throws IndexOutOfBoundsException from the
        // list.
        data.remove(position);
        // Removing the last row drops the footer and may bring in the empty row, so the whole list
        // is refreshed.
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void setEmptyView(View emptyView) {
        // Each call builds a new wrapper, so a later setEmptyView replaces the earlier empty view.
        emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * The listener is asked for the next page on the given RecyclerView's queue.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Setting the listener adds the footer when there are rows, so the count is compared
        // before and after.
        int count = getItemCount();
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        if (getItemCount() != count) {
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    private void setLoadState(int state) {
        int count = getItemCount();
        // Example: with LOAD_END and isLoadEndEnabled true, the footer disappears and the list
        // refreshes fully; otherwise only the footer at data.size() is redrawn.
        loadMoreView.setState(state);
        if (getItemCount() != count) {
            notifyDataSetChanged();
        } else if (loadMoreCount() == 1) {
            notifyItemChanged(data.size());
        }
    }

    /**
     * The footer shows while paging is on and there are rows, except at the end when the load
     * more view has no end view to show.
     */
    private int loadMoreCount() {
        if (loadMoreListener == null || data.isEmpty()) {
            return 0;
        }
        return loadMoreView.getState() == LOAD_END && loadMoreView.isLoadEndEnabled() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The empty row stands alone, footer included, so a listener set on an empty list shows no
        // footer until rows arrive.
        if (data.isEmpty() && emptyLayout != null) {
            return 1;
        }
        return data.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && emptyLayout != null) {
            return TYPE_EMPTY;
        }
        // With rows present, the one position past the data is the footer.
        return position < data.size() ? 0 : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            // The one empty layout may still sit in an earlier holder's parent, and a view can
            // have only one parent, so it is detached before reuse.
            if (emptyLayout.getParent() != null) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return createBaseViewHolder(emptyLayout);
        }
        int layout = viewType == TYPE_LOAD_MORE ? loadMoreView.getLayoutId() : layoutResId;
        K holder = createBaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        // Lets addOnClickListener in the holder reach this adapter's child-click listener.
        holder.adapter = this;
        if (viewType != TYPE_LOAD_MORE) {
            holder.itemView.setOnClickListener(v -> {
                // Read at click time, since a bound position goes stale after inserts or removals;
                // NO_POSITION during a pending layout drops the click.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
                break;
            case TYPE_LOAD_MORE:
                // Only a footer in LOAD_DEFAULT triggers a request, so one page is asked for until
                // loadMoreComplete or loadMoreEnd changes the state.
                if (loadMoreView.getState() == LOAD_DEFAULT) {
                    loadMoreView.setState(LOAD_LOADING);
                    // Posted because a listener that updates the adapter inside onBindViewHolder
                    // would be changing it during layout, which RecyclerView rejects.
                    recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
                }
                loadMoreView.updateViews(holder);
                break;
            default:
                convert(holder, position, data.get(position));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
