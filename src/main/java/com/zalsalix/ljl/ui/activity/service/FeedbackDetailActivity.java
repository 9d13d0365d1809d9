/*
 * Shows one feedback entry with its reply. The caller passes the entry id through start, and
 * initListener reads it back from the extras and asks the presenter to load that entry from the
 * "article/feedetail.html" endpoint. When the result comes back, showFeedbackDetail fills the text
 * views and the image and keeps the picture URL, so that a tap on the image can open it in
 * ImageActivity. The view fields and both click handlers are wired by
 * FeedbackDetailActivity_ViewBinding, which sets the fields directly, so they must not be made
 * private.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.FeedbackDetailBean;
import com.zalsalix.ljl.ui.contract.CFeedbackDetail;
import com.zalsalix.ljl.ui.presenter.PFeedbackDetail;

import java.util.Map;

public class FeedbackDetailActivity extends BaseActivity<PFeedbackDetail> implements CFeedbackDetail.IVFeedbackDetail {
    TextView tvlTitle;
    TextView tvContent;
    ImageView ivImg;
    TextView tvSubmitTime;
    TextView tvReply;
    TextView tvReplyTime;

    ImageView ivTopBarLeft;
    ImageView ivTopBarClose;
    TextView tvTopBarTitle;
    TextView tvTopBarRight;
    ImageView ivTopBarRight;
    RelativeLayout rlTabBar;

    /**
     * Holds the URL from the last loaded detail. It stays null until showFeedbackDetail runs, so a
     * tap on the image before then passes null to ImageActivity.start.
     */
    private String pictureUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    /**
     * Stores the id under the key "id", the same key initListener reads back.
     */
    public static void start(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.of(context).startActivity(FeedbackDetailActivity.class, bundle);
    }

    @Override
    protected void initPresenter() {
        super.presenter = new PFeedbackDetail(this);
    }

    @Override
    protected void initListener() {
        // Extras are null when the activity is opened without start; id then stays null and is
        // still handed to loadDetail.
        Bundle intent = getIntent().getExtras();
        String id = null;
        if (intent != null) {
            id = intent.getString("id");
        }
        loadDetail(id);
    }

    private void loadDetail(String id) {
        Map<String, String> params = RequestManager.getInstance().buildIdParams(id);
        // When buildIdParams returns null, no request is sent and the screen keeps its empty
        // views.
        if (params == null) return;
        super.presenter.loadFeedbackDetail("article/feedetail.html", params);
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_feedback_detail);
    }

    @JSingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                finish();
                break;
            case R.id.iv_feedback_detail_img:
                ImageActivity.start(context, ivImg, pictureUrl);
                break;
        }
    }

    @Override
    public void showFeedbackDetail(FeedbackDetailBean data) {
        // The title resource is a format string, and the problem text fills its placeholder.
        tvlTitle.setText(String.format(Utils.getString(R.string.feedback_title), data.getProblem()));
        tvContent.setText(data.getContent());
        pictureUrl = data.getPicture();
        ImageLoadUtil.displayWithPlaceholder(context, pictureUrl, ivImg, R.mipmap.error);
        // Both timestamps are rendered with the same full date-and-time pattern by DateUtils.
        tvSubmitTime.setText(DateUtils.formatDate(data.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
        tvReply.setText(data.getReplay());
        tvReplyTime.setText(DateUtils.formatDate(data.getReplayd_at(), "yyyy-MM-dd HH:mm:ss"));
    }
}
