/*
 * Lists market items. Each row shows an icon, an open or closed state, and price, adoption window,
 * integral, income and coin lines filled from string templates. Clicks on the row container are
 * registered for the caller to handle. Refreshes that carry a payload are ignored, so only full
 * binds change a row.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;
import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

import java.util.List;

/**
 * Describe：取得市场大盘Adapter
 */
public class AutomaticAdapter extends BaseRecyclerViewAdapter<AutomaticBean.DataBean, BaseViewHolder> {


    public AutomaticAdapter(int layoutResId, @Nullable List<AutomaticBean.DataBean> data) {
        super(layoutResId, data);

    }

    /**
     * Status 0 shows the unselected marker and the closed label; any other status shows the
     * selected marker and the open label.
     */
    @Override
    protected void convert(BaseViewHolder helper, int position, AutomaticBean.DataBean item) {
        //显示认养图标
        ImageView iconView = helper.getView(R.id.iv_item_automatic_icon);
        Glide.with(iconView.getContext()).load(item.getIcon()).error(R.mipmap.error).into(iconView);

        // Each branch sets both labels, one visible and one gone, so a recycled row never shows
        // both.
        ImageView ivDate = helper.getView(R.id.iv_item_market_open);
        TextView tvOpen = helper.getView(R.id.tv_item_market_open);
        TextView tvClose = helper.getView(R.id.tv_item_market_close);
        if (item.getStatus() == 0) {
            ivDate.setBackground(context.getResources().getDrawable(R.mipmap.ic_unselct));
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        } else {
            ivDate.setBackground(context.getResources().getDrawable(R.mipmap.ic_select));
            tvOpen.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        }


        // Each template gets the item's values through String.format; the price, time, integral
        // and income lines take two values each, and the coin lines take one.
        helper.setText(R.id.tv_item_market_name, item.getStar_name())
                .setText(R.id.tv_item_market_price, String.format(Utils.getString(R.string.market_price), item.getPrice_min(), item.getPrice_max()))
                .setText(R.id.tv_item_market_adoption_time, String.format(Utils.getString(R.string.market_adoption_time), item.getStart(), item.getEnd()))
                .setText(R.id.tv_item_market_integral, String.format(Utils.getString(R.string.market_integral), item.getSub_wa(), item.getRob_wa()))
                .setText(R.id.tv_item_market_income, String.format(Utils.getString(R.string.market_income), item.getPeriod(), item.getStaratio()))
                .setText(R.id.tv_item_market_gbs, String.format(Utils.getString(R.string.market_gbs), item.getGSBwa()))
                .setText(R.id.tv_item_market_doge, String.format(Utils.getString(R.string.market_doge), item.getDOGEwa()))
                .addOnClickListener(R.id.rl_automatic);
    }

    /**
     * Only an empty payload list leads to a bind; a notify that carries a payload leaves the row
     * as it is.
     */
    @Override
    public synchronized void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }
}
