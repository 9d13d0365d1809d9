/*
 * Lists asset records for one of five asset types, passed as the "type" extra, under a header
 * amount and a paged RecyclerView. initView reads the type and sets the title, and loadData sends
 * the type's endpoint with paging parameters to PAssets. showAssetData handles the record types
 * and showTotalAsset handles type 4. Both store the server's total and fill their adapter,
 * replacing the data on page 1 and appending it otherwise. Load-more raises pageNo until the list
 * holds total items; pull-to-refresh and a successful recharge or transfer result restart at page
 * 1.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.AssetsRecordAdapter;
import com.zalsalix.ljl.ui.adapter.TotalAssetAdapter;
import com.zalsalix.ljl.ui.bean.AssetDataBean;
import com.zalsalix.ljl.ui.bean.TotalAssetBean;
import com.zalsalix.ljl.ui.contract.CAssets;
import com.zalsalix.ljl.ui.presenter.PAssets;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能：资产记录页面
 */
public class AssetsActivity extends BaseActivity<PAssets> implements CAssets.IVAssets {

    // 单击切面所用的连接点与注解缓存
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Filled by reflection on the first click and reused after that.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvAmount;
    RecyclerView rvAssets;
    SmartRefreshLayout refresh;
    LinearLayout llFormOperate;
    Button btnRechange;
    Button btnTransfer;
    View vSeparate;


    /**
     * Type 4 fills totalAdapter and the other types fill recordAdapter. Each adapter is attached
     * to rvAssets when it is first created.
     */
    private AssetsRecordAdapter recordAdapter;
    private TotalAssetAdapter totalAdapter;
    private LinearLayoutManager layoutManager;
    // 资产类型 0-4，决定标题与请求地址，4 为总资产
    private int assetType;
    /**
     * One-based page sent with each request. It is reset to 1 before any reload so that the next
     * result replaces the list instead of appending.
     */
    private int pageNo = 1;
    /**
     * Record count reported by the server. Load-more stops once the adapter holds this many items.
     */
    private int total = 0;

    static {
        initJoinPoints();
    }



    /**
     * initView reads the type back. It stays 0 when the extras or the key are absent.
     */
    public static void start(Context context, int assetType) {
        Bundle extras = new Bundle();
        extras.putInt("type", assetType);
        ActivityUtils.of(context).startActivity(AssetsActivity.class, extras);
    }



    @Override
    protected void initPresenter() {
        // The presenter is built with this view so it can deliver results to showAssetData or
        // showTotalAsset.
        presenter = new PAssets(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }


    @Override
    protected void initListener() {
        // Starts the first load at page 1.
        pageNo = 1;
        loadData();
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            assetType = extras.getInt("type");
        }
        // 赋标题值
        int titleRes = -1;
        switch (assetType) {
            case 0:
                titleRes = R.string.mine_assets_gsb;
                break;
            case 1:
                titleRes = R.string.mine_assets_dcge;
                break;
            case 2:
                titleRes = R.string.mine_assets_diff;
                break;
            case 3: // 累计收益
                titleRes = R.string.mine_assets_cumulative_income;
                break;
            case 4: // 总资产
                titleRes = R.string.mine_assets_total_assets;
                break;
            default:
                break;
        }
        tvTopBarTitle.setText(titleRes);
        // 初始化布局管理器
        initLayoutManager();
        // 初始化下拉刷新
        initRefresh();
    }



    private void initLayoutManager() {
        if (layoutManager == null) {
            // Created once; a second call keeps the existing manager.
            layoutManager = new LinearLayoutManager(context);
            rvAssets.setLayoutManager(layoutManager);
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadData();
            // The header closes after 1000 ms whether or not the reload has returned.
            refreshLayout.finishRefresh(1000);
        });
    }



    private static void initJoinPoints() {
        Factory factory = new Factory("AssetsActivity.java", AssetsActivity.class);
        // Registers onClick(View) as a "method-execution" join point for SingleClickAspect.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.asset.AssetsActivity",
                        "android.view.View", "view", "", "void"), 281);
    }


    /**
     * 点击经单击切面转发到 handleClick
     */
    @JSingleClick
    public void onClick(View view) {
        try {
            // The join point uses this activity as both this and target, and the clicked view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Holds the activity, the view and the join point in handleClick's parameter order.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AssetsActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = AssetsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping, checked or not.
            throw rethrow(throwable);
        }
    }


    /**
     * The join point parameter is not read. Unlisted ids do nothing.
     */
    static final void handleClick(AssetsActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:  // 回退
                activity.finish();
                break;
            case R.id.btn_assets_rechange:   // 充值
                // 111 is the request code that onActivityResult checks before reloading.
                DiffRechangeActivity.startForResult(activity.context, 111);
                break;
            case R.id.btn_assets_transfer:   // 划转
                DiffTransferActivity.start(activity.context, 111);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result other than RESULT_OK, such as a cancelled screen, leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            pageNo = 1;
            loadData();
        }
    }



    /**
     * Picks the endpoint path for assetType and builds paging parameters for pageNo with
     * RequestManager. Type 4 goes to the total-asset request and the other types to the record
     * request.
     */
    private void loadData() {
        String url = null;
        switch (assetType) {
            case 0:
                url = "profile/gsblist.html";
                break;
            case 1:
                url = "profile/dogelist.html";
                break;
            case 2:
                url = "profile/differen.html";
                break;
            case 3:     // 累计收益
                url = "profile/profit.html";
                break;
            case 4:     // 总资产
                url = "profile/totalassets.html";
                break;
            default:
                break;
        }
        Map<String, String> params = RequestManager.getInstance().buildPageParams(pageNo);
        if (assetType == 4) {
            presenter.loadTotalAssets(url, params);
        } else {
            presenter.loadAssets(url, params);
        }
    }


    @Override
    public void showAssetData(AssetDataBean dataBean) {
        // When all are open, both buttons and the separator show. Otherwise at most one button is
        // made visible, with recharge taking precedence over transfer, and the separator is left
        // as it was.
        if (dataBean.isAllOpen()) {
            vSeparate.setVisibility(View.VISIBLE);
            btnRechange.setVisibility(View.VISIBLE);
            btnTransfer.setVisibility(View.VISIBLE);
        } else {
            if (dataBean.isRechargeOpen()) {
                btnRechange.setVisibility(View.VISIBLE);
            } else if (dataBean.isTransferOpen()) {
                btnTransfer.setVisibility(View.VISIBLE);
            }
        }

        tvAmount.setText(dataBean.getRental());
        // Stored for the load-more check in showRecords.
        total = dataBean.getTotal();
        List<AssetDataBean.DataBean> dataList = dataBean.getData();
        showRecords(dataList);
    }



    private void showRecords(List<AssetDataBean.DataBean> dataList) {
        // A null list becomes an empty one, so the adapter never receives null.
        List<AssetDataBean.DataBean> emptyData = Utils.emptyIfNull(dataList);
        if (recordAdapter == null) {
            // Only the first response creates the adapter, with an empty-view layout shown when it
            // has no items.
            recordAdapter = new AssetsRecordAdapter(R.layout.item_assets_record, emptyData);
            recordAdapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvAssets.setAdapter(recordAdapter);
        } else {
            if (pageNo == 1) {
                recordAdapter.replaceData(emptyData);
            } else {
                recordAdapter.addData(emptyData);
            }
            // Ends the pending load-more state so that the adapter can ask for another page.
            recordAdapter.loadMoreComplete();
        }
        // Re-registered on every response, replacing the previous listener. If total is 25 and the
        // list holds 20 items, pageNo rises and another page loads; at 25 or more, loadMoreEnd
        // stops further requests.
        recordAdapter.setOnLoadMoreListener(() -> {
            if (recordAdapter.getData().size() >= total) {
                recordAdapter.loadMoreEnd();
            } else {
                pageNo++;
                loadData();
            }
        }, rvAssets);
    }


    @Override
    public void showTotalAsset(TotalAssetBean dataBean) {
        // Stored for the load-more check in showTotalRecords.
        total = dataBean.getTotal();
        tvAmount.setText(dataBean.getComplete());
        List<TotalAssetBean.DataBean> dataList = dataBean.getData();
        showTotalRecords(dataList);
    }



    /**
     * Same flow as showRecords, for TotalAssetBean rows and totalAdapter.
     */
    private void showTotalRecords(List<TotalAssetBean.DataBean> dataList) {
        List<TotalAssetBean.DataBean> emptyData = Utils.emptyIfNull(dataList);
        if (totalAdapter == null) {
            totalAdapter = new TotalAssetAdapter(R.layout.item_total_asset, emptyData);
            totalAdapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvAssets.setAdapter(totalAdapter);
        } else {
            if (pageNo == 1) {
                totalAdapter.replaceData(emptyData);
            } else {
                totalAdapter.addData(emptyData);
            }
            totalAdapter.loadMoreComplete();
        }
        totalAdapter.setOnLoadMoreListener(() -> {
            if (totalAdapter.getData().size() >= total) {
                totalAdapter.loadMoreEnd();
            } else {
                pageNo++;
                loadData();
            }
        }, rvAssets);
    }


    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is and no value is
        // ever returned.
        throw (T) thrown;
    }
}
