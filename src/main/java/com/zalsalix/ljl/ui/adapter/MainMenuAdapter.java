/*
 * Draws the home screen's bottom navigation tabs, each from a NativeGuideBean that carries two
 * icon addresses, a label and a selected flag. A selected tab gets blue text and the selected
 * icon, and any other tab gets gray text and the unselected icon; Glide loads the icon and falls
 * back to the error image.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.NativeGuideBean;

import java.util.List;

/**
 * 首页底部导航栏适配器
 */
public class MainMenuAdapter extends BaseQuickAdapter<NativeGuideBean, BaseViewHolder> {

    public MainMenuAdapter(int layoutResId, @Nullable List<NativeGuideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NativeGuideBean item) {
        ImageView iv=helper.getView(R.id.iv_tab);
        // Both branches set the colour and the icon, so a recycled tab view never keeps the
        // previous tab's selected look.
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_tab,mContext.getResources().getColor(R.color.colorBlue));
            Glide.with(mContext)
                    .load(item.getSelectImg())
                    .error(R.mipmap.error)
                    .into(iv);
        }else {
            helper.setTextColor(R.id.tv_tab,mContext.getResources().getColor(R.color.colorGray_A4A4A4));
            Glide.with(mContext)
                    .load(item.getUnSelectImg())
                    .error(R.mipmap.error)
                    .into(iv);
        }
        helper.setText(R.id.tv_tab,item.getText());
    }
}
