/*
 * Lists the user's direct team members, loaded once when the screen starts. initListener sends the
 * team request, the presenter calls showTeam, and the adapter's list is replaced by the response's
 * subinfo. Tapping a row's down button opens TeamDownActivity with that member's id and username,
 * which that screen uses for its request and its title.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.DirectTeamAdapter;
import com.zalsalix.ljl.ui.bean.TeamBean;
import com.zalsalix.ljl.ui.contract.CTeam;
import com.zalsalix.ljl.ui.presenter.PTeam;

import java.util.ArrayList;

/**
 * 我的团队: the users who registered with this user's referee code; a row's down button opens that
 * user's own team.
 */
public class TeamActivity extends BaseActivity<PTeam> implements CTeam.IVTeam {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvTeam;

    private DirectTeamAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void initPresenter() {
        presenter = new PTeam(this);
    }

    @Override
    protected void initView() {
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        rvTeam = findViewById(R.id.rv_team);
        tvTopBarTitle.setText(R.string.title_team);
        ivTopBarLeft.setOnClickListener(v -> finish());
        rvTeam.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DirectTeamAdapter(R.layout.item_direct_team, new ArrayList<>());
        adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
        // The cast gives the lambda its listener type. Only taps on the down button act; other
        // child views of the row are ignored, and so is a position with no item.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (a, view, position) -> {
            TeamBean.SubinfoBean item = adapter.getItem(position);
            if (item != null && view.getId() == R.id.tv_item_direct_team_down) {
                TeamDownActivity.start(context, item.getId(), item.getUsername());
            }
        });
        rvTeam.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        presenter.loadTeam("user/team.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showTeam(TeamBean teamBean) {
        // Replaces the whole list, so the screen shows only what the latest response sent.
        adapter.replaceData(Utils.emptyIfNull(teamBean.getSubinfo()));
    }
}
