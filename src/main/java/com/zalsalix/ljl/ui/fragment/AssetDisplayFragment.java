/*
 * Shows one paged list of asset records. newInstance stores the type in the arguments, initParams
 * reads it back and creates the presenter, and initData or refreshData reset page to 1 before
 * loadData requests that page. showAssetDisplay is the presenter's callback: it keeps the server's
 * total, publishes the three figures and passes the rows to showRecords, which builds the adapter
 * or replaces or appends rows by page.
 */
package com.zalsalix.ljl.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brasano.common.base.BaseFragment;
import com.brasano.common.common.MyViewModel;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.AssetDisplayAdapter;
import com.zalsalix.ljl.ui.bean.AssetDisplayBean;
import com.zalsalix.ljl.ui.contract.CAssetDisplay;
import com.zalsalix.ljl.ui.presenter.PAssetDisplay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：资产展示的一页。type (1-3) picks the ledger; each reply's three figures go to the
 * activity's "asset_display" view model, which AssetDisplayActivity observes.
 */
public class AssetDisplayFragment extends BaseFragment<PAssetDisplay> implements CAssetDisplay.IVAssetDisplay {

    RecyclerView rvAssetDisplay;

    private AssetDisplayAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the arguments in initParams; it is 0 when the fragment has no arguments.
     */
    private int type;
    private int page = 1;
    /**
     * Row count the server reports for the whole list; load more stops once the adapter holds at
     * least this many rows.
     */
    private int total = 0;

    public static AssetDisplayFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AssetDisplayFragment fragment = new AssetDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_display;
    }

    @Override
    protected void initParams() {
        // getArguments is checked because a fragment created without newInstance has no arguments
        // bundle.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        presenter = new PAssetDisplay(this);
    }

    @Override
    public void initData() {
        page = 1;
        loadData();
    }

    @Override
    public void initView() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            rvAssetDisplay.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * 下拉刷新：从第一页重新加载
     */
    public void refreshData() {
        page = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> params = RequestManager.getInstance().buildTypedPageParams(type, page);
        // When the builder returns null, no request is sent and the list keeps its current rows.
        if (params == null) {
            return;
        }
        presenter.loadAssetDisplay("profile/assetdisplay.html", params);
    }

    @Override
    public void showAssetDisplay(AssetDisplayBean bean) {
        total = bean.getTotal();
        Map<String, Object> values = new HashMap<>();
        values.put("VALUE_RECOMMENDED_ASSET", bean.getRep_wa());
        values.put("VALUE_TRANSFER_ASSET", bean.getExp_wa());
        values.put("VALUE_TEAM_ASSET", bean.getTeam_wa());
        // The model is keyed by activity and name, so every page of this fragment writes to the
        // same model and the latest reply wins.
        ViewModelProviders.of(getActivity()).get("asset_display", MyViewModel.class).setData(values);
        showRecords(bean.getData());
    }

    private void showRecords(List<AssetDisplayBean.DataBean> data) {
        List<AssetDisplayBean.DataBean> records = Utils.emptyIfNull(data);
        if (adapter == null) {
            adapter = new AssetDisplayAdapter(R.layout.item_assets_record, records);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvAssetDisplay.setAdapter(adapter);
        } else {
            // Page 1 means an initial load or a refresh, so the old rows are dropped: after two
            // pages a refresh leaves only the new first page.
            if (page == 1) {
                adapter.replaceData(records);
            } else {
                adapter.addData(records);
            }
            adapter.loadMoreComplete();
        }
        // Registered again after every reply. With total 25 and 20 rows loaded, page goes up by
        // one and the next page is requested; at 25 rows loadMoreEnd stops further requests.
        adapter.setOnLoadMoreListener(() -> {
            if (adapter.getData().size() >= total) {
                adapter.loadMoreEnd();
            } else {
                page++;
                loadData();
            }
        }, rvAssetDisplay);
    }
}
