/*
 * Lists warehouse items with an animated or still image and text for price, type, income, time and
 * status. Glide loads the image and asks for GIF decoding when the address ends in .gif; each
 * field is then formatted into its string template.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.brasano.common.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.RepoBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 仓库
 */
public class RepoAdapter extends BaseQuickAdapter<RepoBean.DataBean, BaseViewHolder> {

    public RepoAdapter(int layoutResId, @Nullable List<RepoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepoBean.DataBean item) {
        GifImageView iv=helper.getView(R.id.iv_item_repo_icon);
        DrawableTypeRequest<String> dtr=Glide.with(iv.getContext())
                .load(item.getImg());
        // Needs a non-null img. The suffix test is case-sensitive, so an address ending in ".GIF"
        // takes the plain path.
        if (item.getImg().endsWith(".gif")){
            dtr.asGif();
        }
        dtr.error(R.mipmap.error)
                .into(iv);
        // Unlike the other lists, created_at goes into repo_time as is, without DateUtils; the
        // income line reuses the market_income template with the period and the ratio.
        helper.setText(R.id.tv_item_repo_price, String.format(Utils.getString(R.string.repo_price),item.getPrice()))
                .setText(R.id.tv_item_repo_type,String.format(Utils.getString(R.string.repo_type),item.getStarname()))
                .setText(R.id.tv_item_repo_income, String.format(Utils.getString(R.string.market_income),item.getPeriod(),item.getStaratio()))
                .setText(R.id.tv_item_repo_time, String.format(Utils.getString(R.string.repo_time),item.getCreated_at()))
                .setText(R.id.tv_item_repo_status,item.getStatus());
    }
}
