/*
 * Connects FeedbackActivity's fields to the views inside a source view and routes four of them to
 * the activity's onClick. The constructor looks up each required view by id, casts it to its
 * field's type, and keeps the clickable ones so unbind can detach their listeners. unbind reverses
 * this once, and a second call throws.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept only so unbind can remove the listeners; the matching fields on the activity are nulled
     * separately.
     */
    private View ivTopBarLeftView;
    private View ivTopBarRightView;
    private View ivAddImageView;
    private View btnConfirmView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and castView
        // fails likewise if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        ivTopBarLeftView = view;
        // The anonymous listener captures target, so this view holds a reference to the activity
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_feedback_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "field 'ivTopBarRight' and method 'onClick'");
        target.ivTopBarRight = Utils.castView(view, R.id.iv_top_bar_right, "field 'ivTopBarRight'", ImageView.class);
        ivTopBarRightView = view;
        // Same forwarding as the left icon; all four listeners call the one onClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_feedback_picture, "field 'rvPicture'", RecyclerView.class);
        // This is the picture button whose image showFeedbackImageUploaded replaces with the
        // uploaded preview.
        view = Utils.findRequiredView(source, R.id.iv_feedback_add_image, "field 'ivAddImage' and method 'onClick'");
        target.ivAddImage = Utils.castView(view, R.id.iv_feedback_add_image, "field 'ivAddImage'", ImageView.class);
        ivAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_feedback_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.etTitle = null;
        target.ivTopBarRight = null;
        target.etContent = null;
        target.rvPicture = null;
        target.ivAddImage = null;
        target.btnConfirm = null;

        // Removing each listener drops that view's reference to the activity held through the
        // captured target.
        ivTopBarLeftView.setOnClickListener(null);
        ivTopBarLeftView = null;
        ivTopBarRightView.setOnClickListener(null);
        ivTopBarRightView = null;
        ivAddImageView.setOnClickListener(null);
        ivAddImageView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
