/*
 * Shows the user's differential recharge records in a paged list with pull-to-refresh and
 * load-more. Each fetch sends the current page number. showDiffRechangeRecords stores the server's
 * total and hands the rows to showRecords, which builds the adapter on the first response and
 * afterwards replaces the list for page 1 or appends for later pages. Load-more raises page and
 * fetches again until the adapter holds at least total rows.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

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
import com.zalsalix.ljl.ui.adapter.DiffRechangeRecordAdapter;
import com.zalsalix.ljl.ui.bean.DiffRechangeRecordBean;
import com.zalsalix.ljl.ui.contract.CDiffRechangeRecord;
import com.zalsalix.ljl.ui.presenter.PDiffRechangeRecord;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DiffRechangeRecordActivity extends BaseActivity<PDiffRechangeRecord> implements
    CDiffRechangeRecord.IVDiffRechangeRecord {
  /**
   * Server-reported row count from the latest response; 0 until the first one arrives.
   */
  private int total = 0;
  /**
   * One-based page number; reset to 1 on start and on refresh.
   */
  private int page = 1;
  private DiffRechangeRecordAdapter adapter;
  private LinearLayoutManager layoutManager;
  ImageView ivTopBarLeft;
  TextView tvTopBarTitle;
  RecyclerView rvRecord;
  SmartRefreshLayout refresh;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_differential_rechange_record;
  }

  @Override
  protected void initPresenter() {
    presenter = new PDiffRechangeRecord(this);
  }

  @Override
  protected void initListener() {
    page = 1;
    loadData();
  }

  @Override
  protected void initView() {
    tvTopBarTitle.setText(R.string.title_diff_rechange_record);
    setupLayoutManager();
    setupRefresh();
  }

  public static void start(Context context) {
    ActivityUtils.of(context).startActivity(DiffRechangeRecordActivity.class);
  }

  public static void startForResult(Context context, int requestCode) {
    ActivityUtils.of(context).startActivityForResult(DiffRechangeRecordActivity.class, requestCode);
  }

  public void onClick() {
    finish();
  }

  private void loadData() {
    presenter.loadDiffRechangeRecord("profile/diffwalist.html", RequestManager.getInstance()
        .buildPageParams(page));
  }

  private void setupRefresh() {
    refresh.setOnRefreshListener(refreshLayout -> {
      page = 1;
      loadData();
      // Ends the refresh animation after a fixed 1000 ms delay instead of waiting for the
      // response.
      refreshLayout.finishRefresh(1000);
    });
  }

  private void setupLayoutManager() {
    if (layoutManager == null) {
      layoutManager = new LinearLayoutManager(context);
      rvRecord.setLayoutManager(layoutManager);
    }
  }

  private void showRecords(List<DiffRechangeRecordBean.DataBean> data) {
    List<DiffRechangeRecordBean.DataBean> records = Utils.emptyIfNull(data);
    if (adapter == null) {
      adapter = new DiffRechangeRecordAdapter(R.layout.item_diff_rechange_record, records);
      adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
      rvRecord.setAdapter(adapter);
    } else {
      // Page 1 means a refresh, so old rows are dropped.
      if (page == 1) {
        adapter.replaceData(records);
      } else {
        adapter.addData(records);
      }
      adapter.loadMoreComplete();
    }
    adapter.setOnLoadMoreListener(() -> {
      // Example: with total 25 and 20 rows shown, page goes from 1 to 2 and fetches; once 25 rows
      // are shown, loading stops.
      if (adapter.getData().size() >= total) {
        adapter.loadMoreEnd();
      } else {
        page++;
        loadData();
      }
    }, rvRecord);
  }

  @Override
  public void showDiffRechangeRecords(DiffRechangeRecordBean bean) {
    // total is set first because the load-more check compares against it.
    total = bean.getTotal();
    showRecords(bean.getData());
  }
}
