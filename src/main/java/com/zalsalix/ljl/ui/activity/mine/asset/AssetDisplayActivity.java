/*
 * Shows three asset totals and a tabbed pager of three AssetDisplayFragment pages. initView builds
 * the title list, the fragments, the pager adapter and the MagicIndicator tab strip in that order.
 * It then observes a MyViewModel stored under the key "asset_display", whose map fills the three
 * total text views. Pull-to-refresh asks only the visible fragment to reload. Clicks on the back
 * icon and the sell button reach onClick, which hands a join point to SingleClickAspect;
 * handleClick picks the action by view id.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.common.MyViewModel;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.ScreenUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.adapter.MyViewPageAdapter;
import com.zalsalix.ljl.ui.fragment.AssetDisplayFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：资产展示
 */
public class AssetDisplayActivity extends BaseActivity {

    // 单击切面所用的连接点与注解缓存
    private static Annotation onClickAnnotation;
    /**
     * Describes the execution of onClick(View). initJoinPoints sets it once from the static
     * initializer, and every click reuses it to build a join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * These view fields are package-private and unassigned in this class.
     * AssetDisplayActivity_ViewBinding fills them from the layout and sets them back to null on
     * unbind, so they hold views only between bind and unbind.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvRecommendedAsset;
    TextView tvTransferAsset;
    TextView tvTeamAsset;
    Button btnAssetDisplaySell;
    MagicIndicator indicatorAssetDisplay;
    ViewPager vpAssetDisplay;
    SmartRefreshLayout refresh;



    /**
     * Created on the first setupViewPager call and kept, so later calls reuse it rather than
     * attach a new adapter.
     */
    private MyViewPageAdapter pageAdapter;
    /**
     * Pages in tab order. The refresh listener indexes this list by the pager's current item, so
     * its order must match the titles.
     */
    private List<Fragment> fragments;
    /**
     * Static, so one value is shared by every instance of this screen. It holds the index of the
     * last title built.
     */
    private static int currentPosition;
    /**
     * Obtained lazily in observeViewModel. ViewModelProviders scopes it to this activity, so the
     * same instance survives configuration changes.
     */
    private MyViewModel viewModel;

    static {
        // Runs once when the class loads, before any click can arrive, so onClickStaticPart is set
        // whenever onClick runs.
        initJoinPoints();
        currentPosition = 0;
    }


    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(AssetDisplayActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_display;
    }


    @Override
    protected void initListener() {

    }


    /**
     * 设置下拉刷新
     */
    @Override
    protected void initPresenter() {
        // Pull-to-refresh reaches only the fragment of the page shown. Every entry must be an
        // AssetDisplayFragment or the cast fails. The header closes 1000 ms later whether or not
        // the fragment's reload has finished. With no fragments, this listener never calls
        // finishRefresh.
        refresh.setOnRefreshListener(refreshLayout -> {
            if (fragments != null && fragments.size() > 0) {
                AssetDisplayFragment fragment = (AssetDisplayFragment) fragments.get(vpAssetDisplay.getCurrentItem());
                fragment.refreshData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }


    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_asset_display);
        // 初始化标题
        List<Integer> titleIds = createTitleIds();
        // 创建Fragment
        fragments = createFragments(titleIds);
        // 设置页面适配器
        setupViewPager(fragments);
        // 初始化指示器
        initIndicator(titleIds);
        // 监听viewModel改变
        observeViewModel();
    }



    private void observeViewModel() {
        // The guard stops a second call from fetching the model again. For this activity the key
        // "asset_display" would return the same instance anyway.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get("asset_display", MyViewModel.class);
        }
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started. A null map is ignored and the previous texts stay.
        viewModel.getData().observe(this, map -> {
            if (map == null) {
                return;
            }
            // A missing key clears its text view to empty. Any other value is shown through
            // String.valueOf, so a Double 12.5 shows as "12.5".
            Object obtainValue = map.get("VALUE_RECOMMENDED_ASSET");
            tvRecommendedAsset.setText(obtainValue == null ? "" : String.valueOf(obtainValue));
            obtainValue = map.get("VALUE_TRANSFER_ASSET");
            tvTransferAsset.setText(obtainValue == null ? "" : String.valueOf(obtainValue));
            obtainValue = map.get("VALUE_TEAM_ASSET");
            tvTeamAsset.setText(obtainValue == null ? "" : String.valueOf(obtainValue));
        });
    }



    /**
     * 标题资源列表
     */
    private List<Integer> createTitleIds() {
        // List order sets tab order, one tab for each of the three pages.
        List<Integer> titleIds = new ArrayList<>();
        titleIds.add(R.string.asset_display_recommended_assets);
        titleIds.add(R.string.asset_display_team_assets);
        titleIds.add(R.string.asset_display_transfer_assets);
        return titleIds;
    }



    /**
     * The page count comes from this list, not from titleIds. Pages are types 1, 2 and 3 in that
     * order, under the titles in the same order.
     */
    private List<Fragment> createFragments(List<Integer> titleIds) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AssetDisplayFragment.newInstance(1));
        fragmentList.add(AssetDisplayFragment.newInstance(2));
        fragmentList.add(AssetDisplayFragment.newInstance(3));
        return fragmentList;
    }



    /**
     * 设置页面适配器
     */
    private void setupViewPager(List<Fragment> fragments) {
        // Only the first call builds and attaches the adapter. A later call with a different list
        // keeps the old adapter and its old fragments.
        if (pageAdapter == null) {
            pageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), fragments);
            vpAssetDisplay.setAdapter(pageAdapter);
        }
        // Every call resets the pager to the first tab.
        vpAssetDisplay.setCurrentItem(0);
    }



    /**
     * 初始化指示器
     */
    private void initIndicator(final List<Integer> titleIds) {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);  // 等分
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of failing.
                return titleIds == null ? 0 : titleIds.size();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 记录当前分页位置
                currentPosition = index;
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(Utils.getString(titleIds.get(index)));
                titleView.setTextColor(Utils.getColor(R.color.colorB2));
                titleView.setClipColor(Utils.getColor(R.color.colorBlue));
                // Tapping a title moves the pager. ViewPagerHelper.bind below keeps the indicator
                // in step when the user swipes instead.
                titleView.setOnClickListener(view -> vpAssetDisplay.setCurrentItem(index));
                return titleView;
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line under the selected title is fixed at 75 dp, converted to pixels for the
                // screen density.
                indicator.setLineWidth(ScreenUtils.dp2px(AssetDisplayActivity.this.context, 75.0F));
                indicator.setColors(AssetDisplayActivity.this.context.getResources().getColor(R.color.colorBlue));
                return indicator;
            }
        });
        indicatorAssetDisplay.setNavigator(navigator);
        // Bound after the navigator is set, so pager scroll and page-select events drive the
        // indicator.
        ViewPagerHelper.bind(indicatorAssetDisplay, vpAssetDisplay);
    }



    private static void initJoinPoints() {
        // Registers onClick(View) as a "method-execution" join point. The join point carries the
        // call's signature to SingleClickAspect.
        Factory factory = new Factory("AssetDisplayActivity.java", AssetDisplayActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.asset.AssetDisplayActivity",
                        "android.view.View", "view", "", "void"), 223);
    }



    /**
     * 点击经单击切面转发到 handleClick
     */
    @JSingleClick
    public void onClick(View view) {
        try {
            // The join point uses this activity as both this and target, and the clicked view as
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure receives the activity, the view and the join point in the same order
            // that handleClick takes its parameters.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AssetDisplayActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection on the first click only, then cached in the
            // static field for later clicks.
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = AssetDisplayActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick as the same object, because rethrow
            // throws it without wrapping.
            throw rethrow(throwable);
        }
    }



    /**
     * The join point parameter is not read here. Ids other than the back icon and the sell button
     * do nothing.
     */
    static final void handleClick(AssetDisplayActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:  // 回退
                activity.finish();
                break;
            case R.id.btn_asset_display_sell:   // 进入卖出资产页面
                SellAssetActivity.start(activity.context);
                break;
            default:
                break;
        }
    }



    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged and
        // no RuntimeException is ever returned. Callers write "throw rethrow(...)" so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
