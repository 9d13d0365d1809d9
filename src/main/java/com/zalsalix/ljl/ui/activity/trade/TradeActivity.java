/*
 * Shows a paged list of trade items and lets the user buy one after entering a password in a
 * dialog. initListener reads the "id" extra into tradeId and starts a refresh, whose listener
 * resets pageIndex to 1 and calls loadTrades to request "cto/starlist.html" through the presenter.
 * Each page comes back through showTrade, which stores the total count and passes the items to
 * setTradeData to build or update the adapter. Buying posts to "cto/buystar.html", and the result
 * message arrives in showTradeMessage. pageIndex and totalCount are shared by the refresh,
 * load-more and result paths.
 */
package com.zalsalix.ljl.ui.activity.trade;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.dialog.JDialogType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.adapter.TradeAdapter;
import com.zalsalix.ljl.ui.bean.TradeBean;
import com.zalsalix.ljl.ui.contract.CTrade;
import com.zalsalix.ljl.ui.presenter.PTrade;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 申购界面
 */
public class TradeActivity extends BaseActivity<PTrade> implements CTrade.IVTrade {
    /**
     * These view fields are assigned by TradeActivity_ViewBinding from the layout, not in this
     * class.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvTopBarRight;
    RecyclerView rvTrade;
    SmartRefreshLayout refresh;

    private LinearLayoutManager layoutManager;
    TradeAdapter adapter;
    /**
     * One-based page to request next; a value of 1 also makes setTradeData replace the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Item count from the last response; load-more stops once the adapter holds at least this
     * many.
     */
    private int totalCount = 0;
    /**
     * Stays null if the activity starts without extras, and is then passed as-is into the page
     * request.
     */
    private String tradeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade;
    }

    @Override
    protected void initData() {
        // Both loadTrades and buyStar call through this presenter.
        this.presenter = new PTrade(this);
    }

    @Override
    public void initView() {
        tvTopBarTitle.setText(R.string.bottom_bar_trade);
        tvTopBarRight.setVisibility(View.VISIBLE);
        tvTopBarRight.setText(R.string.purchase_history);
        initLayoutManager();
        initRefresh();
    }

    private void initLayoutManager() {
        // The null check keeps repeated calls from installing a second layout manager.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            rvTrade.setLayoutManager(layoutManager);
        }
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadTrades();
            // Ends the refresh animation after 1000 ms, whether or not the response has arrived.
            refresh.finishRefresh(1000);
        });
    }

    private void loadTrades() {
        Map<String, String> params = RequestManager.getInstance().buildIdPageParams(tradeId, pageIndex);
        presenter.loadTrades("cto/starlist.html", params);
    }

    @Override
    public void initListener() {
        Bundle params = getIntent().getExtras();
        if (params != null){
            // Falls back to an empty string when extras exist but carry no "id".
            tradeId = params.getString("id", "");
        }
        pageIndex = 1;
        // autoRefresh fires the listener set in initRefresh, so the first load follows the same
        // path as a manual pull.
        refresh.autoRefresh();
    }

    @Override
    public void showTrade(TradeBean tradeBean) {
        totalCount = tradeBean.getCount();
        List<TradeBean.DataBean> dataBeanList = tradeBean.getData();
        setTradeData(dataBeanList);
    }

    private void setTradeData(List<TradeBean.DataBean> dataBeanList) {
        // A null list becomes empty, so the adapter always receives a list.
        dataBeanList = Utils.emptyIfNull(dataBeanList);
        // The first response creates the adapter; only later responses call loadMoreComplete.
        if (adapter == null) {
            adapter = new TradeAdapter(R.layout.item_trade, dataBeanList);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvTrade.setAdapter(adapter);
        } else {
            // A refresh sets pageIndex to 1, so the list is replaced; a load-more sets it to 2 or
            // more, so rows are appended.
            if (pageIndex == 1) {
                adapter.replaceData(dataBeanList);
            } else {
                adapter.addData(dataBeanList);
            }
            adapter.loadMoreComplete();
        }
        // This listener is registered again on every response. With totalCount 25 and 20 rows
        // shown, page 2 is requested; at 25 rows, loadMoreEnd stops paging.
        adapter.setOnLoadMoreListener(() -> {
            // stop paging once every item reported by the server is shown
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                pageIndex = pageIndex + 1;
                loadTrades();
            }
        }, rvTrade);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            @JSingleClick(300)
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_item_trade_buy) {
                    new JDialog.Builder(context, JDialogType.PASSWORD).setPasswordCallback(orderPass -> {
                        // The item is looked up in the activity's adapter field only when the
                        // password is confirmed.
                        buyStar(TradeActivity.this.adapter.getItem(position).getId(), orderPass);
                    }).build().show();
                }
            }
        });
    }

    /**
     * Sends the item id and the entered order password as the purchase request.
     */
    final void buyStar(String id, String orderPass) {
        Map<String, String> params = RequestManager.getInstance().buildIdPayParams(id, orderPass);
        presenter.submitTrade("cto/buystar.html", params);
    }

    @Override
    public void showTradeMessage(String msg) {
        // Both buttons navigate: confirm to the order record, cancel to purchase history. CHOOSE is
        // the type that shows the cancel button.
        new JDialog.Builder(context, JDialogType.CHOOSE)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setOkText(R.string.goto_pay)
                .setOnClickListener(new JDialogLsitener.OnClickListener() {
                    @Override
                    public void onConfirm(String etMessage) {
                        // The true flag is passed on to OrderRecordActivity.start.
                        OrderRecordActivity.start(context, true);
                    }

                    @Override
                    public void onCancel() {
                        PurchaseHistoryActivity.start(context);
                    }
                }).build().show();
    }

    /**
     * The view binding wires this handler to the top bar's left icon and right text.
     */
    @JSingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                finish();
                break;
            case R.id.tv_top_bar_right:
                PurchaseHistoryActivity.start(context);
                break;
        }
    }

    public static void start(Context context, String tradeId) {
        Bundle params = new Bundle();
        // Stores the id under "id", the key that initListener reads back.
        params.putString("id", tradeId);
        ActivityUtils.of(context).startActivity(TradeActivity.class, params);
    }
}
