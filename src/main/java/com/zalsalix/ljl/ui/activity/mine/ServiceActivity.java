/*
 * Shows a two-column grid of service menu entries fetched from the server and reacts to taps on
 * the back arrow and a community-center label. In BaseActivity's hooks, initView sets the title,
 * grid layout and refresh callback, and initListener starts a refresh. The refresh callback asks
 * the PService presenter for data, which comes back to showServices and then goes into the
 * adapter. Taps on onClick do not act directly: they are packed into a ServiceActivityClickClosure
 * and handed to SingleClickAspect, which may then run handleClick. Menu item taps go to a
 * ServiceMenuClickListener, which reads this activity's adapter field.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.ScreenUtils;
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
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServiceActivity extends BaseActivity<PService> implements CService.IVService {
    /**
     * Static part of the join point that describes onClick, built once in the class initializer
     * and shared by every instance and every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Cached JSingleClick annotation of onClick; it starts null, is filled by reflection on the
     * first click and is reused afterwards.
     */
    private static Annotation onClickAnnotation;

    /**
     * These five view fields are set by ServiceActivity_ViewBinding and are null before binding
     * and after unbind.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvCommunityCenter;
    RecyclerView rvServiceMenu;
    SmartRefreshLayout refresh;

    /**
     * Created on the first showServices call. ServiceMenuClickListener reads items from it by
     * position, so it must remain the adapter attached to rvServiceMenu.
     */
    ServiceMenuAdapter adapter;

    /**
     * Null until initMenuLayout runs; the null check there keeps the layout manager and the
     * spacing decoration from being added twice.
     */
    private GridLayoutManager layoutManager;

    static {
        // Runs before any instance exists, so onClickStaticPart is already set when the first
        // click arrives.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ServiceActivity.java", ServiceActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.ServiceActivity", "android.view.View", "view", "", "void"), 182);
    }

    public static void start(Context context) {
        // No extras are passed; the screen loads its menu itself through the presenter.
        ActivityUtils.of(context).startActivity(ServiceActivity.class);
    }

    @Override
    public void initView() {
        tvTopBarTitle.setText(R.string.mine_menu_service);
        initMenuLayout();
        initRefresh();
    }

    private void setupMenu(List<ServiceBean> beans) {
        // The first load creates the adapter and attaches it. Later loads, one per refresh, only
        // swap the list in place and keep the same adapter instance that ServiceMenuClickListener
        // reads.
        if (adapter == null) {
            adapter = new ServiceMenuAdapter(R.layout.item_service_menu, beans);
            rvServiceMenu.setAdapter(adapter);
        } else {
            adapter.replaceData(beans);
        }
        // A new listener is set on every load and replaces the previous one; each listener holds
        // this activity.
        adapter.setOnItemClickListener(new ServiceMenuClickListener(this));
    }

    private void initMenuLayout() {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(context, 2);
            rvServiceMenu.setLayoutManager(layoutManager);
            rvServiceMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Even adapter positions form the left column and odd ones the right, matching
                    // the span count of 2; for example, position 3 gives 3 % 2 = 1, which is the
                    // right column.
                    int index = parent.getChildAdapterPosition(view) % 2;
                    switch (index) {
                        case 0:
                            // The left column gets 15dp on the outer side and 5dp toward the
                            // middle, and the right column gets the mirror of that. The gap
                            // between the columns is therefore 10dp and both outer edges are 15dp.
                            outRect.left = ScreenUtils.dp2px(context, 15.0F);
                            outRect.right = ScreenUtils.dp2px(context, 5.0F);
                            break;
                        case 1:
                            outRect.right = ScreenUtils.dp2px(context, 15.0F);
                            outRect.left = ScreenUtils.dp2px(context, 5.0F);
                            break;
                    }
                    // If the view has no adapter position, getChildAdapterPosition returns -1, and
                    // -1 % 2 is -1 in Java, so neither case runs and only this 15dp bottom offset
                    // applies.
                    outRect.bottom = ScreenUtils.dp2px(context, 15.0F);
                }
            });
        }
    }

    /**
     * The result comes back through showServices. The only caller is the refresh callback
     * registered in initRefresh.
     */
    private void loadServiceData() {
        presenter.loadServices("article/serveframe.html", RequestManager.buildCommonParams(true));
    }

    // Routes the click through SingleClickAspect, which decides whether handleClick runs.
    @JSingleClick
    public void onClick(View view) {
        // Any Throwable from building the join point, from the reflection lookup, or from the
        // aspect and handleClick is passed to rethrow unchanged, so checked exceptions escape a
        // method that declares none.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order this, view, point must match the indexes that
            // ServiceActivityClickClosure.run reads back.
            Object[] args = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new ServiceActivityClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // The reflective lookup runs only while the cache is empty, and every lookup
                // returns the same annotation of this method.
                annotation = ServiceActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // The aspect gets both the wrapped call and the annotation's settings. The closure,
            // and with it handleClick, runs only if the aspect proceeds the join point.
            aspect.checkSingleClick(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through the closure. Ids other than the back arrow and the community-center
     * label are ignored, and joinPoint is not used.
     */
    static final void handleClick(ServiceActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            case R.id.tv_community_center:
                CommunityCenterActivity.start(activity.context);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view and calls back into showServices through
        // it.
        presenter = new PService(this);
    }

    @Override
    public void showServices(List<ServiceBean> beans) {
        // Each delivery from the presenter replaces the whole menu.
        setupMenu(beans);
    }

    @Override
    public void initListener() {
        // autoRefresh fires the callback registered in initRefresh, which is what makes the first
        // data request; no other shown code loads the menu.
        refresh.autoRefresh();
    }

    /**
     * Registers the refresh callback, which is the only path that calls loadServiceData. Each
     * refresh reloads the data and then calls refreshLayout.finishRefresh(1000).
     */
    public void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            loadServiceData();
            refreshLayout.finishRefresh(1000);
        });
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is, whether
        // checked or not. The declared RuntimeException is never returned; it only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
