/*
 * Binds pay options to list rows, each with a name, a tick shown when the option's check flag is
 * set, and a clickable row container.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;
import com.zalsalix.ljl.utils.adapter.BaseViewHolder;

import java.util.List;

public class AutomaticBottomAdapter extends BaseRecyclerViewAdapter<AutomaticBean.PayDataBean, BaseViewHolder> {


    public AutomaticBottomAdapter(int layoutResId, @Nullable List<AutomaticBean.PayDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, int position, AutomaticBean.PayDataBean item) {

        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.rl_bottom);
        ImageView iv = helper.getView(R.id.iv_check);
        // The background is cleared when the option is unchecked, so a recycled row does not keep
        // an earlier tick.
        if (item.isCheck()) {
            iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_dagou));
        } else {
            iv.setBackground(null);
        }

    }
}
