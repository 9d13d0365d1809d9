/*
 * Loads the automatic adoption page and switches between two layouts according to the reply's VIP
 * flag. lazyLoad, pull to refresh and every successful action all go through loadAutomatic, and
 * showAutomatic redraws from the whole reply each time. The click listener classes reach
 * package-visible members: changeStatus, the adapters and the cardId and payId fields.
 * onViewClicked checks both picks before it opens the password dialog, whose callback sends the
 * renew request.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasano.common.base.BaseLazyFragment;
import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.AutomaticAdapter;
import com.zalsalix.ljl.ui.adapter.AutomaticBottomAdapter;
import com.zalsalix.ljl.ui.adapter.AutomaticTopAdapter;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.ui.contract.CAutomatic;
import com.zalsalix.ljl.ui.presenter.PAutomatic;

import java.util.List;
import java.util.Map;

/**
 * Automatic adoption tab. A VIP user sees the stars with their automatic-adoption switch
 * (AutomaticStarClickListener) and the VIP end time in the title; any other user picks a week card
 * (WeekCardClickListener) and a payment (PayItemClickListener) and buys VIP with the pay password.
 */
public class AutomaticFragment extends BaseLazyFragment<PAutomatic> implements CAutomatic.IVAutomatic {
    /**
     * Assigned by AutomaticFragment_ViewBinding. rvServiceMenu holds the automatic star list.
     */
    RecyclerView rvServiceMenu;
    SmartRefreshLayout refresh;
    LinearLayout ll_srl;
    LinearLayout ll_buy;
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvTop;
    RecyclerView rvBottom;

    /**
     * Created on the first VIP reply and then reused. The week and pay adapters are created
     * together on the first non-VIP reply, so one group may be null while the other exists.
     */
    AutomaticAdapter automaticAdapter;
    AutomaticTopAdapter weekAdapter;
    AutomaticBottomAdapter payAdapter;
    /**
     * The lists last handed to the week and pay adapters; replaced on every non-VIP reply.
     */
    List<AutomaticBean.WeekDataBean> weekList;
    List<AutomaticBean.PayDataBean> payList;
    /**
     * The picked week card and payment, set by WeekCardClickListener and PayItemClickListener; null until picked.
     */
    String cardId;
    String payId;
    /**
     * The VIP state of the last load, sent as the renew flag.
     */
    private int isVip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_automatic;
    }

    @Override
    public void initListener() {
        refresh.setOnRefreshListener(refreshLayout -> {
            loadAutomatic();
            // Closes the refresh animation after 1000 ms whether or not the reply has arrived.
            refreshLayout.finishRefresh(1000);
        });
    }

    @Override
    public void initView() {
        ivTopBarLeft.setVisibility(View.GONE);
        tvTopBarTitle.setText(R.string.automatic_title);
        rvServiceMenu.setLayoutManager(new LinearLayoutManager(context));
        // Three week cards per row.
        rvTop.setLayoutManager(new GridLayoutManager(context, 3));
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initParams() {
        presenter = new PAutomatic(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Lazy-load hook: loads the first time the tab is shown.
     */
    @Override
    public void lazyLoad() {
        loadAutomatic();
    }

    private void loadAutomatic() {
        // One request and one parameter set serve both layouts; showAutomatic picks the layout
        // from the reply.
        presenter.loadAutomatic("cto/automatic.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showAutomatic(AutomaticBean automaticBean) {
        isVip = automaticBean.getIsVip();
        // Only 1 counts as VIP; any other value, 0 included, shows the purchase layout.
        if (isVip == 1) {
            ll_srl.setVisibility(View.VISIBLE);
            ll_buy.setVisibility(View.GONE);
            // Replaces the title with the end time in yyyy-MM-dd HH:mm format; the other branch
            // restores the plain title, so a later non-VIP reply resets it.
            tvTopBarTitle.setText(String.format(Utils.getString(R.string.automatic_end_time),
                    DateUtils.formatDate(automaticBean.getEmdTim(), "yyyy-MM-dd HH:mm")));
            List<AutomaticBean.DataBean> stars = Utils.emptyIfNull(automaticBean.getData());
            // The adapter and its listener are made once; later VIP replies only swap the rows, so
            // the listener set here stays attached.
            if (automaticAdapter == null) {
                automaticAdapter = new AutomaticAdapter(R.layout.item_automatic, stars);
                automaticAdapter.setOnItemChildClickListener(new AutomaticStarClickListener(this));
                rvServiceMenu.setAdapter(automaticAdapter);
            } else {
                automaticAdapter.replaceData(stars);
            }
        } else {
            ll_srl.setVisibility(View.GONE);
            ll_buy.setVisibility(View.VISIBLE);
            tvTopBarTitle.setText(R.string.automatic_title);
            // New lists come unchecked, so the picks start over.
            weekList = Utils.emptyIfNull(automaticBean.getWeekData());
            payList = Utils.emptyIfNull(automaticBean.getPayData());
            cardId = null;
            payId = null;
            // A null weekAdapter is taken to mean payAdapter is null too, since this branch
            // creates both together.
            if (weekAdapter == null) {
                weekAdapter = new AutomaticTopAdapter(R.layout.item_automatic_week, weekList);
                weekAdapter.setOnItemChildClickListener(new WeekCardClickListener(this));
                rvTop.setAdapter(weekAdapter);
                payAdapter = new AutomaticBottomAdapter(R.layout.item_automatic_pay, payList);
                payAdapter.setOnItemChildClickListener(new PayItemClickListener(this));
                rvBottom.setAdapter(payAdapter);
            } else {
                weekAdapter.replaceData(weekList);
                payAdapter.replaceData(payList);
            }
        }
    }

    /**
     * Turns automatic adoption of a star on ("1") or off ("0"); called by AutomaticStarClickListener.
     */
    void changeStatus(String starid, String status) {
        Map<String, String> params = RequestManager.getInstance().buildStarStatusParams(starid, status);
        // Both directions use one endpoint; only the presenter method differs, submitAutomatic to
        // turn on and removeAutomatic to turn off.
        if ("1".equals(status)) {
            presenter.submitAutomatic("cto/autostar.html", params);
        } else {
            presenter.removeAutomatic("cto/autostar.html", params);
        }
    }

    /**
     * Bound to btn_buy_vip: with a card and a payment picked, asks for the pay password and renews.
     */
    public void onViewClicked(View view) {
        // isEmpty covers both null, meaning nothing picked since the last load, and an empty id.
        // The card is checked first, so with neither picked only the card prompt shows.
        if (TextUtils.isEmpty(cardId)) {
            showToast(R.string.automatic_pick_card);
            return;
        }
        if (TextUtils.isEmpty(payId)) {
            showToast(R.string.automatic_pick_pay);
            return;
        }
        // cardId, payId and isVip are read when the password is confirmed, not when the button is
        // pressed.
        new JDialog.Builder(context, JDialogType.PASSWORD).setPasswordCallback(payPassword -> {
            Map<String, String> params = RequestManager.getInstance()
                    .buildRenewParams(cardId, String.valueOf(isVip), payId, payPassword);
            // Renewal uses submitAutomatic, the same presenter call that turns a star on, with the
            // renew endpoint.
            presenter.submitAutomatic("cto/renewvip.html", params);
        }).build().show();
    }

    /**
     * The message of a switch or a renewal: shown, then the page reloads with the new state.
     */
    @Override
    public void showAutomaticResult(String message) {
        showToast(message);
        // The reload clears cardId and payId when the user is still not VIP; otherwise it redraws
        // the star list with the changed status.
        loadAutomatic();
    }
}
