/*
 * Drives the footer row shown while a list loads more items. A subclass supplies a layout and the
 * ids of its loading, failed and end views, and callers set one of four states. updateViews
 * applies the stored state to a bound holder, showing one of those views, or none in the default
 * state. A new state shows on screen only when updateViews runs again, and an end view id of 0
 * means the layout has no end view.
 */
package com.zalsalix.ljl.utils.adapter.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

public abstract class LoadMoreView {

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    /**
     * Starts at STATUS_DEFAULT, in which updateViews hides all three views.
     */
    private int state = STATUS_DEFAULT;

    private boolean loadEndEnabled = false;

    public abstract
    @LayoutRes
    int getLayoutId();

    protected abstract
    @IdRes
    int getLoadingViewId();

    protected abstract
    @IdRes
    int getLoadFailViewId();

    protected abstract
    @IdRes
    int getLoadEndViewId();

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    /**
     * An id of 0 is skipped, since a layout without an end view has nothing to toggle.
     */
    private void setEndVisible(BaseViewHolder holder, boolean visible) {
        if (getLoadEndViewId() != 0) {
            holder.setVisible(getLoadEndViewId(), visible);
        }
    }

    /**
     * Takes any int; a value outside 1 to 4 matches no case in updateViews, which then leaves the
     * views as they were.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }


    /**
     * With no end view (id 0) this reports true whatever was set; otherwise it returns the flag
     * from setLoadEndEnabled, which is false until set.
     */
    public final boolean isLoadEndEnabled(){
        if (getLoadEndViewId() == 0){
            return true;
        }
        return loadEndEnabled;
    }

    public final void setLoadEndEnabled(boolean enabled){
        loadEndEnabled = enabled;
    }
    public void updateViews(BaseViewHolder holder) {
        switch (this.state) {
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setFailVisible(holder, false);
                setEndVisible(holder, false);
                break;
            case STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setFailVisible(holder, false);
                setEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setFailVisible(holder, true);
                setEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setFailVisible(holder, false);
                setEndVisible(holder, true);
                break;
        }
    }
}
