/*
 * Shows pet types for trading, one row each, with an icon and a label built by formatting the star
 * name into the trade_type string.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.brasano.common.utils.Utils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.PetsTypeBean;

import java.util.List;

/**
 * 交易 宠物类型
 */
public class PetsTypeAdapter extends BaseQuickAdapter<PetsTypeBean, BaseViewHolder> {

    public PetsTypeAdapter(int layoutResId, @Nullable List<PetsTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetsTypeBean item) {
        ImageView iv=helper.getView(R.id.iv_item_pet_icon);
        // Loads the icon through ImageLoadUtil with R.mipmap.error as the fallback, using the
        // image view's own context rather than the adapter's.
        ImageLoadUtil.displayWithErrorFlag(iv.getContext(),item.getIcon(),iv,R.mipmap.error,true);
        helper.setText(R.id.tv_item_pet_type,String.format(Utils.getString(R.string.trade_type),item.getStar_name()));
    }
}
