/*
 * Shows the team below one member, who is named by the id and username extras. start packs both
 * into a Bundle. initView puts the username into the title and builds the adapter with the extra
 * true argument. initListener turns the id into request params and asks the presenter for the
 * list, which comes back to showTeamDown. Unlike TeamActivity, no item click listener is set.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.DirectTeamAdapter;
import com.zalsalix.ljl.ui.bean.TeamBean;
import com.zalsalix.ljl.ui.contract.CTeamDown;
import com.zalsalix.ljl.ui.presenter.PTeamDown;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下级团队: the team of one member of the user's team, without further down buttons.
 */
public class TeamDownActivity extends BaseActivity<PTeamDown> implements CTeamDown.IVTeamDown {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvTeam;

    private DirectTeamAdapter adapter;

    /**
     * The keys "id" and "username" must match the getStringExtra calls in initView and
     * initListener.
     */
    public static void start(Context context, String id, String username) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("username", username);
        ActivityUtils.of(context).startActivity(TeamDownActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void initPresenter() {
        presenter = new PTeamDown(this);
    }

    @Override
    protected void initView() {
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        rvTeam = findViewById(R.id.rv_team);
        tvTopBarTitle.setText(String.format(Utils.getString(R.string.title_team_down), getIntent().getStringExtra("username")));
        ivTopBarLeft.setOnClickListener(v -> finish());
        rvTeam.setLayoutManager(new LinearLayoutManager(context));
        // The true argument is the only difference from the adapter TeamActivity builds.
        adapter = new DirectTeamAdapter(R.layout.item_direct_team, new ArrayList<>(), true);
        adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
        rvTeam.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        Map<String, String> params = RequestManager.getInstance().buildIdParams(getIntent().getStringExtra("id"));
        // When buildIdParams returns null, no request is sent and the list stays on its empty
        // view.
        if (params == null) {
            return;
        }
        presenter.fetchTeamDown("user/teamdown.html", params);
    }

    @Override
    public void showTeamDown(TeamBean teamBean) {
        adapter.replaceData(Utils.emptyIfNull(teamBean.getSubinfo()));
    }
}
