/*
 * Shows a paged list of notices with pull-to-refresh and load-more. initListener asks the
 * presenter for page 1, and showMessages records the total page count before rendering the rows.
 * The page field is shared state: refresh and initListener reset it to 1, load-more increments it,
 * and renderMessages reads it to choose between replacing and appending rows. The adapter is
 * created on the first render and reused after that.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.Utils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.MessageAdapter;
import com.zalsalix.ljl.ui.bean.MessageBean;
import com.zalsalix.ljl.ui.contract.CMessage;
import com.zalsalix.ljl.ui.presenter.PMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MessageActivity extends BaseActivity<PMessage> implements CMessage.IVMessage {


    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    RecyclerView rvMessage;
    SmartRefreshLayout refresh;
    MessageAdapter adapter;
    /**
     * Page last requested, starting at 1.
     */
    private int page = 1;
    /**
     * Total page count from the last response; showMessages sets it before each render, so
     * load-more always compares against current data.
     */
    private int allPage = 0;


    /**
     * Bound to the top bar's back icon; closes the screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void showMessages(MessageBean bean) {
        allPage = bean.getAllpage();
        renderMessages(bean.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initPresenter() {
        presenter = new PMessage(this);
    }

    @Override
    protected void initListener() {
        page = 1;
        loadMessages();
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_message);
        initLayoutManager();
        initRefresh();
    }

    private LinearLayoutManager layoutManager;

    private void initLayoutManager() {
        // The guard keeps an existing manager if this runs again, so scroll state is not reset.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            rvMessage.setLayoutManager(layoutManager);
        }
    }

    private void initRefresh() {
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            page = 1;
            loadMessages();
            // The header closes after a 1000 ms delay whether or not the request has answered yet.
            refreshLayout.finishRefresh(1000);
        });
    }


    private void renderMessages(List<MessageBean.DataBean> data) {
        // A null data list becomes empty, so the adapter and addData never get null.
        List<MessageBean.DataBean> list = Utils.emptyIfNull(data);
        // The first render creates the adapter with its empty view; later renders take the else
        // branch.
        if (adapter == null) {
            adapter = new MessageAdapter(R.layout.item_message, list);
            adapter.setEmptyView(Utils.inflateView(R.layout.layout_empty_view));
            rvMessage.setAdapter(adapter);
        } else {
            // Page 1 means a fresh load or a refresh, so old rows are replaced. For example, after
            // scrolling to page 3 and pulling to refresh, page is 1 again and the list is swapped
            // instead of growing.
            if (page == 1) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            // Ends the load-more spinner so a later scroll can request the next page.
            adapter.loadMoreComplete();
        }
        // This is set again on every render. Loading stops once the last page (allPage, a page
        // count) has been loaded. Otherwise page advances and the next request is sent.
        adapter.setOnLoadMoreListener(() -> {
            if (page >= allPage) {
                adapter.loadMoreEnd();
            } else {
                page++;
                loadMessages();
            }
        }, rvMessage);

        // Item clicks go through MessageItemClickListener, which opens the item's url.
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
    }

    // Requests the current page of notices.
    private void loadMessages() {
        // The page value at call time is what gets sent, so page must be updated before this call.
        presenter.loadMessages("site/notice.html", RequestManager.getInstance().buildPageParams(page));
    }


    /**
     * Opens this screen from any Context through ActivityUtils.
     */
    public static void start(Context context) {
        ActivityUtils.of(context)
                .startActivity(MessageActivity.class);
    }
}
