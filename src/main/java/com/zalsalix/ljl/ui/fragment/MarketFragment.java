/*
 * Drives the market tab. showHome fills a banner, a notice marquee, a card for the waiting star
 * and a list of stars from one home response, which the first lazy load, pull-to-refresh and
 * "market_refresh" posts all request. Adopting runs in steps: adoptStar remembers the star id, the
 * presenter reports the request through showAdoptionRequested, and loadAdoptions is then polled
 * every second through pollHandler until a final result arrives. A single dialog view shows one of
 * four panels (in progress, passed, failed, appointment made). dismissDialog and onDestroyView
 * stop the pending poll, the list timers and the marquee.
 */
package com.zalsalix.ljl.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasano.common.base.BaseLazyFragment;
import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.DialogUtil;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.Utils;
import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.adapter.MarketAdapter;
import com.zalsalix.ljl.ui.bean.AdoptionBean;
import com.zalsalix.ljl.ui.bean.HomeBean;
import com.zalsalix.ljl.ui.contract.CMarket;
import com.zalsalix.ljl.ui.presenter.PMarket;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Market tab: banner, notice marquee, the waiting star's card and the star list with live
 * countdowns. Adopting polls the adoption result and shows it in a dialog; reserving shows the
 * appointment state.
 */
public class MarketFragment extends BaseLazyFragment<PMarket> implements CMarket.IVMarket {
    TextView tvNotice;
    SimpleMarqueeView simpleMarqueeView;
    SmartRefreshLayout refresh;
    RecyclerView rvMarket;
    XBanner bannerMarket;
    TextView tvMarketStartTime;
    TextView tvMarketEndTime;
    TextView tvItemMarketName;
    ImageView ivItemMarketIcon;
    TextView tvItemMarketPrice;
    TextView tvItemMarketAdoptionTime;
    TextView tvItemMarketIntegral;
    TextView tvItemMarketIncome;
    TextView tvItemMarketGbs;
    TextView tvItemMarketDoge;
    Button btnItemMarketOperate;

    /**
     * Created on the first showStars and kept across refreshes. MarketOperateClickListener reads
     * rows from it by position.
     */
    MarketAdapter marketAdapter;
    /**
     * Set from the tapped star, together with selectedStarName, whenever its operate button is
     * pressed, whatever the status.
     */
    String selectedIcon;
    String selectedStarName;

    /**
     * The last non-null home response. onViewClicked reads the waiting star from it, so the top
     * card does nothing until a response arrives.
     */
    private HomeBean homeBean;
    /**
     * The star whose adoption result is being polled.
     */
    private String adoptingStarId;
    /**
     * Inflated once by dialogHolder and reused for every dialog this fragment shows.
     */
    private View dialogView;
    private DialogViewHolder dialogViewHolder;
    /**
     * Null whenever no dialog is open. dismissDialog clears it, so the next showDialogState builds
     * a new one around the same view.
     */
    private DialogUtil dialog;
    /**
     * Bound to the main looper, so every delayed poll runs on the UI thread.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks can always cancel a pending poll.
     */
    private final Runnable pollTask = this::loadAdoptions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initParams() {
        presenter = new PMarket(this);
    }

    @Override
    public void initListener() {
        // Each pull reloads the home data. The spinner closes after 1000 ms whether or not the
        // response has arrived.
        refresh.setOnRefreshListener(refreshLayout -> {
            loadHome();
            refreshLayout.finishRefresh(1000);
        });
        // A row whose countdown ran out asks for fresh statuses.
        LiveDataBus.getInstance().getChannel("market_refresh")
                .observe(getViewLifecycleOwner(), position -> loadHome());
    }

    @Override
    public void initView() {
        // Skipped when a layout manager is already set, so running initView again does not replace
        // it.
        if (rvMarket.getLayoutManager() == null) {
            rvMarket.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * The first load comes from the lazy hook. A view made again later reloads here, because its
     * list's timers stopped with the old view.
     */
    @Override
    public void initData() {
        if (marketAdapter != null) {
            loadHome();
        }
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in initListener, which calls loadHome.
        refresh.autoRefresh();
    }

    private void loadHome() {
        presenter.loadHome("site/index.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showHome(HomeBean homeBean) {
        // A null response leaves the screen and homeBean as they were.
        if (homeBean == null) {
            return;
        }
        this.homeBean = homeBean;
        showBanner(homeBean.getImageLoop());
        showNotice(homeBean);
        HomeBean.StarinfoBean starinfo = homeBean.getStarinfo();
        if (starinfo != null) {
            showStarwait(starinfo.getStarwait());
            showStars(starinfo.getInfo());
        }
    }

    private void showBanner(List<HomeBean.ImageLoopBean> images) {
        // A null list becomes empty, so the banner is cleared instead of left unset.
        images = Utils.emptyIfNull(images);
        // The image URL goes through String.valueOf, so a null URL is passed to Glide as the text
        // "null" and shows the error image.
        bannerMarket.loadImage((banner, model, view, position) -> Glide.with(context)
                .load(String.valueOf(((HomeBean.ImageLoopBean) model).getXBannerUrl()))
                .error(R.mipmap.error)
                .into((ImageView) view));
        // A banner tap opens the image's link with an empty page title.
        bannerMarket.setOnItemClickListener((banner, model, view, position) ->
                openWebPage(((HomeBean.ImageLoopBean) model).getUrl(), ""));
        bannerMarket.setBannerData(images);
    }

    private void showNotice(HomeBean homeBean) {
        tvNotice.setVisibility(homeBean.isShowNotive() ? View.VISIBLE : View.GONE);
        tvNotice.setOnClickListener(v -> openWebPage(homeBean.getNociteUrl(), Utils.getString(R.string.market_notice)));

        // Collects one marquee line per notice message, in server order. A missing list gives no
        // lines.
        List<String> messages = new ArrayList<>();
        for (HomeBean.NociteImgBean notice : Utils.emptyIfNull(homeBean.getNocite_img())) {
            messages.add(notice.getMsg());
        }
        SimpleMF<String> factory = new SimpleMF<>(context);
        factory.setData(messages);
        simpleMarqueeView.setMarqueeFactory(factory);
        // A new factory is set and flipping restarts on every showHome. onDestroyView stops it.
        simpleMarqueeView.startFlipping();
    }

    /**
     * Fills the top card, which carries the same ids as a list row.
     */
    private void showStarwait(HomeBean.StarinfoBean.StarwaitBean starwait) {
        if (starwait == null) {
            return;
        }
        // Both timestamps go through String.valueOf and are shown as month-day hour:minute inside
        // the localized start and end templates.
        tvMarketStartTime.setText(String.format(Utils.getString(R.string.market_start_time),
                DateUtils.formatDate(String.valueOf(starwait.getStart_at()), "MM-dd HH:mm")));
        tvMarketEndTime.setText(String.format(Utils.getString(R.string.market_end_time),
                DateUtils.formatDate(String.valueOf(starwait.getEnd_at()), "MM-dd HH:mm")));
        Glide.with(context)
                .load(starwait.getIcon())
                .error(R.mipmap.error)
                .into(ivItemMarketIcon);
        tvItemMarketName.setText(starwait.getStar_name());
        // Each template receives its arguments in the order given, for example the minimum price
        // before the maximum.
        tvItemMarketPrice.setText(String.format(Utils.getString(R.string.market_price), starwait.getPrice_min(), starwait.getPrice_max()));
        tvItemMarketAdoptionTime.setText(String.format(Utils.getString(R.string.market_adoption_time), starwait.getStart(), starwait.getEnd()));
        tvItemMarketIntegral.setText(String.format(Utils.getString(R.string.market_integral), starwait.getSub_wa(), starwait.getRob_wa()));
        tvItemMarketIncome.setText(String.format(Utils.getString(R.string.market_income), starwait.getPeriod(), starwait.getStaratio()));
        tvItemMarketGbs.setText(String.format(Utils.getString(R.string.market_gbs), starwait.getGSBwa()));
        tvItemMarketDoge.setText(String.format(Utils.getString(R.string.market_doge), starwait.getDOGEwa()));
        // Statuses "2" and "4" show the same text with different images. An unknown status leaves
        // the button as the previous response set it.
        switch (starwait.getStatus()) {
            case "1":
                setOperateButton(R.mipmap.ic_btn_adoption, R.string.market_adoption);
                break;
            case "2":
                setOperateButton(R.mipmap.ic_countdown, R.string.market_to_be_adopted);
                break;
            case "3":
                setOperateButton(R.mipmap.ic_end, R.string.market_end);
                break;
            case "4":
                setOperateButton(R.mipmap.ic_to_be_adopted, R.string.market_to_be_adopted);
                break;
            case "5":
                setOperateButton(R.mipmap.ic_reservation, R.string.market_reservation);
                break;
            default:
                break;
        }
    }

    private void setOperateButton(int drawable, int text) {
        btnItemMarketOperate.setBackgroundResource(drawable);
        btnItemMarketOperate.setText(text);
    }

    private void showStars(List<HomeBean.StarinfoBean.InfoBean> stars) {
        stars = Utils.emptyIfNull(stars);
        // The click listener is attached only when the adapter is created. Later responses swap
        // the rows and keep the same listener.
        if (marketAdapter == null) {
            marketAdapter = new MarketAdapter(R.layout.item_market, stars);
            marketAdapter.setOnItemChildClickListener(new MarketOperateClickListener(this));
            rvMarket.setAdapter(marketAdapter);
        } else {
            marketAdapter.replaceData(stars);
        }
    }

    /**
     * The top card's button: status "1" adopts, "5" reserves, the others do nothing.
     */
    public void onViewClicked(View view) {
        // Also ignores clicks before the first home response, when homeBean is still null.
        if (homeBean == null || homeBean.getStarinfo() == null || homeBean.getStarinfo().getStarwait() == null) {
            return;
        }
        HomeBean.StarinfoBean.StarwaitBean starwait = homeBean.getStarinfo().getStarwait();
        selectedIcon = starwait.getIcon();
        selectedStarName = starwait.getStar_name();
        switch (starwait.getStatus()) {
            case "1":
                adoptStar(starwait.getStarid());
                break;
            case "5":
                buyStar(starwait.getStarid());
                break;
            default:
                break;
        }
    }

    void adoptStar(String starid) {
        // Stored before the request because loadAdoptions, and every later poll, asks about this
        // id.
        adoptingStarId = starid;
        presenter.adoptStar("cto/robstar.html", RequestManager.getInstance().buildStarParams(starid));
    }

    void buyStar(String starid) {
        presenter.reserveStar("cto/substar.html", RequestManager.getInstance().buildStarParams(starid));
    }

    private void loadAdoptions() {
        // Each poll asks about the star most recently passed to adoptStar.
        presenter.loadAdoptionResult("cto/robresult.html", RequestManager.getInstance().buildStarIdParams(adoptingStarId));
    }

    @Override
    public void showHomeError(String code, String msg) {
        showMessage(code, msg);
    }

    /**
     * The adoption request was taken: show it in progress and ask for its result.
     */
    @Override
    public void showAdoptionRequested(String msg) {
        // dialogHolder must run before showDialogState, which reads dialogViewHolder directly.
        // Then the first poll is sent.
        showDialogState(dialogHolder().rlAdoption);
        loadAdoptions();
    }

    /**
     * The adoption request was refused; the message is the reason.
     */
    @Override
    public void showAdoptionRefused(String code, String msg) {
        showFailure(msg);
    }

    /**
     * "1" still pending: ask again in a second; "3" passed; "2" failed.
     */
    @Override
    public void showAdoptionResult(AdoptionBean adoptionBean) {
        // A null bean or a null wait value becomes the text "null" and falls to default, which
        // closes the dialog and ends polling. For example, adopting gives "1", then a poll a
        // second later, and so on until "3" shows the success panel.
        switch (String.valueOf(adoptionBean == null ? null : adoptionBean.getWait())) {
            case "1":
                showDialogState(dialogHolder().rlAdoption);
                // Clearing any pending poll first keeps at most one poll queued, even if several
                // "1" results arrive.
                pollHandler.removeCallbacks(pollTask);
                pollHandler.postDelayed(pollTask, 1000);
                break;
            case "3":
                showDialogState(dialogHolder().rlAdoptionSuccess);
                break;
            case "2":
                showFailure(Utils.getString(R.string.market_adoption_not_passed));
                break;
            default:
                dismissDialog();
                break;
        }
    }

    /**
     * The result poll was refused; the message is the reason.
     */
    @Override
    public void showAdoptionResultError(String code, String msg) {
        showFailure(msg);
    }

    /**
     * The reservation was taken.
     */
    @Override
    public void showReservationMade(String msg) {
        showDialogState(dialogHolder().rlSuccessfulAppointment);
    }

    /**
     * dialogHolder runs inside showDialogState's argument before tvFail is used, so the holder
     * exists here.
     */
    private void showFailure(String reason) {
        showDialogState(dialogHolder().rlAdoptionFailure);
        dialogViewHolder.tvFail.setText(reason);
    }

    /**
     * The dialog's view is made once and reused; its buttons close it, and go-to-pay and the
     * appointment's orders button open the adoption order records.
     */
    private DialogViewHolder dialogHolder() {
        // The dialog buttons' listeners are set only once, when the view is first inflated.
        if (dialogView == null) {
            dialogView = Utils.inflateView(R.layout.dialog_market);
            dialogViewHolder = new DialogViewHolder(dialogView);
            dialogViewHolder.btnGotoPay.setOnClickListener(v -> {
                dismissDialog();
                OrderRecordActivity.start(context, true);
            });
            dialogViewHolder.btnFail.setOnClickListener(v -> dismissDialog());
            dialogViewHolder.btnSuccessfulAppointment.setOnClickListener(v -> dismissDialog());
            dialogViewHolder.btnBuySuccess.setOnClickListener(v -> {
                dismissDialog();
                OrderRecordActivity.start(context, true);
            });
        }
        return dialogViewHolder;
    }

    /**
     * Shows one of the dialog's four states and hides the others.
     */
    private void showDialogState(View panel) {
        // Panels are compared by identity, so exactly the one passed in becomes visible.
        dialogViewHolder.rlAdoptionSuccess.setVisibility(panel == dialogViewHolder.rlAdoptionSuccess ? View.VISIBLE : View.GONE);
        dialogViewHolder.rlAdoption.setVisibility(panel == dialogViewHolder.rlAdoption ? View.VISIBLE : View.GONE);
        dialogViewHolder.rlAdoptionFailure.setVisibility(panel == dialogViewHolder.rlAdoptionFailure ? View.VISIBLE : View.GONE);
        dialogViewHolder.rlSuccessfulAppointment.setVisibility(panel == dialogViewHolder.rlSuccessfulAppointment ? View.VISIBLE : View.GONE);
        // The first call only constructs the DialogUtil. Later calls show it again only if it is
        // hidden.
        if (dialog == null) {
            dialog = new DialogUtil(context, dialogView);
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Cancelling the queued poll means closing the dialog also stops the adoption polling.
        pollHandler.removeCallbacks(pollTask);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Row countdowns belong to the old view. initData reloads them when a new view is made.
        if (marketAdapter != null) {
            marketAdapter.cancelTimers();
        }
        simpleMarqueeView.stopFlipping();
        // Clears any open dialog and pending poll before the base class tears down the view.
        dismissDialog();
        super.onDestroyView();
    }

    static class ViewHolder {
        XBanner bannerMarket;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife binds these from the inflated dialog layout. The four RelativeLayouts are the
     * panels that showDialogState switches between.
     */
    static class DialogViewHolder {
        RelativeLayout rlAdoptionSuccess;
        Button btnGotoPay;
        RelativeLayout rlAdoption;
        RelativeLayout rlAdoptionFailure;
        TextView tvFail;
        RelativeLayout rlSuccessfulAppointment;
        Button btnFail;
        Button btnSuccessfulAppointment;
        Button btnBuySuccess;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
