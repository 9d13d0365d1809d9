/*
 * Binds the two image views of a FeedbackActivity.FooterViewHolder from a source view and clears
 * them on unbind, so the holder's fields are set only between construction and unbind.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class FeedbackActivity$FooterViewHolder_ViewBinding implements Unbinder {
    private FeedbackActivity.FooterViewHolder target;

    @UiThread
    public FeedbackActivity$FooterViewHolder_ViewBinding(FeedbackActivity.FooterViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // is not an ImageView.
        target.ivItemAddImage = Utils.findRequiredViewAsType(source, R.id.iv_item_add_image, "field 'ivItemAddImage'", ImageView.class);
        target.ivItemAddImageDel = Utils.findRequiredViewAsType(source, R.id.iv_item_add_image_del, "field 'ivItemAddImageDel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity.FooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind hit the check above.
        this.target = null;

        target.ivItemAddImage = null;
        target.ivItemAddImageDel = null;
    }
}
