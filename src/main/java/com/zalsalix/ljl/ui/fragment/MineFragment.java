/*
 * Drives the mine tab. initData and every refresh call loadMine, and the presenter answers through
 * showMine, which fills the summary texts and replaces the six cells of the asset grid. Clicks on
 * the settings icon, record rows and menu rows enter onClick, which passes a
 * MineFragmentClickClosure to SingleClickAspect. handleClick runs only if the aspect proceeds, and
 * opens a screen by view id. The username and phone saved from the last summary are what the
 * settings screen receives.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.api.ApiSettings;
import com.brasano.common.base.BaseFragment;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.mine.InviteActivity;
import com.zalsalix.ljl.ui.activity.mine.MessageActivity;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.RepoActivity;
import com.zalsalix.ljl.ui.activity.mine.ReservationRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.SecurityCenterActivity;
import com.zalsalix.ljl.ui.activity.mine.ServiceActivity;
import com.zalsalix.ljl.ui.activity.mine.SetActivity;
import com.zalsalix.ljl.ui.activity.mine.TeamActivity;
import com.zalsalix.ljl.ui.activity.mine.VerifiedActivity;
import com.zalsalix.ljl.ui.adapter.AssetsTypeAdapter;
import com.zalsalix.ljl.ui.bean.AssetTypeBean;
import com.zalsalix.ljl.ui.bean.MineBean;
import com.zalsalix.ljl.ui.contract.CMine;
import com.zalsalix.ljl.ui.presenter.PMine;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The mine tab: the account summary (name, phone, level, record counts, asset grid) and the menu
 * rows. Pull-to-refresh and any post on "mine_refresh" reload the summary. The asset grid's clicks go to
 * AssetTypeClickListener.
 */
public class MineFragment extends BaseFragment<PMine> implements CMine.IVMine {
    /**
     * Built once by initJoinPoints when the class loads. Every onClick makes its join point from
     * it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Filled by reflection on the first click and reused afterwards.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    ImageView ivMineSet;
    TextView tvMineUsername;
    TextView tvMineLevel;
    TextView tvMinePhone;
    RecyclerView rvMineAssets;
    TextView tvMineAdoptionRecord;
    TextView tvMineAdoptionRecordNum;
    TextView tvMineTransferRecord;
    TextView tvMineTransferRecordNum;
    TextView tvMineReservationRecord;
    TextView tvMineMenuRepoList;
    TextView tvMineMenuSecurityCenter;
    TextView tvMineMenuVerified;
    TextView tvMineMenuTeam;
    TextView tvMineMenuInviteFriends;
    TextView tvMineMenuMessage;
    TextView tvMineMenuAboutUs;
    SmartRefreshLayout refresh;
    /**
     * Used as the format pattern for the username line. It must hold a pattern before showMine
     * runs, since String.format fails on a null pattern. resPhone plays the same part for the
     * phone line.
     */
    String resUsername;
    String resPhone;

    /**
     * Read by AssetTypeClickListener to find the tapped cell.
     */
    AssetsTypeAdapter assetAdapter;

    /**
     * From the last summary; handed to the settings screen.
     */
    private String username;
    /**
     * Null until the first summary arrives, so opening settings earlier passes null values.
     */
    private String phone;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MineFragment.java", MineFragment.class);
        // Describes onClick as a public method of this class that takes one View named view and
        // returns void.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.fragment.MineFragment", "android.view.View", "view", "", "void"), 141);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initParams() {
        presenter = new PMine(this);
    }

    @Override
    public void initData() {
        // loadMine needs the presenter made in initParams, so initParams must already have run.
        loadMine();
    }

    @Override
    public void initView() {
        tvTopBarTitle.setText(R.string.bottom_bar_mine);
        // Three columns, so the six asset cells from showMine fill two rows.
        rvMineAssets.setLayoutManager(new GridLayoutManager(context, 3));
        // Starts empty, and showMine replaces its rows with each summary.
        assetAdapter = new AssetsTypeAdapter(R.layout.item_mine_assets, new ArrayList<>());
        assetAdapter.setOnItemClickListener(new AssetTypeClickListener(this));
        rvMineAssets.setAdapter(assetAdapter);
    }

    /**
     * Only sets listeners: the presenter does not exist yet when this runs.
     */
    @Override
    public void initListener() {
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            loadMine();
            // The spinner closes after 1000 ms regardless of when the response arrives.
            refreshLayout.finishRefresh(1000);
        });
        // Posted by the asset and order screens after a change to the user's assets or orders.
        LiveDataBus.getInstance().getChannel("mine_refresh")
                .observe(getViewLifecycleOwner(), value -> loadMine());
    }

    private void loadMine() {
        presenter.loadMine("user/mine.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showMine(MineBean mineBean) {
        // Kept for handleClick, which passes both to SetActivity.
        username = mineBean.getUsername();
        phone = mineBean.getPhone();
        tvMineUsername.setText(String.format(resUsername, username));
        tvMinePhone.setText(String.format(resPhone, phone));
        tvMineLevel.setText(mineBean.getLevelName());
        tvMineAdoptionRecordNum.setText(mineBean.getAdopt());
        tvMineTransferRecordNum.setText(mineBean.getSellshu());

        // The flags are the asset types AssetTypeClickListener routes on.
        List<AssetTypeBean> assets = new ArrayList<>();
        // Cells appear in the order added. For example, the third cell carries flag 2 with the
        // diff amount.
        assets.add(new AssetTypeBean(R.string.mine_assets_gsb, mineBean.getGSB_wa(), 0));
        assets.add(new AssetTypeBean(R.string.mine_assets_dcge, mineBean.getDOGE_wa(), 1));
        assets.add(new AssetTypeBean(R.string.mine_assets_diff, mineBean.getDiff_wa(), 2));
        assets.add(new AssetTypeBean(R.string.mine_assets_cumulative_income, mineBean.getAdopt_wa(), 3));
        assets.add(new AssetTypeBean(R.string.mine_assets_total_assets, mineBean.getAssets(), 4));
        assets.add(new AssetTypeBean(R.string.title_asset_display, mineBean.getReprice(), 5));
        // replaceData swaps all six cells on each summary, so refreshing never adds duplicates.
        assetAdapter.replaceData(assets);
    }

    // Routes the click through SingleClickAspect, which decides whether handleClick runs.
    @JSingleClick
    public void onClick(View view) {
        try {
            // The join point carries this fragment and the clicked view.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order must match MineFragmentClickClosure.run: fragment, view, join point.
            ProceedingJoinPoint proceedingJoinPoint = new MineFragmentClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and cached in a static field. A
            // concurrent first click only repeats the same lookup.
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = MineFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // A click the aspect rejects never reaches handleClick.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows anything unchanged, including checked exceptions that onClick cannot
            // declare.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the captured fragment. Ids without a case do nothing,
     * and the join point is not used.
     */
    static final void handleClick(MineFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_right:
                // Passes the username and phone saved by the last showMine.
                SetActivity.start(fragment.context, fragment.username, fragment.phone);
                break;
            case R.id.tv_mine_adoption_record:
                // The same order record screen opens with true for adoption records and false for
                // transfer records.
                OrderRecordActivity.start(fragment.context, true);
                break;
            case R.id.tv_mine_transfer_record:
                OrderRecordActivity.start(fragment.context, false);
                break;
            case R.id.tv_mine_reservation_record:
                ActivityUtils.of(fragment.context).startActivity(ReservationRecordActivity.class);
                break;
            case R.id.tv_mine_menu_repo_list:
                RepoActivity.start(fragment.context);
                break;
            case R.id.tv_mine_menu_security_center:
                ActivityUtils.of(fragment.context).startActivity(SecurityCenterActivity.class);
                break;
            case R.id.tv_mine_menu_verified:
                ActivityUtils.of(fragment.context).startActivity(VerifiedActivity.class);
                break;
            case R.id.tv_mine_menu_team:
                ActivityUtils.of(fragment.context).startActivity(TeamActivity.class);
                break;
            case R.id.tv_mine_menu_invite_friends:
                InviteActivity.start(fragment.context);
                break;
            case R.id.tv_mine_menu_message:
                MessageActivity.start(fragment.context);
                break;
            case R.id.tv_mine_menu_about_us:
                // The about page URL is the API base URL plus "site/about.html", titled with the
                // menu text.
                fragment.openWebPage(ApiSettings.baseUrl() + "site/about.html", fragment.getString(R.string.mine_menu_about_us));
                break;
            case R.id.tv_mine_menu_service:
                ServiceActivity.start(fragment.context);
                break;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions through. The method never returns.
        throw (T) thrown;
    }
}
