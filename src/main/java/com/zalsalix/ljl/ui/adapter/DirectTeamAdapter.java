/*
 * Lists direct team members, one row each, with the username, the formatted join time and an
 * activated or not-activated label. A per-adapter flag, fixed when the adapter is built, decides
 * whether each row's down button is hidden or reported as a child click to the adapter's listener.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.TeamBean;

import java.util.List;

/**
 * 直推团队
 */
public class DirectTeamAdapter extends BaseQuickAdapter<TeamBean.SubinfoBean, BaseViewHolder> {

    /**
     * Defaults to false, so the two-argument constructor keeps the button visible and clickable.
     */
    private boolean hideDownButton = false;

    public DirectTeamAdapter(int layoutResId, @Nullable List<TeamBean.SubinfoBean> data) {
        super(layoutResId, data);
    }

    public DirectTeamAdapter(int layoutResId, @Nullable List<TeamBean.SubinfoBean> data, boolean hideDownButton) {
        super(layoutResId, data);
        this.hideDownButton=hideDownButton;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean.SubinfoBean item) {
        helper.setText(R.id.tv_item_direct_team_username,item.getUsername())
                .setText(R.id.tv_item_direct_team_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_item_direct_team_status,item.isAct()?R.string.team_direct_act:R.string.team_direct_unact);
        // The flag is set per adapter, so every row takes the same branch.
        if (hideDownButton){
            helper.setVisible(R.id.tv_item_direct_team_down,false);
        }else {
            helper.addOnClickListener(R.id.tv_item_direct_team_down);
        }
    }
}
