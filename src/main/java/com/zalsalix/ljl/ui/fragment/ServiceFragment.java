/*
 * Shows the service menu in a two-column grid and opens the community center screen. The first
 * time the page becomes visible, lazyLoad starts the pull-to-refresh, whose listener asks PService
 * for the menu. The presenter answers through showServices, which creates the adapter on the first
 * reply and swaps the data on later ones. The community center click goes through onClick, where
 * SingleClickAspect decides whether handleClick runs.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseLazyFragment;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.service.CommunityCenterActivity;
import com.zalsalix.ljl.ui.adapter.ServiceMenuAdapter;
import com.zalsalix.ljl.ui.bean.ServiceBean;
import com.zalsalix.ljl.ui.contract.CService;
import com.zalsalix.ljl.ui.presenter.PService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The service menu as a tab page: ServiceActivity's menu, loaded when the page is first shown and
 * on each pull-to-refresh.
 */
public class ServiceFragment extends BaseLazyFragment<PService> implements CService.IVService {
    /**
     * Built in the static initializer below; it describes onClick's execution join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * JSingleClick annotation of onClick, filled on the first click and reused afterwards.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvCommunityCenter;
    RecyclerView rvServiceMenu;
    SmartRefreshLayout refresh;

    ServiceMenuAdapter adapter;

    static {
        Factory factory = new Factory("ServiceFragment.java", ServiceFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.fragment.ServiceFragment", "android.view.View", "view", "", "void"), 120);
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity's layout, top bar included, so initView hides the bar's left icon
        // for the tab page.
        return R.layout.activity_service;
    }

    @Override
    protected void initParams() {
        presenter = new PService(this);
    }

    @Override
    public void initView() {
        ivTopBarLeft.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.mine_menu_service);
        rvServiceMenu.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public void initListener() {
        refresh.setOnRefreshListener(refreshLayout -> {
            // Each pull sends a fresh request; the indicator closes after one second whatever the
            // outcome.
            presenter.loadServices("article/serveframe.html", RequestManager.buildCommonParams(true));
            refreshLayout.finishRefresh(1000);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener from initListener, so the first load takes the same path
        // as a manual pull.
        refresh.autoRefresh();
    }

    @Override
    public void showServices(List<ServiceBean> beans) {
        if (adapter == null) {
            // The first reply creates and attaches the adapter; later replies keep it and replace
            // its rows.
            adapter = new ServiceMenuAdapter(R.layout.item_service_menu, beans);
            rvServiceMenu.setAdapter(adapter);
        } else {
            adapter.replaceData(beans);
        }
        // Set again on every reply, so a new ServiceItemClickListener replaces the previous one
        // each time.
        adapter.setOnItemClickListener(new ServiceItemClickListener(this));
    }

    // Routes the click through SingleClickAspect, which decides whether handleClick runs.
    @JSingleClick
    public void onClick(View view) {
        try {
            // The state slots are fragment, view and join point, in that order.
            Object[] state = {this, view, Factory.makeJP(onClickStaticPart, this, this, view)};
            if (onClickAnnotation == null) {
                onClickAnnotation = ServiceFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
            }
            SingleClickAspect.aspectOf().checkSingleClick(new ServiceFragmentClickClosure(state).linkClosureAndJoinPoint(69648), (JSingleClick) onClickAnnotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleClick(ServiceFragment fragment, View view, JoinPoint joinPoint) {
        // Only the community center text opens a screen; other ids do nothing.
        if (view.getId() == R.id.tv_community_center) {
            CommunityCenterActivity.start(fragment.context);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
