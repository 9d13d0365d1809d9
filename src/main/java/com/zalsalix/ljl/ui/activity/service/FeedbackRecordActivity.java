/*
 * Lists the user's feedback records page by page, with pull-to-refresh and load-more. Both opening
 * the screen and pulling to refresh reset currentPage to 1 and request that page from
 * "article/feedlist.html". showFeedbackRecords then stores the server's total and hands the rows
 * to bindRecords. Page 1 replaces the list, and any later page is appended. The load-more listener
 * compares the loaded row count with totalCount to decide whether to request the next page or
 * stop.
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
import com.zalsalix.ljl.ui.adapter.FeedbackRecordAdapter;
import com.zalsalix.ljl.ui.bean.FeedbackRecordBean;
import com.zalsalix.ljl.ui.contract.CFeedbackRecord;
import com.zalsalix.ljl.ui.presenter.PFeedbackRecord;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FeedbackRecordActivity extends BaseActivity<PFeedbackRecord> implements CFeedbackRecord.IVFeedbackRecord {

    RecyclerView rvFeedbackRecord;
    SmartRefreshLayout refresh;
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;

    FeedbackRecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page index sent with each request; it also tells bindRecords whether to replace or
     * append.
     */
    private int currentPage = 1;
    /**
     * Total record count reported by the last response; load-more stops once the adapter holds at
     * least this many rows.
     */
    private int totalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(FeedbackRecordActivity.class);
    }

    @Override
    protected void initPresenter() {
        super.presenter = new PFeedbackRecord(this);
    }

    @Override
    protected void initListener() {
        currentPage = 1;
        loadPage();
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_feedback_record);
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadPage();
            // Ends the refresh animation after one second, whether or not the new page has arrived
            // by then.
            refreshLayout.finishRefresh(1000);
        });
    }

    private void initRecyclerView() {
        // The null check makes sure the layout manager is created and attached only once.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            rvFeedbackRecord.setLayoutManager(layoutManager);
        }
    }

    /**
     * The binding class calls this when the back arrow is tapped.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void showFeedbackRecords(FeedbackRecordBean data) {
        totalCount = data.getTotal();
        bindRecords(data.getData());
    }

    private void bindRecords(List<FeedbackRecordBean.DataBean> list) {
        // A missing list is treated as empty, so the adapter shows its empty view.
        list = Utils.emptyIfNull(list);
        // The first response creates the adapter with the rows it received. Later responses reuse
        // the adapter and replace the rows or add to them, depending on currentPage.
        if (adapter == null) {
            adapter = new FeedbackRecordAdapter(R.layout.item_feedback_record, list);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvFeedbackRecord.setAdapter(adapter);
        } else {
            if (currentPage == 1) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }
        // Load the next page until every record reported by the server is shown
        adapter.setOnLoadMoreListener(() -> {
            // Example: with totalCount 25 and 20 rows shown, 20 < 25, so page 2 is requested.
            // After it adds 5 rows, 25 >= 25, and loadMoreEnd stops further paging.
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                currentPage++;
                loadPage();
            }
        }, rvFeedbackRecord);
        // Like the load-more listener, this is set again on each response.
        adapter.setOnItemClickListener(new FeedbackRecordClickListener(this));
    }

    private void loadPage() {
        super.presenter.loadFeedbackRecord("article/feedlist.html", RequestManager.getInstance().buildPageParams(currentPage));
    }
}
