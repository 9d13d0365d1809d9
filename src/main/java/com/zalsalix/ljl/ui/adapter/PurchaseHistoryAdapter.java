/*
 * Lists past purchases. Each row loads the item icon through ImageLoadUtil with an error fallback,
 * formats the price, star type, profit period and purchase time into string templates, and labels
 * the action button as bought.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.PurchaseHistoryBean;

import java.util.List;

/**
 * 交易历史
 */
public class PurchaseHistoryAdapter extends BaseQuickAdapter<PurchaseHistoryBean.DataBean, BaseViewHolder> {

    public PurchaseHistoryAdapter(int layoutResId, @Nullable List<PurchaseHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseHistoryBean.DataBean item) {
        ImageView iv=helper.getView(R.id.iv_item_trade_icon);
        ImageLoadUtil.displayWithErrorFlag(mContext,item.getIcon(),iv,R.mipmap.error,true);
        // Each value goes through String.format into its resource template, so each template must
        // take one argument; the time is first formatted to the second by DateUtils.
        helper.setText(R.id.tv_item_trade_price,String.format(Utils.getString(R.string.trade_price),item.getPrice()))
                .setText(R.id.tv_item_trade_type, String.format(Utils.getString(R.string.trade_type),item.getStar_name()))
                .setText(R.id.tv_item_trade_profit, String.format(Utils.getString(R.string.trade_profit),item.getPeriod()))
                .setText(R.id.tv_item_trade_time, String.format(Utils.getString(R.string.buy_time),
                        DateUtils.formatDate(item.getCreated_at(),"yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.btn_item_trade_buy, R.string.bought);
    }
}
