/*
 * Shows paged records from the user/buyback.html endpoint in a RecyclerView with pull-to-refresh.
 * requestData asks the PRepo presenter for the current page. The result comes back through
 * showRepo, which stores the total count and passes the rows to showData. showData creates the
 * adapter on the first response; after that it replaces the rows for page 1 or appends them for
 * later pages. Scrolling to the end raises page and requests again until the total is reached.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.RepoAdapter;
import com.zalsalix.ljl.ui.bean.RepoBean;
import com.zalsalix.ljl.ui.contract.CRepo;
import com.zalsalix.ljl.ui.presenter.PRepo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RepoActivity extends BaseActivity<PRepo> implements CRepo.IVRepo {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvRepo;
    SmartRefreshLayout refresh;

    /**
     * The record count from the latest response; the load-more check compares it with the number
     * of rows the adapter holds.
     */
    private int total = 0;
    /**
     * Page number sent with each request, starting at 1. A refresh resets it to 1, and each
     * load-more request increments it first.
     */
    private int page = 1;

    private RepoAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The value of page decides whether data replaces the list or extends it. The load-more
     * listener is installed again on every call.
     */
    private void showData(List<RepoBean.DataBean> data) {
        if (adapter == null) {
            adapter = new RepoAdapter(R.layout.item_repo, data);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvRepo.setAdapter(adapter);
        } else {
            // Example: a refresh sets page to 1, so its response replaces all rows; after one
            // load-more, page is 2 and the new rows are appended after page 1's rows.
            if (page == 1) adapter.replaceData(data);
            else adapter.addData(data);
            adapter.loadMoreComplete();
        }
        // Loads the next page until the adapter holds total records.
        adapter.setOnLoadMoreListener(() -> {
            // Example: with total 25 and 20 rows held, page goes to 2 and the next page is
            // requested; once 25 or more rows are held, loadMoreEnd stops further requests.
            if (adapter.getData().size() >= total) {
                adapter.loadMoreEnd();
            } else {
                page++;
                requestData();
            }
        }, rvRepo);
    }

    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(RepoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repo;
    }

    @Override
    protected void initPresenter() {
        super.presenter = new PRepo(this);
    }

    @Override
    protected void initView() {
        // No RepoActivity_ViewBinding exists, so the views are bound here.
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        rvRepo = findViewById(R.id.rv_repo);
        refresh = findViewById(R.id.refresh);
        ivTopBarLeft.setOnClickListener(v -> onClick());
        tvTopBarTitle.setText(R.string.title_repo);
        initLayoutManager();
        initRefresh();
    }

    @Override
    protected void initListener() {
        // autoRefresh fires the listener installed by initRefresh in initView, and that listener
        // loads the first page.
        refresh.autoRefresh();
    }

    private void initLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            rvRepo.setLayoutManager(layoutManager);
        }
    }

    private void requestData() {
        // Sends the current page value, so callers set page before calling this.
        presenter.loadRepo("user/buyback.html", RequestManager.getInstance().buildPageParams(page));
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            requestData();
            // Ends the refresh animation after a 1000 ms delay, whether or not the response has
            // arrived by then.
            refreshlayout.finishRefresh(1000);
        });
    }

    @Override
    public void showRepo(RepoBean repoBean) {
        // total is stored before showData so the load-more check uses this response's count.
        total = repoBean.getTotal();
        showData(repoBean.getData());
    }

    /**
     * Called by the back icon's listener set in initView.
     */
    public void onClick() {
        finish();
    }
}
