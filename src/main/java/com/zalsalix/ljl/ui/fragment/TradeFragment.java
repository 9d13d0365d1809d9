/*
 * Trade tab fragment on BaseLazyFragment. initParams creates the PTradePetsType presenter,
 * initView hides the back icon and sets a two-column grid. The first showing calls autoRefresh,
 * whose refresh listener asks the presenter for pet types. The presenter answers through
 * showPetsTypes, which creates the adapter on the first reply and replaces its data on later ones.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.PetsTypeAdapter;
import com.zalsalix.ljl.ui.bean.PetsTypeBean;
import com.zalsalix.ljl.ui.contract.CTradePetsType;
import com.zalsalix.ljl.ui.presenter.PTradePetsType;

import java.util.List;

/**
 * Trade tab: the pet types in a grid; a tap opens the stars on sale of that type
 * (PetTypeClickListener).
 */
public class TradeFragment extends BaseLazyFragment<PTradePetsType> implements CTradePetsType.IVTradePetsType {
    /**
     * Assigned by TradeFragment_ViewBinding.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvTradePetsType;
    SmartRefreshLayout refresh;

    /**
     * Read by PetTypeClickListener for the tapped item.
     */
    PetsTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    public void initListener() {
        // Every pull, manual or from lazyLoad, reloads the whole type list.
        refresh.setOnRefreshListener(refreshLayout -> {
            loadPetsTypes();
            // finishRefresh(1000) ends the pull animation after a fixed delay, whether or not the
            // presenter has replied by then.
            refreshLayout.finishRefresh(1000);
        });
    }

    @Override
    public void initView() {
        ivTopBarLeft.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.bottom_bar_trade);
        rvTradePetsType.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    protected void initParams() {
        presenter = new PTradePetsType(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Lazy-load hook: the first time the tab is shown, pull to refresh.
     */
    @Override
    public void lazyLoad() {
        refresh.autoRefresh();
    }

    private void loadPetsTypes() {
        presenter.loadPetsTypes("cto/startype.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showPetsTypes(List<PetsTypeBean> petsTypes) {
        // Built lazily because it needs the first list; later replies reuse it so the RecyclerView
        // keeps one adapter and its scroll position.
        if (adapter == null) {
            adapter = new PetsTypeAdapter(R.layout.item_pets_type, petsTypes);
            rvTradePetsType.setAdapter(adapter);
        } else {
            adapter.replaceData(petsTypes);
        }
        // A new PetTypeClickListener replaces the previous one on every reply; it reads the tapped
        // item from adapter.
        adapter.setOnItemClickListener(new PetTypeClickListener(this));
    }
}
