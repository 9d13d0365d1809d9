/*
 * Connects ServiceActivity's view fields to views in the inflated layout and sends taps on the
 * back arrow and the community-center label to its onClick. The constructor looks up each id under
 * source and fails if a view is absent or of the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears the activity's fields and works only once.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind call checks this field to detect that.
     */
    private ServiceActivity target;
    private View viewTopBarLeft;
    private View viewCommunityCenter;

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, and this description string goes into that
        // error message.
        View view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        this.viewTopBarLeft = view;
        // ButterKnife's debouncing listener is a first filter against repeated taps; the
        // single-click aspect inside onClick is a second one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_community_center, "field 'tvCommunityCenter' and method 'onClick'");
        target.tvCommunityCenter = Utils.castView(view2, R.id.tv_community_center, "field 'tvCommunityCenter'", TextView.class);
        this.viewCommunityCenter = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvServiceMenu = Utils.findRequiredViewAsType(source, R.id.rv_service_menu, "field 'rvServiceMenu'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceActivity activity = this.target;
        // A second call finds target null and throws IllegalStateException instead of touching
        // views that were already cleared.
        if (activity != null) {
            this.target = null;
            activity.ivTopBarLeft = null;
            activity.tvTopBarTitle = null;
            activity.tvCommunityCenter = null;
            activity.rvServiceMenu = null;
            activity.refresh = null;
            // Removing the listeners drops the anonymous listener objects that capture target, so
            // the views no longer reference the activity.
            this.viewTopBarLeft.setOnClickListener(null);
            this.viewTopBarLeft = null;
            this.viewCommunityCenter.setOnClickListener(null);
            this.viewCommunityCenter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
