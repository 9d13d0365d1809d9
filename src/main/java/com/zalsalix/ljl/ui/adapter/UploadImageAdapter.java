/*
 * Shows each string item as an image loaded into iv_item_add_image, using that view's own context.
 */
package com.zalsalix.ljl.ui.adapter;

import android.widget.ImageView;

import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;

/**
 * 上传图片图片
 *
 */
public class UploadImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_item_add_image);
        ImageLoadUtil.display(iv.getContext(),item,iv,true);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected UploadImageAdapter() {
        super(0);
    }
}
