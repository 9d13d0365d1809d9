/*
 * Binds OrderRecordActivity's top bar, tab indicator and pager fields from source by id. A
 * debounced click on the back icon is routed to the no-argument target.onClick(). unbind clears
 * those four fields and the listener, and throws IllegalStateException if called a second time.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderRecordActivity_ViewBinding implements Unbinder {
    private OrderRecordActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's ivTopBarLeft field has been
     * nulled.
     */
    private View viewIvTopBarLeft;

    @UiThread
    public OrderRecordActivity_ViewBinding(final OrderRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        viewIvTopBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick, so the clicked view is not passed on and the
                // activity simply finishes.
                target.onClick();
            }
        });
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        target.indicatorRecord = Utils.findRequiredViewAsType(source, R.id.indicator_record, "field 'indicatorRecord'", MagicIndicator.class);
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.indicatorRecord = null;
        target.vpRecord = null;

        viewIvTopBarLeft.setOnClickListener(null);
        viewIvTopBarLeft = null;
    }
}
