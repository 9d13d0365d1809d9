/*
 * Fills total-asset list rows from TotalAssetBean.DataBean items: an icon loaded from the item's
 * image address, then name, price, income and time text. Price and income are inserted into
 * string-resource templates. The income result is passed through Html.fromHtml, so markup in that
 * template shows as styled text. The time is formatted by DateUtils with the year-month-day
 * hour:minute:second pattern.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.TotalAssetBean;

import java.util.List;

/**
 * 总资产列表适配器
 */
public class TotalAssetAdapter extends BaseQuickAdapter<TotalAssetBean.DataBean, BaseViewHolder> {

    public TotalAssetAdapter(int layoutResId, @Nullable List<TotalAssetBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalAssetBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_item_total_asset_icon);
        // The same error image serves as the placeholder while loading and as the fallback when
        // loading fails.
        ImageLoadUtil.displayWithPlaceholderAndError(iv.getContext(),item.getImg(),iv,R.mipmap.error,R.mipmap.error);
        helper.setText(R.id.tv_item_total_asset_name, item.getStarname())
                .setText(R.id.tv_item_total_asset_price, String.format(Utils.getString(R.string.total_asset_price), item.getPrice()))
                .setText(R.id.tv_item_total_asset_income, Html.fromHtml(String.format(Utils.getString(R.string.total_asset_income), item.getIncome())))
                .setText(R.id.tv_item_total_asset_time, DateUtils.formatDate(item.getTime(),"yyyy-MM-dd HH:mm:ss"));
    }
}
