/*
 * Shows a two-page login/register screen: a ViewPager holds a login fragment and a register
 * fragment, and a MagicIndicator tab strip is bound to it. initView builds the pages, then the tab
 * strip, then subscribes to the "login_refresh" LiveDataBus channel, which sends the pager back to
 * the login page. initListener asks the PAccount presenter to check the app version. The
 * presenter's answer comes back through showVersion, which may open a download dialog that cannot
 * be dismissed. The three view fields are assigned by AccountActivity_ViewBinding.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.base.AppManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.ScreenUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.VersionUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.dialog.JDialogType;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.MyViewPageAdapter;
import com.zalsalix.ljl.ui.bean.VersionBean;
import com.zalsalix.ljl.ui.contract.CAccount;
import com.zalsalix.ljl.ui.fragment.LoginFragment;
import com.zalsalix.ljl.ui.fragment.RegisterFragment;
import com.zalsalix.ljl.ui.presenter.PAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 功能: 账户管理界面
 */
public class AccountActivity extends BaseActivity<PAccount>implements CAccount.IVAccount{


    /**
     * Tab strip over the pager; setupNavigator fills it and binds it to vpAccount so it follows
     * page scrolls.
     */
    MagicIndicator indicatorAccount;

    /**
     * Header image whose resource showTopBackground sets on each page change and each tab click.
     */
    ImageView ivTop;

    /**
     * Page 0 is the login fragment and page 1 the register fragment, in the order initView adds
     * them.
     */
    ViewPager vpAccount;

    /**
     * Created only on the first setupPages call; a later call keeps this adapter and its fragments
     * and ignores the new list.
     */
    private MyViewPageAdapter adapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so its version result arrives in
        // showVersion.
        presenter=new PAccount(this);

    }


    @Override
    protected void initView() {
        // Title string ids; entry i labels page i, so this order must match the fragment order
        // below.
        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.login);
        titles.add(R.string.register);

        List<Fragment> listFragmentLoginOrRegister=new ArrayList<>();
        listFragmentLoginOrRegister.add(LoginFragment.newInstance());
        listFragmentLoginOrRegister.add(RegisterFragment.newInstance());
        // Pages are set up first so the pager already has its adapter when setupNavigator binds
        // the indicator to it.
        setupPages(listFragmentLoginOrRegister);

        setupNavigator(titles);

        // The subscription is tied to this activity's lifecycle through observe(this, ...).
        observeLoginRefresh();
    }

    @Override
    protected void initListener() {
        checkVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BaseActivity.handleBackKey decides whether the back key is consumed.
        return super.handleBackKey(keyCode, event);
    }

    private void setupPages(List<Fragment> listFragmentLoginOrRegister) {

        if (adapter == null) {
            adapter=new MyViewPageAdapter(getSupportFragmentManager(),listFragmentLoginOrRegister);
            vpAccount.setAdapter(adapter);
        }
        // The screen always opens on the login page, index 0.
        vpAccount.setCurrentItem(0);
        // setOnPageChangeListener replaces any earlier listener rather than adding another one.
        vpAccount.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Swiping to a page updates the header the same way a tab click does.
                showTopBackground(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupNavigator(List<Integer> titles){
        CommonNavigator navigator =new CommonNavigator(this);
        // Adjust mode makes the tabs share the strip width evenly instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter(){

            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);

                pagerTitleView.setText(Utils.getString(titles.get(i)));
                pagerTitleView.setTextColor(Utils.getColor(R.color.colorGray_87));

                // The title text is gray, and the part covered by the indicator is redrawn in the
                // white clip color.
                pagerTitleView.setClipColor(Utils.getColor(R.color.colorWhite));
                // Clicking tab i moves the pager to page i and updates the header right away.
                pagerTitleView.setOnClickListener(v -> {
                    vpAccount.setCurrentItem(i);
                    showTopBackground(i);
                });
                return pagerTitleView;

            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator=new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width below (108dp converted to pixels)
                // instead of the title width.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(ScreenUtils.dp2px(AccountActivity.this.context,108.0F));
                lineIndicator.setColors(AccountActivity.this.context.getResources().getColor(R.color.colorWhite));
                return lineIndicator;
            }
        });
        indicatorAccount.setNavigator(navigator);
        // bind makes the indicator track the pager's scrolling and selection.
        ViewPagerHelper.bind(indicatorAccount,vpAccount);
    }

    private void showTopBackground(int i){
        ivTop.setImageResource(R.mipmap.ic_bg_account_top_login);

    }

    private void observeLoginRefresh() {
        LiveDataBus.getInstance().getChannel("login_refresh", Boolean.class)
                .observe(this, aBoolean -> {
                    // A null value is ignored. True returns to the login page. False leaves the
                    // current page.
                    if (aBoolean == null) return;
                    if (aBoolean) {
                        vpAccount.setCurrentItem(0);
                    }
                });
    }

    /**
     * 检查app版本更新
     */
    private void checkVersion() {
        Map<String, String> params = RequestManager.getInstance().buildDefaultTypeParams();
        // The request carries only RequestManager's default type parameters.
        presenter.checkVersion("api/versionupdate.html", params);
    }

    public  static void startAccount(Context context){
        ActivityUtils.of(context).startActivity(AccountActivity.class);
    }

    @Override
    public void showVersion(ResponseBean<VersionBean> data) {
     //获取当前版本
        String version = VersionUtils.getVersionName(context);
        //判断版本是否需要更新
        int isCompare = VersionUtils.compareVersion(version, data.getData().getVersion());
        // compareVersion is given the installed version first and the server version second. Only
        // a result of -1 opens the dialog; any other result leaves the screen as it is.
        if (isCompare == -1) {
            // Back and outside touches cannot dismiss the dialog. Cancel exits the whole app
            // through AppManager, and the confirm handler here is empty. The server URL is handed
            // to the DOWNLOAD-type dialog.
            new JDialog
                    .Builder(context, JDialogType.DOWNLOAD)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.android_auto_update_dialog_loading)
                    .setDownloadUrl(data.getData().getUrl())
                    .setOnClickListener(new JDialogLsitener.OnClickListener() {
                        @Override
                        public void onCancel() {
                            AppManager.getInstance().exitApp(context);
                        }

                        @Override
                        public void onConfirm(String data) {
                        }
                    }).setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build().show();
        }
    }
}
