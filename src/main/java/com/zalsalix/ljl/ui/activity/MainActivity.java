/*
 * Runs the main tabbed screen. A bottom RecyclerView menu, built from DataCenter's guide list,
 * drives a NoPreloadViewPager of four fragments. Tapping a menu entry marks that guide as
 * selected, refreshes the menu and switches the pager to the same index. initView reads the launch
 * extra, loads the guides and builds both adapters. initListener then asks the PAccount presenter
 * to check the server version unless the screen was opened from login, and the presenter answers
 * through showVersion, which may raise a blocking update dialog.
 */
package com.zalsalix.ljl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.base.AppManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.BaseFragment;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.VersionUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.dialog.JDialogType;
import com.brasano.common.widget.BottomBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.MainMenuAdapter;
import com.zalsalix.ljl.ui.adapter.MyFragmentAdapter;
import com.zalsalix.ljl.ui.bean.NativeGuideBean;
import com.zalsalix.ljl.ui.bean.VersionBean;
import com.zalsalix.ljl.ui.contract.CAccount;
import com.zalsalix.ljl.ui.fragment.AutomaticFragment;
import com.zalsalix.ljl.ui.fragment.MarketFragment;
import com.zalsalix.ljl.ui.fragment.MineFragment;
import com.zalsalix.ljl.ui.fragment.TradeFragment;
import com.zalsalix.ljl.ui.presenter.PAccount;
import com.zalsalix.ljl.utils.DataCenter;
import com.zalsalix.ljl.utils.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<PAccount> implements CAccount.IVAccount {
    /**
     * View fields are package-private so MainActivity_ViewBinding can assign them and clear them
     * again on unbind.
     */
    FrameLayout flMain;
    BottomBar bottomBar;
    NoPreloadViewPager viewPage;
    RecyclerView rvBottom;


    /**
     * Page order here must match guide order, because a menu position is used directly as the page
     * index.
     */
    private List<BaseFragment> fragments;
    MainMenuAdapter menuAdapter;
    MyFragmentAdapter pagerAdapter;
    /**
     * Set from the is_from_login extra in initView; true skips the version check in initListener.
     */
    private boolean fromLogin = false;

    /**
     * Guide entries behind the bottom menu; their count also sets the grid's column count.
     */
    private List<NativeGuideBean> guideItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new PAccount(this);
    }

    /**
     * Selects exactly one guide by resetting every entry so that only the tapped index stays
     * selected; tapping 2 with four guides leaves items 0, 1 and 3 unselected. The menu is
     * refreshed before the page changes, and the position must be a valid page index in the pager
     * adapter.
     */
    private void selectTab(int position) {
        for (int i = 0; i < guideItems.size(); i++) {
            if (i == position) {
                guideItems.get(i).setSelect(true);
            } else {
                guideItems.get(i).setSelect(false);
            }
        }

        menuAdapter.replaceData(guideItems);
        menuAdapter.notifyDataSetChanged();

        viewPage.setCurrentItem(position);
    }

    /**
     * Clears an existing list instead of appending, so a second call still yields exactly four
     * pages, then builds a fresh pager adapter over them with the support fragment manager.
     */
    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        fragments.add(new MarketFragment());
        fragments.add(new TradeFragment());
        fragments.add(new AutomaticFragment());
        fragments.add(new MineFragment());

        pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(),
                this.fragments);
        viewPage.setAdapter(pagerAdapter);
    }

    /**
     * Needs guideItems already loaded: the adapter is built over that same list, and each tap
     * forwards its position to selectTab.
     */
    private void initBottomMenu() {
        menuAdapter = new MainMenuAdapter(R.layout.item_main_menu,
                guideItems);
        rvBottom.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initListener() {
        // fromLogin is only true here if initView has already read the launch extra.
        if (!fromLogin) {
            checkVersion();
        }
    }

    private void checkVersion() {
        // Default parameters come from RequestManager; the presenter's result arrives later in
        // showVersion.
        Map<String, String> params = RequestManager.getInstance().buildDefaultTypeParams();
        presenter.checkVersion("api/versionupdate.html", params);
    }

    @Override
    public void showVersion(ResponseBean<VersionBean> bean) {
        // Only a compare result of -1 (installed older than the server's) opens the update
        // dialog; any other result does nothing.
        String version = VersionUtils.getVersionName(context);

        int versionStatus = VersionUtils.compareVersion(version, bean.getData().getVersion());

        if (versionStatus == -1) {
            // The dialog cannot be dismissed by back or by an outside touch. The user either
            // downloads from the URL in the response or cancels, which exits the whole app;
            // confirm adds nothing here.
            new JDialog.Builder(context, JDialogType.DOWNLOAD)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.android_auto_update_dialog_loading)
                    .setDownloadUrl(bean.getData().getUrl())
                    .setOnClickListener(new JDialogLsitener.OnClickListener() {
                        @Override
                        public void onConfirm(String data) {
                        }

                        @Override
                        public void onCancel() {
                            AppManager.getInstance().exitApp(context);
                        }

                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show();
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();

        // Without extras fromLogin stays false, so a plain launch still checks the version.
        if (null != bundle) {
            fromLogin = bundle.getBoolean("is_from_login");
        }

        guideItems = DataCenter.getNativeGuides();

        // One column per guide keeps the whole menu in a single row; four guides give four
        // columns.
        rvBottom.setLayoutManager(new GridLayoutManager(context, guideItems.size()));

        initBottomMenu();
        initFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling is delegated entirely to the BaseActivity helper.
        return super.handleBackKey(keyCode, event);
    }

    /**
     * Writes the same is_from_login key that initView reads, so the caller decides whether the
     * version check runs.
     */
    public static void start(Context context, boolean fromLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_login", fromLogin);
        ActivityUtils.of(context).startActivity(MainActivity.class, bundle);
    }
}
