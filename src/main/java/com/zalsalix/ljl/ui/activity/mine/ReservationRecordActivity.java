/*
 * Shows the user's reservation records as a paged list with pull-to-refresh. initView builds the
 * adapter with an empty view and a load-more hook, initListener requests page 1, and the presenter
 * hands each response back through showReservationRecords. The fields page and total are shared by
 * the load-more hook, the refresh listener and that callback: page tells the callback whether the
 * response replaces or extends the list, and total is the server's count that ends paging.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.ReservationRecordAdapter;
import com.zalsalix.ljl.ui.bean.ReservationRecordBean;
import com.zalsalix.ljl.ui.contract.CReservationRecord;
import com.zalsalix.ljl.ui.presenter.PReservationRecord;

import java.util.ArrayList;

/**
 * 预约记录: pages through the user's reservations (cto/sublist.html) with each one's status, and
 * reloads them on pull-to-refresh.
 */
public class ReservationRecordActivity extends BaseActivity<PReservationRecord> implements CReservationRecord.IVReservationRecord {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvReservationRecord;
    SmartRefreshLayout refresh;

    /**
     * Server's total record count from the latest response; load-more ends once the adapter holds
     * this many rows.
     */
    private int total = 0;
    /**
     * 1-based page of the latest request; showReservationRecords reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private ReservationRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_record;
    }

    @Override
    protected void initPresenter() {
        presenter = new PReservationRecord(this);
    }

    @Override
    protected void initView() {
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        rvReservationRecord = findViewById(R.id.rv_reservation_record);
        refresh = findViewById(R.id.refresh);
        ivTopBarLeft.setOnClickListener(v -> finish());
        tvTopBarTitle.setText(R.string.title_reservation_record);
        rvReservationRecord.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReservationRecordAdapter(R.layout.item_reservation_record, new ArrayList<>());
        adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
        adapter.setOnLoadMoreListener(() -> {
            // With total 25 and 20 rows shown, page becomes 2 and one more request runs; with 25
            // rows shown, loading ends. Because total starts at 0, a load-more before any response
            // ends loading at once.
            if (adapter.getData().size() >= total) {
                adapter.loadMoreEnd();
            } else {
                page++;
                loadRecords();
            }
        }, rvReservationRecord);
        rvReservationRecord.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadRecords();
            // The refresh animation closes after a fixed 1000 ms delay, whether or not the
            // response has arrived.
            refreshLayout.finishRefresh(1000);
        });
        loadRecords();
    }

    private void loadRecords() {
        presenter.loadReservationRecords("cto/sublist.html", RequestManager.getInstance().buildPageParams(page));
    }

    @Override
    public void showReservationRecords(ReservationRecordBean bean) {
        total = bean.getTotal();
        // Page 1 replaces the list, so a pull-to-refresh drops rows from earlier pages; later
        // pages append to it.
        if (page == 1) {
            adapter.replaceData(Utils.emptyIfNull(bean.getData()));
        } else {
            adapter.addData(Utils.emptyIfNull(bean.getData()));
        }
        // Ends the current load-more, so the adapter can fire the listener again when the list end
        // is reached.
        adapter.loadMoreComplete();
    }
}
