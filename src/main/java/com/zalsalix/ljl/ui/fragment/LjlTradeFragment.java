/*
 * Shows a paged trade list and lets the user buy an entry after entering the pay password.
 * lazyLoad triggers the refresh layout, whose listener resets pageIndex to 1 and calls loadTrades,
 * so the first load and later pulls share one path. showTrade keeps the server's count, creates
 * the adapter on the first reply and otherwise replaces or appends rows by pageIndex. The reply to
 * a purchase comes back through showTradeMessage.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseLazyFragment;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.dialog.JDialogType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.activity.trade.PurchaseHistoryActivity;
import com.zalsalix.ljl.ui.adapter.TradeAdapter;
import com.zalsalix.ljl.ui.bean.TradeBean;
import com.zalsalix.ljl.ui.contract.CTrade;
import com.zalsalix.ljl.ui.presenter.PTrade;

import java.util.List;

/**
 * Trade list of every type as a tab, the twin of TradeActivity: paged list, buy with the pay
 * password, purchase history from the top bar. Nothing places it in the app.
 */
public class LjlTradeFragment extends BaseLazyFragment<PTrade> implements CTrade.IVTrade {
    /**
     * Assigned by LjlTradeFragment_ViewBinding.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvTopBarRight;
    RecyclerView rvTrade;
    SmartRefreshLayout refresh;

    /**
     * Created on the first reply; the buy handler uses it to look up the row at the clicked
     * position.
     */
    TradeAdapter adapter;
    /**
     * 1-based page sent with each request; reset to 1 on refresh and raised by one on load more.
     */
    private int pageIndex = 1;
    /**
     * Total row count the server reports; load more ends once the adapter holds at least this many
     * rows.
     */
    private int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade;
    }

    @Override
    public void initListener() {
        // Not bound by the ViewBinding, so the click is set here.
        tvTopBarRight.setOnClickListener(v -> PurchaseHistoryActivity.start(context));
        refresh.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadTrades();
            // Closes the refresh indicator after 1000 ms, not when the reply arrives.
            refresh.finishRefresh(1000);
        });
    }

    @Override
    public void initView() {
        ivTopBarLeft.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.bottom_bar_trade);
        tvTopBarRight.setVisibility(View.VISIBLE);
        tvTopBarRight.setText(R.string.purchase_history);
        rvTrade.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initParams() {
        presenter = new PTrade(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a pull.
        refresh.autoRefresh();
    }

    private void loadTrades() {
        presenter.loadTrades("cto/starlist.html", RequestManager.getInstance().buildPageParams(pageIndex));
    }

    @Override
    public void showTrade(TradeBean tradeBean) {
        // Stored before the rows are shown, because the load-more check compares against it.
        totalCount = tradeBean.getCount();
        List<TradeBean.DataBean> dataBeanList = Utils.emptyIfNull(tradeBean.getData());
        if (adapter == null) {
            adapter = new TradeAdapter(R.layout.item_trade, dataBeanList);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvTrade.setAdapter(adapter);
            adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                // Only the buy button acts; other child clicks do nothing.
                if (view.getId() == R.id.btn_item_trade_buy) {
                    // The row is looked up by position when the password is confirmed, so whatever
                    // row sits there at that moment is bought.
                    new JDialog.Builder(context, JDialogType.PASSWORD).setPasswordCallback(orderPass ->
                            presenter.submitTrade("cto/buystar.html", RequestManager.getInstance()
                                    .buildIdPayParams(adapter.getItem(position).getId(), orderPass))).build().show();
                }
            });
        } else {
            // Page 1 replaces the rows: after three pages, a pull to refresh drops them all and
            // shows only the new first page.
            if (pageIndex == 1) {
                adapter.replaceData(dataBeanList);
            } else {
                adapter.addData(dataBeanList);
            }
            adapter.loadMoreComplete();
        }
        // Registered again after every reply. With count 35 and 30 rows held, pageIndex rises by
        // one and the next page loads; at 35 or more, loadMoreEnd marks the end.
        adapter.setOnLoadMoreListener(() -> {
            if (adapter.getData().size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                pageIndex = pageIndex + 1;
                loadTrades();
            }
        }, rvTrade);
    }

    @Override
    public void showTradeMessage(String msg) {
        // Both buttons leave this screen: confirm opens OrderRecordActivity with true, and cancel
        // opens PurchaseHistoryActivity; msg is shown as it was passed in.
        new JDialog.Builder(context, JDialogType.CHOOSE)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setOkText(R.string.goto_pay)
                .setOnClickListener(new JDialogLsitener.OnClickListener() {
                    @Override
                    public void onConfirm(String etMessage) {
                        OrderRecordActivity.start(context, true);
                    }

                    @Override
                    public void onCancel() {
                        PurchaseHistoryActivity.start(context);
                    }
                }).build().show();
    }
}
