/*
 * Shows one paged list of trade records in a RecyclerView, loading through PAdoptionRecord and
 * receiving results through the IVAdoptionRecord callbacks. The page and total fields are shared
 * between the requests and the callbacks. A refresh resets page to 1 so the reply replaces the
 * list, while load-more raises page so the reply is appended, and total decides when load-more
 * stops. Row buttons open the detail, show the appeal text or open a reusable reply dialog.
 * Confirming that dialog sends an appeal reply, and the success callback closes the dialog and
 * reloads from the first page.
 */
package com.zalsalix.ljl.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasano.common.base.BaseLazyFragment;
import com.brasano.common.common.MyViewModel;
import com.brasano.common.utils.KeyboardUtils;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.mine.OrderDetailActivity;
import com.zalsalix.ljl.ui.adapter.AdoptionRecordAdapter;
import com.zalsalix.ljl.ui.bean.AdoptionRecordBean;
import com.zalsalix.ljl.ui.contract.CAdoptionRecord;
import com.zalsalix.ljl.ui.presenter.PAdoptionRecord;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：订单记录的一页。type (1-4) is the tab, isAdoption picks adoption or transfer records. Rows
 * open the order detail for request 114; OrderRecordActivity then posts {"refresh": true} to its
 * "KEY_ADOPTION_RECORD" view model, which every page observes to reload.
 */
public class OrderRecordFragment extends BaseLazyFragment<PAdoptionRecord> implements CAdoptionRecord.IVAdoptionRecord {

    RecyclerView rvRecord;
    SmartRefreshLayout refresh;

    private int type;
    private boolean isAdoption;
    /**
     * 1-based page number sent with each request; showAdoptionRecords reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * Record count reported by the server; it stays 0 until the first response, and load-more
     * compares the rows already shown against it.
     */
    private int total = 0;
    private AdoptionRecordAdapter adapter;

    /**
     * The dialog view and its holder are inflated on the first reply and reused for every later
     * dialog; replyDialog is the dialog currently shown, or null.
     */
    private View replyDialogView = null;//回复弹出框
    private ViewHolder replyViewHolder = null;
    private JDialog replyDialog = null;

    /**
     * The arguments travel in the Bundle so they survive fragment re-creation; initView reads them
     * back under the same keys.
     */
    public static OrderRecordFragment newInstance(int type, boolean isAdoption) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isAdoption", isAdoption);
        OrderRecordFragment fragment = new OrderRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected void initParams() {
        presenter = new PAdoptionRecord(this);
    }

    @Override
    public void initData() {
        // The view model is scoped to the activity, so every record page observes the same data;
        // observing with the view lifecycle owner drops the observer when this page's view is
        // destroyed.
        ViewModelProviders.of(getActivity()).get("KEY_ADOPTION_RECORD", MyViewModel.class).getData()
                .observe(getViewLifecycleOwner(), map -> {
                    // Boolean.TRUE.equals treats a missing or non-Boolean refresh value as false
                    // instead of throwing.
                    if (map != null && Boolean.TRUE.equals(map.get("refresh"))) {
                        refreshData();
                    }
                });
    }

    /**
     * 懒加载：页面可见时加载第一页
     */
    @Override
    public void lazyLoad() {
        refreshData();
    }

    @Override
    public void initView() {
        // The arguments are read before the adapter is built because the adapter takes type and
        // isAdoption at construction.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            isAdoption = args.getBoolean("isAdoption");
        }
        if (adapter == null) {
            rvRecord.setLayoutManager(new LinearLayoutManager(context));
            adapter = new AdoptionRecordAdapter(R.layout.item_adoption_record, new ArrayList<>(), type, isAdoption);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(adapter.getItem(position), view));
            adapter.setOnLoadMoreListener(() -> {
                // Example: with total 25 and 20 rows shown, page goes from 1 to 2 and the next
                // reply is appended; at 25 rows the footer shows the end.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadRecords();
                }
            }, rvRecord);
            rvRecord.setAdapter(adapter);
        }
    }

    @Override
    public void initListener() {
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshData();
            // The refresh indicator closes after one second whatever the request's outcome; the
            // list itself changes only when showAdoptionRecords is called.
            refreshLayout.finishRefresh(1000);
        });
    }

    private void refreshData() {
        page = 1;
        loadRecords();
    }

    private void loadRecords() {
        // A null map stops the load, with no request and no callback.
        Map<String, String> params = RequestManager.getInstance().buildTypedPageParams(type, page);
        if (params == null) {
            return;
        }
        // Both endpoints answer through showAdoptionRecords.
        presenter.loadRecords(isAdoption ? "trade/adoplist.html" : "trade/transellist.html", params);
    }

    private void onItemChildClick(AdoptionRecordBean.DataBean item, View view) {
        // A position with no row gives a null item, and such clicks are ignored.
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_item_adoption_record_temp:
                OrderDetailActivity.start(getActivity(), item.getTradeid(), type, 114, isAdoption);
                break;
            case R.id.btn_item_adoption_record_reply:
                showReplyDialog(item);
                break;
            case R.id.tv_item_adoption_record_reason_for_appeal_detail:
                new JDialog.Builder(context)
                        .setTitle(R.string.appeal_dialog_title)
                        .setMessage(item.getAppeal())
                        .build()
                        .show();
                break;
        }
    }

    private void showReplyDialog(AdoptionRecordBean.DataBean item) {
        // The title and hint are set only on this first inflation, because later calls reuse the
        // same view.
        if (replyDialogView == null) {
            replyDialogView = Utils.inflateView(R.layout.dialog_reply);
            replyViewHolder = new ViewHolder(replyDialogView);
            replyViewHolder.tvTitle.setText(R.string.adoption_record_reply);
            replyViewHolder.etDialogReply.setHint(R.string.adoption_record_reply_hint);
        }
        // A new dialog is built on each call around the shared view and kept in replyDialog so
        // dismissReplyDialog can close it.
        replyDialog = new JDialog.Builder(context, JDialogType.CHOOSE).setCustomView(replyDialogView).build();
        replyDialog.show();

        // 确认后等回复成功再关闭
        replyViewHolder.btnDialogReplyConfirm.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            String content = replyViewHolder.etDialogReply.getText().toString();
            // Empty input shows the hint as a toast and leaves the dialog open for another try.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(R.string.adoption_record_reply_hint);
                return;
            }
            // The listeners are reassigned on every call, so confirm always uses the item the
            // dialog was last opened for.
            Map<String, String> params = RequestManager.getInstance().buildAppealParams(item.getTradeid(), item.getAppealid(), content);
            presenter.replyAppeal("trade/transappeal.html", params);
        });
        replyViewHolder.btnDialogReplyCancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            dismissReplyDialog();
        });
    }

    private void dismissReplyDialog() {
        if (replyDialog != null) {
            replyDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            replyDialog = null;
        }
    }

    @Override
    public void showAdoptionRecords(AdoptionRecordBean bean) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both fall back to total 0, which makes the next load-more end the list.
            total = Integer.parseInt(bean.getTotal());
        } catch (NumberFormatException e) {
            total = 0;
        }
        ArrayList<AdoptionRecordBean.DataBean> records = new ArrayList<>(Utils.emptyIfNull(bean.getData()));
        // Page 1 means a refresh, so its rows replace the list; later pages are appended.
        if (page == 1) {
            adapter.replaceData(records);
        } else {
            adapter.addData(records);
        }
        // Resets the load-more footer so the next scroll to the bottom can trigger another load.
        adapter.loadMoreComplete();
    }

    @Override
    public void showAdoptionRecordResult(String message) {
        // The input is emptied because the dialog view is reused, so the next dialog starts blank;
        // the reload from page 1 shows the updated record.
        dismissReplyDialog();
        if (replyViewHolder != null) {
            replyViewHolder.etDialogReply.setText("");
        }
        showToast(message);
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter exists only once initView has run, hence the null check.
            adapter.cancelTimer();
        }
    }

    /**
     * 回复弹出框; its fields are filled by ButterKnife from R.layout.dialog_reply.
     */
    static class ViewHolder {
        TextView tvTitle;
        EditText etDialogReply;
        Button btnDialogReplyConfirm;
        Button btnDialogReplyCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
