/*
 * Shows help entries page by page with pull-to-refresh. Views are filled in by
 * HelpActivity_ViewBinding, so initView only sets the title and the layout manager. The adapter is
 * created on the first showHelp, which also attaches the empty view and the load-more hook.
 * currentPage and totalCount are shared by the refresh listener, the load-more hook and showHelp:
 * currentPage tells showHelp whether to replace or append, and totalCount ends paging.
 */
package com.zalsalix.ljl.ui.activity.service;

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
import com.zalsalix.ljl.ui.adapter.HelpAdapter;
import com.zalsalix.ljl.ui.bean.HelpBean;
import com.zalsalix.ljl.ui.contract.CHelp;
import com.zalsalix.ljl.ui.presenter.PHelp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 帮助中心: paged list of help entries, refreshed by pulling down.
 */
public class HelpActivity extends BaseActivity<PHelp> implements CHelp.IVHelp {

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvHelp;
    SmartRefreshLayout refresh;

    /**
     * Null until the first response arrives, then reused for every later page.
     */
    HelpAdapter adapter;
    /**
     * Pages start at 1. Page 1 replaces the list and later pages append to it.
     */
    private int currentPage = 1;
    /**
     * Server's count of all entries; once the adapter holds that many, load-more ends.
     */
    private int totalCount = 0;

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(HelpActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initPresenter() {
        presenter = new PHelp(this);
    }

    @Override
    protected void initView() {
        // tvTopBarTitle and rvHelp must already be bound, because this class never calls
        // findViewById.
        tvTopBarTitle.setText(R.string.title_help);
        rvHelp.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadPage();
            // The animation closes after a fixed 1000 ms, not when the data arrives.
            refreshLayout.finishRefresh(1000);
        });
        loadPage();
    }

    /**
     * Back arrow handler, wired by HelpActivity_ViewBinding.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void showHelp(HelpBean helpBean) {
        totalCount = helpBean.getTotal();
        List<HelpBean.DataBean> list = Utils.emptyIfNull(helpBean.getData());
        // On the first response, the list becomes the adapter's data directly.
        if (adapter == null) {
            adapter = new HelpAdapter(R.layout.item_help, list);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvHelp.setAdapter(adapter);
            // Loads the next page until every entry the server counts is shown.
            adapter.setOnLoadMoreListener(() -> {
                // With totalCount 12 and 10 entries shown, currentPage becomes 2 and one more page
                // is requested; at 12 shown, loading ends.
                if (adapter.getData().size() >= totalCount) {
                    adapter.loadMoreEnd();
                } else {
                    currentPage++;
                    loadPage();
                }
            }, rvHelp);
        } else {
            // A refresh has set currentPage back to 1, so the list is replaced instead of
            // extended.
            if (currentPage == 1) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }
    }

    private void loadPage() {
        presenter.loadHelp("article/helplist.html", RequestManager.getInstance().buildPageParams(currentPage));
    }
}
