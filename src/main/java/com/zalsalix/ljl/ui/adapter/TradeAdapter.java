/*
 * Fills trade list rows from TradeBean.DataBean items: an icon, then price, type, profit and
 * creation time, each inserted into its own string-resource template. The creation time is
 * formatted by DateUtils before it goes into its template. The buy button in each row is
 * registered as a child click, so taps on it reach the adapter's item-child click listener.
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
import com.zalsalix.ljl.ui.bean.TradeBean;

import java.util.List;

public class TradeAdapter extends BaseQuickAdapter<TradeBean.DataBean,BaseViewHolder> {


    public TradeAdapter(int layoutResId, @Nullable List<TradeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_item_trade_icon);
        // Loads the icon with the error image as its fallback; mContext is the context held by
        // BaseQuickAdapter.
        ImageLoadUtil.displayWithErrorFlag(mContext,item.getIcon(),iv,R.mipmap.error,true);
        helper.setText(R.id.tv_item_trade_price, String.format(Utils.getString(R.string.trade_price),item.getPrice()))
                .setText(R.id.tv_item_trade_type, String.format(Utils.getString(R.string.trade_type),item.getStarName()))
                .setText(R.id.tv_item_trade_profit, String.format(Utils.getString(R.string.trade_profit),item.getProfix()))
                .setText(R.id.tv_item_trade_time, String.format(Utils.getString(R.string.trade_time), DateUtils.formatDate(item.getCreated_at(),"yyyy-MM-dd HH:mm:ss")))
                .addOnClickListener(R.id.btn_item_trade_buy);
    }
}
