/*
 * Binds week options to list rows showing the card name and price with a unit label, the day count
 * and a checked or unchecked marker; the row container is clickable.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;
import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

import java.util.List;

public class AutomaticTopAdapter extends BaseRecyclerViewAdapter<AutomaticBean.WeekDataBean, BaseViewHolder> {


    public AutomaticTopAdapter(int layoutResId, @Nullable List<AutomaticBean.WeekDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, int position, AutomaticBean.WeekDataBean item) {

        // Name and price are joined by a slash and followed by the unit label, so a price of 30
        // reads as the card name, "/30", then the label.
        helper.setText(R.id.tv_name, item.getCardName()+"/"+item.getPrice() + "果实")
                .setText(R.id.tv_day, "时效：" + item.getDayNum())
                .addOnClickListener(R.id.rl_top);
        ImageView iv = helper.getView(R.id.iv_check);
        // Both states set a drawable here, so every row always shows one of the two markers.
        if (item.isCheck()) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_check));
        } else {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_uncheck));
        }

    }
}
