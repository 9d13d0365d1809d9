/*
 * Shows the user's purchase history as a paged list with pull-to-refresh and load-more.
 * autoRefresh in initListener fires the refresh listener set up in initView, which resets
 * pageIndex to 1 and asks PPurchaseHistory for that page. Replies come back through
 * showPurchaseHistory, which builds the adapter on the first reply and later replaces or appends
 * rows according to pageIndex. initView has to run before initListener, because autoRefresh uses
 * the refresh field that initView sets.
 */
package com.zalsalix.ljl.ui.activity.trade;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.PurchaseHistoryAdapter;
import com.zalsalix.ljl.ui.bean.PurchaseHistoryBean;
import com.zalsalix.ljl.ui.contract.CPurchaseHistory;
import com.zalsalix.ljl.ui.presenter.PPurchaseHistory;

import java.util.List;

/**
 * The user's purchases from the trade list, paged like TradeActivity.
 */
public class PurchaseHistoryActivity extends BaseActivity<PPurchaseHistory> implements CPurchaseHistory.IVPurchaseHistory {
    RecyclerView rvPurchaseHistory;
    SmartRefreshLayout refresh;

    PurchaseHistoryAdapter adapter;
    /**
     * One-based page number. Page 1 replaces the list and any other page is appended.
     */
    private int pageIndex = 1;
    /**
     * Row count over all pages, taken from the latest reply; load-more stops once the adapter
     * holds this many rows.
     */
    private int totalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_history;
    }

    @Override
    protected void initData() {
        presenter = new PPurchaseHistory(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(R.string.purchase_history);
        rvPurchaseHistory = findViewById(R.id.rv_purchase_history);
        rvPurchaseHistory.setLayoutManager(new LinearLayoutManager(context));
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadPurchaseHistory();
            // Closes the refresh animation after 1000 ms, whether or not the reply has arrived.
            refresh.finishRefresh(1000);
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_top_bar_left).setOnClickListener(v -> finish());
        refresh.autoRefresh();
    }

    private void loadPurchaseHistory() {
        presenter.loadPurchaseHistory("cto/buylist.html", RequestManager.getInstance().buildPageParams(pageIndex));
    }

    @Override
    public void showPurchaseHistory(PurchaseHistoryBean purchaseHistoryBean) {
        totalCount = purchaseHistoryBean.getCount();
        List<PurchaseHistoryBean.DataBean> dataBeanList = Utils.emptyIfNull(purchaseHistoryBean.getData());
        // The first reply passes its rows straight to the new adapter, so neither replaceData nor
        // loadMoreComplete runs for it.
        if (adapter == null) {
            adapter = new PurchaseHistoryAdapter(R.layout.item_trade, dataBeanList);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvPurchaseHistory.setAdapter(adapter);
        } else {
            if (pageIndex == 1) {
                adapter.replaceData(dataBeanList);
            } else {
                adapter.addData(dataBeanList);
            }
            adapter.loadMoreComplete();
        }
        adapter.setOnLoadMoreListener(() -> {
            // With a count of 25 and pages of 10, the list holds 10, then 20, then 25 rows; at 25
            // the check is true and no further page is requested.
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                // Raised before the request, so the reply sees a page above 1 and its rows are
                // appended.
                pageIndex = pageIndex + 1;
                loadPurchaseHistory();
            }
        }, rvPurchaseHistory);
    }

    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(PurchaseHistoryActivity.class);
    }
}
