/*
 * Shows four pages of order records, either adoption records or transfer records depending on the
 * isAdoption flag passed to start. initView reads the flag from the intent extras and sets the
 * title. It builds four OrderRecordFragment pages numbered 1 to 4 that share the flag, puts them
 * in the ViewPager, and builds a tab indicator from four matching title string ids.
 * ViewPagerHelper keeps the tabs and the pager in step. A RESULT_OK result for request code 114
 * puts a map with refresh set to true into the view model stored under KEY_ADOPTION_RECORD.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.common.MyViewModel;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.ScreenUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.adapter.MyViewPageAdapter;
import com.zalsalix.ljl.ui.fragment.OrderRecordFragment;

import java.util.ArrayList;
import java.util.HashMap;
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

public class OrderRecordActivity extends BaseActivity {
    /**
     * These view fields are package-private so OrderRecordActivity_ViewBinding, in the same
     * package, can assign them.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    MagicIndicator indicatorRecord;
    ViewPager vpRecord;

    /**
     * Stays true only when the intent has no extras at all. If extras exist but lack the key,
     * getBoolean returns false.
     */
    private boolean isAdoption = true;
    private List<Fragment> fragments;

    private MyViewPageAdapter pagerAdapter;
    private MyViewModel viewModel;

    /**
     * The tab count comes from mTitles, and a null list gives zero tabs. Adjust mode spreads the
     * tabs across the indicator's width.
     */
    private void initIndicator(List<Integer> mTitles) {
        CommonNavigator commonNavigator = new CommonNavigator(OrderRecordActivity.this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Tab index equals page index because getTitleIds and createFragments both produce
                // four entries in the same order.
                clipPagerTitleView.setText(Utils.getString(mTitles.get(index)));
                clipPagerTitleView.setTextColor(Utils.getColor(R.color.colorBlack));
                clipPagerTitleView.setClipColor(Utils.getColor(R.color.colorBlue));
                // Tapping a tab moves the pager to that page; the binding at the end of this
                // method handles the reverse direction.
                clipPagerTitleView.setOnClickListener(v -> vpRecord.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 75 dp converted
                // to pixels, rather than at the tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.dp2px(OrderRecordActivity.this.context, 75.0F));
                indicator.setColors(OrderRecordActivity.this.context.getResources().getColor(R.color.colorBlue));
                return indicator;
            }
        });
        indicatorRecord.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicatorRecord, vpRecord);
    }

    /**
     * The adapter is created only on the first call. A later call with a new list keeps the old
     * adapter and its fragments and only resets the pager to the first page.
     */
    private void setupViewPager(List<Fragment> list) {
        if (pagerAdapter == null) {
            pagerAdapter = new MyViewPageAdapter(getSupportFragmentManager(), list);
            vpRecord.setAdapter(pagerAdapter);
        }
        vpRecord.setCurrentItem(0);
    }

    /**
     * Returns string resource ids rather than text; each tab resolves its id through
     * Utils.getString when the tab is created.
     */
    private List<Integer> getTitleIds() {
        List<Integer> list = new ArrayList<>();
        if (isAdoption) {
            list.add(R.string.adoption_record_adoption);
            list.add(R.string.adoption_record_to_be_confirmed);
            list.add(R.string.adoption_record_adopted);
            list.add(R.string.adoption_record_appeal);
        } else {
            list.add(R.string.order_type_pending_transfer);
            list.add(R.string.order_type_in_transaction);
            list.add(R.string.order_type_transferred);
            list.add(R.string.order_type_appeal);
        }
        return list;
    }

    /**
     * The view model is obtained from this activity's provider under the key KEY_ADOPTION_RECORD.
     * Any code that asks the same provider for the same key gets the same instance.
     */
    private void initViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get("KEY_ADOPTION_RECORD", MyViewModel.class);
        }
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Page types 1 to 4 line up with the four titles from getTitleIds for the same isAdoption
        // value.
        fragments.add(OrderRecordFragment.newInstance(1, isAdoption));
        fragments.add(OrderRecordFragment.newInstance(2, isAdoption));
        fragments.add(OrderRecordFragment.newInstance(3, isAdoption));
        fragments.add(OrderRecordFragment.newInstance(4, isAdoption));
        return fragments;
    }

    public static void start(Context context, boolean isAdoption) {
        Bundle bundle = new Bundle();
        // The key must match the one initView reads back; otherwise the screen shows adoption or
        // transfer records by the defaults described at the field.
        bundle.putBoolean("isAdoption", isAdoption);
        ActivityUtils.of(context).startActivity(OrderRecordActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adoption_record;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAdoption = bundle.getBoolean("isAdoption");
        }
        // The flag must be read before titles and fragments are built, because both depend on it.
        tvTopBarTitle.setText(isAdoption ? R.string.title_adoption_record : R.string.title_transfer_record);
        List<Integer> titleIds = getTitleIds();
        fragments = createFragments();
        setupViewPager(fragments);
        initIndicator(titleIds);
        initViewModel();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored regardless of request code.
        if (resultCode != RESULT_OK) return;
        // Only request code 114 triggers the refresh; any other code, even with RESULT_OK, is
        // ignored.
        if (requestCode == 114) {
            // Ask the record pages to reload through the shared view model
            Map<String, Object> map = new HashMap<>();
            map.put("refresh", true);
            viewModel.setData(map);
        }
    }

    /**
     * Reached from the back icon through the binding class's no-argument call.
     */
    public void onClick() {
        finish();
    }
}
