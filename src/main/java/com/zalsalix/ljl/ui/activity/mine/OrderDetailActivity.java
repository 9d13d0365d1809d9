/*
 * Shows one trade order and lets the user act on it. The is_adoption, type and id extras choose
 * the detail endpoint, the title and which action buttons appear. The presenter calls back into
 * the show methods. showAdoptionDetail fills the labels and keeps the trade id, the upload flag
 * and the image URLs that later clicks use. Confirm collects a password, the appeal dialog
 * collects text, and tapping the certificate either picks and uploads a photo or opens a viewer. A
 * successful submit or appeal posts true on the mine_refresh channel, sets RESULT_OK and finishes
 * once the message dialog closes.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.common.api.ParamsManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.DateUtils;
import com.brasano.common.utils.GetPhotoUtil;
import com.brasano.common.utils.KeyboardUtils;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogType;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.AdoptionDetailBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CAdoptionDetail;
import com.zalsalix.ljl.ui.presenter.PAdoptionDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

/**
 * 领养/转赠订单详情页面
 */
public class OrderDetailActivity extends BaseActivity<PAdoptionDetail> implements CAdoptionDetail.IVAdoptionDetail {
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;

    SmartRefreshLayout refresh;
    TextView tvNo;
    TextView tvConstellation;
    TextView tvAmount;
    TextView tvIncome;
    TextView tvGsb;
    TextView tvDoge;
    TextView tvAdoptionTime;
    TextView tvPayTime;
    TextView tvSeller;
    TextView tvBuyer;
    RelativeLayout rlAlipay;
    ImageView ivQrCodeWechat;
    TextView tvAccountNameWechat;
    TextView tvAccountNumWechat;
    TextView tvAccountNumWechatCopy;
    RelativeLayout rlWechat;
    ImageView ivQrCodeAlipay;
    TextView tvAccountNameAlipay;
    TextView tvAccountNumAlipay;
    TextView tvAccountNumAlipayCopy;
    LinearLayout llBank;
    TextView tvBank;
    TextView tvPayee;
    TextView tvBankNum;
    TextView tvBankNumCopy;
    ImageView ivCertificate;
    Button btnConfirm;
    Button btnAppeal;

    /**
     * At most one timer is held. A reload cancels the old one before starting another, and
     * onDestroy cancels it so ticks stop writing to the views.
     */
    private CountDownTimer payCountDown;
    private String orderId;
    /**
     * Together with isAdoption this decides which buttons initView shows. When it is 1, the
     * certificate image is not loaded.
     */
    private int type;
    private boolean isAdoption;

    /**
     * Inflated on the first appeal and reused by every later dialog, so text typed earlier is
     * still there when the dialog reopens.
     */
    private View replyDialogView = null;//申诉弹出框
    private ViewHolder replyViewHolder = null;
    /**
     * Non-null only while an appeal dialog is open. The cancel button and showAppealResult dismiss
     * it and clear it.
     */
    JDialog replyDialog = null;

    private String wechatImg;
    private String alipayImg;
    /**
     * The src value returned by the upload, sent with the adoption confirm. It stays null until an
     * upload succeeds.
     */
    private String uploadedSrc;
    /**
     * Starts as the detail's picture and is replaced by the upload's fsrc, so the viewer and the
     * certificate image show the newest picture.
     */
    private String certificatePic;

    private String tradeId;//申诉时使用的订单id
    private boolean canUpload;//true能上传凭证，false不能上传凭证

    @Override
    protected void initPresenter() {
        presenter = new PAdoptionDetail(this);
    }

    @Override
    protected void initListener() {
        loadDetail();
    }

    /**
     * Both endpoints take the same id and type params; only the path depends on isAdoption. The
     * fields it reads must already be filled from the extras by initView.
     */
    private void loadDetail() {
        Map<String, String> params = RequestManager.getInstance().buildTradeTypeParams(orderId, type);

        String url ;
        if (isAdoption) {
            url = "trade/adopdetail.html";
        } else {
            url = "trade/transeldetail.html";
        }
        presenter.loadDetail(url, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adoption_detail;
    }

    @Override
    protected void initView() {
        // With no extras, type stays 0, orderId null and isAdoption false, so the transfer title
        // shows and neither button is made visible here.
        Bundle b = getIntent().getExtras();
        if (null != b) {
            type = b.getInt("type");
            orderId = b.getString("id");
            isAdoption = b.getBoolean("is_adoption");
        }
        tvTopBarTitle.setText(isAdoption ? R.string.title_adoption_detail : R.string.title_transfer_detail);
        if (isAdoption) {//领养记录
            // For adoption orders only types 1 and 4 reveal confirm; the appeal button is not
            // touched on this path.
            if (type == 1 || type == 4) {
                btnConfirm.setVisibility(View.VISIBLE);
            }
        }

        if (!isAdoption){//转赠账单
            // Transfer orders: type 2 reveals confirm and appeal, type 4 confirm only, and any
            // other type changes neither button.
            switch (type) {
                case 2:
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnAppeal.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @JSingleClick
    public void onClick(View view) {
        // One handler for every clickable view, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                finish();
                break;
            case R.id.tv_adoption_detail_account_num_wechat_copy:
                // The copied text is the whole formatted label set in showAdoptionDetail, not just
                // the bare account number; the same holds for the two copy cases below.
                Utils.copyToClipboard(tvAccountNumWechat.getText().toString().trim());
                showToast(R.string.copy_success);
                break;
            case R.id.tv_adoption_detail_account_num_alipay_copy:
                Utils.copyToClipboard(tvAccountNumAlipay.getText().toString().trim());
                showToast(R.string.copy_success);
                break;
            case R.id.tv_adoption_detail_bank_num_copy:
                Utils.copyToClipboard(tvBankNum.getText().toString().trim());
                showToast(R.string.copy_success);
                break;
            case R.id.iv_adoption_detail_qr_code_wechat:
                ImageActivity.start(context, ivQrCodeWechat, wechatImg);
                break;
            case R.id.iv_adoption_detail_qr_code_alipay:
                ImageActivity.start(context, ivQrCodeAlipay, alipayImg);
                break;
            case R.id.btn_adoption_detail_confirm:
                // The password dialog only collects the password; confirmWithPassword picks the
                // endpoint and builds the params.
                new JDialog.Builder(context, JDialogType.PASSWORD)
                        .setPasswordCallback(pwd -> confirmWithPassword(pwd), true)
                        .build().show();
                break;
            case R.id.iv_adoption_detail_certificate://交易凭证
                // Only adoption orders whose detail allowed upload open the photo picker. Every
                // other case shows the current certificatePic full screen.
                if (isAdoption && canUpload) {//凭证为上传凭证页面
                    uploadImage();
                } else {
                    ImageActivity.start(context, ivCertificate, certificatePic);
                }
                break;
            case R.id.btn_adoption_detail_appeal:
                showAppealDialog();
                break;
        }
    }

    /**
     * Fills the resource's placeholders in order with String.format; for example, a resource "%s
     * days, %s" with "30" and "5%" gives "30 days, 5%".
     */
    private String formatString(int res, @Nullable String... format) {
        return String.format(Utils.getString(res), format);
    }

    /**
     * Adoption confirm sends the order id, the uploaded src and the password. Transfer confirm
     * sends only the id and the password. If the builder returns a null map, no request is made.
     */
    private void confirmWithPassword(String password) {
        Map<String, String> params;
        String url;
        if (isAdoption) {
            params = RequestManager.getInstance().buildVoucherParams(orderId, uploadedSrc, password);
            url = "trade/adopoperate.html";
        } else {
            params = RequestManager.getInstance().buildTradePayParams(orderId, password);
            url = "trade/tradepay.html";
        }
        if (null == params) {
            return;
        }
        presenter.submit(url, params);
    }

    /**
     * The view and its holder are created once, but a new JDialog is built around the same view on
     * each call. The listeners are set again each time, replacing the previous ones.
     */
    private void showAppealDialog() {
        if (replyDialogView == null) {
            replyDialogView = Utils.inflateView(R.layout.dialog_reply);
            replyViewHolder = new ViewHolder(replyDialogView);

            replyViewHolder.tvTitle.setText(R.string.appeal_dialog_title);
            replyViewHolder.etDialogReply.setHint(R.string.adoption_record_appeal_hint);
        }

        replyDialog = new JDialog.Builder(context, JDialogType.CHOOSE).setCustomView(replyDialogView).build();
        replyDialog.show();

        // Confirm does not close the dialog. It is closed in showAppealResult after the reply
        // succeeds.
        replyViewHolder.btnDialogReplyConfirm.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            String msg = replyViewHolder.etDialogReply.getText().toString();
            submitAppeal(msg);
        });
        replyViewHolder.btnDialogReplyCancel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            // The check covers a cancel that arrives after showAppealResult has already closed and
            // cleared the dialog.
            if (replyDialog != null) {
                replyDialog.dismiss();
                replyDialog = null;
            }
        });
    }

    private void submitAppeal(String msg) {
        // Empty text shows the hint as a toast and sends nothing. Text made only of spaces is not
        // empty here and is sent.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(R.string.adoption_record_appeal_hint);
            return;
        }

        // tradeId comes from the last loaded detail, so an appeal sent before showAdoptionDetail
        // runs carries a null id.
        Map<String, String> params = RequestManager.getInstance().buildAppealParams(tradeId, "-1", msg);
        if (null == params) return;

        presenter.appeal("trade/transappeal.html", params);
    }

    @Override
    public void showAdoptionDetail(AdoptionDetailBean detail) {
        // These four values are kept for later clicks; everything else below is only written into
        // labels through formatString.
        tradeId = detail.getTradeid();
        canUpload = detail.isUpload();
        certificatePic = detail.getTradepic();
        alipayImg = detail.getAlipayImg();

        wechatImg = detail.getWechatImg();
        tvNo.setText(formatString(R.string.adoption_detail_no, detail.getTrade_sn()));
        tvConstellation.setText(formatString(R.string.adoption_detail_constellation, detail.getStarName()));
        tvAmount.setText(formatString(R.string.adoption_detail_amount, detail.getPrice()));
        tvIncome.setText(formatString(R.string.adoption_detail_income, detail.getPeriod(), detail.getStaratio()));
        tvGsb.setText(formatString(R.string.adoption_detail_gsb, detail.getGSBwa()));
        tvDoge.setText(formatString(R.string.adoption_detail_doge, detail.getDOGEwa()));
        tvAdoptionTime.setText(formatString(R.string.adoption_detail_adoption_time, DateUtils.formatDate(detail.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));

        // Cancelling first stops a timer from an earlier load from overwriting the pay-time label
        // with a stale countdown.
        if (payCountDown != null) {
            payCountDown.cancel();
            payCountDown = null;
        }
        // Any value other than the three cases leaves tvPayTime as it was.
        switch (detail.getShow_dao()) {//0原样显示，1倒计时，2格式化时间
            case "0":
                tvPayTime.setText(Html.fromHtml(formatString(R.string.adoption_detail_pay_time, detail.getEnd_at())));
                break;
            case "1":
                startCountDown(detail.getEnd_at());
                break;
            case "2":
                String endAt = DateUtils.formatDate(detail.getEnd_at(), "yyyy-MM-dd HH:mm:ss");
                tvPayTime.setText(Html.fromHtml(formatString(R.string.adoption_detail_pay_time, endAt)));
                break;
        }

        tvSeller.setText(formatString(R.string.adoption_detail_seller, detail.getSname()));
        tvBuyer.setText(formatString(R.string.adoption_detail_buyer, detail.getBname()));

        //微信
        if (detail.isShowWx()) {
            rlWechat.setVisibility(View.VISIBLE);
            tvAccountNameWechat.setText(formatString(R.string.adoption_detail_account_name, detail.getWechatNRA()));
            tvAccountNumWechat.setText(formatString(R.string.adoption_detail_account_num, detail.getWechatName()));
            ImageLoadUtil.displayWithPlaceholder(context, wechatImg, ivQrCodeWechat, R.mipmap.error);
        } else {
            rlWechat.setVisibility(View.GONE);
        }
        //支付宝
        if (detail.isShowAlipay()) {
            rlAlipay.setVisibility(View.VISIBLE);
            tvAccountNameAlipay.setText(formatString(R.string.adoption_detail_account_name, detail.getAlipayNRA()));
            tvAccountNumAlipay.setText(formatString(R.string.adoption_detail_account_num, detail.getAlipayName()));
            ImageLoadUtil.displayWithPlaceholder(context, alipayImg, ivQrCodeAlipay, R.mipmap.error);
        } else {
            rlAlipay.setVisibility(View.GONE);
        }
        //银行卡
        if (detail.isShowBank()) {
            llBank.setVisibility(View.VISIBLE);
            tvBank.setText(formatString(R.string.adoption_detail_bank, detail.getBankName()));
            tvPayee.setText(formatString(R.string.adoption_detail_payee, detail.getRealname()));
            tvBankNum.setText(formatString(R.string.adoption_detail_bank_num, detail.getBankCode()));
        } else {
            llBank.setVisibility(View.GONE);
        }

        //type为1时不加载凭证图片
        if (type != 1){
            ImageLoadUtil.displayWithPlaceholder(context, certificatePic, ivCertificate, R.mipmap.error);
        }

    }

    @JPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void uploadImage() {
        // The upload runs in the picker's callback and sends the chosen file as the form field
        // "file". Its result returns through showUploadedImage.
        GetPhotoUtil.getInstance(this).getPhoto(file ->
                presenter.uploadImage("api/uploadimg.html", file, "file", "image/jpg", ParamsManager.createParams(true)));
    }

    @Override
    public void showLoadError(String code, String msg) {
        // For code 0004 the message appears in a dialog, and the screen finishes when that dialog
        // closes. Any other code only shows a toast and keeps the screen open.
        if ("0004".equals(code)) {
            new JDialog.Builder(context)
                    .setTitle(R.string.tips)
                    .setMessage(msg)
                    .setOnDismissListener(() -> {
                        finish();
                    })
                    .build()
                    .show();
        }else {
            showToast(msg);
        }
    }

    @Override
    public void showAppealResult(String msg) {
        if (replyDialog != null) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        // The bus post and RESULT_OK let the screen and the caller that listen for them reload.
        // The screen itself closes only when the user dismisses the message.
        LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
        setResult(Activity.RESULT_OK);
        new JDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setOnDismissListener(() -> {
                    finish();
                })
                .build()
                .show();
    }

    @Override
    public void showSubmitResult(String msg) {
        // Same ending as showAppealResult, without a dialog to close first.
        LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
        setResult(Activity.RESULT_OK);
        new JDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(msg)
                .setOnDismissListener(() -> {
                    finish();
                })
                .build()
                .show();
    }

    @Override
    public void showUploadedImage(UploadImageBean imageInfo) {
        // src is kept for the adoption confirm request; fsrc becomes the displayed certificate and
        // the one the viewer opens.
        uploadedSrc = imageInfo.getSrc();
        certificatePic = imageInfo.getFsrc();
        ImageLoadUtil.displayWithPlaceholder(context, certificatePic, ivCertificate, R.mipmap.error);
    }

    /**
     * Holds the appeal dialog's views. ButterKnife.bind fills them through the generated binding
     * class.
     */
    static class ViewHolder {
        TextView tvTitle;
        EditText etDialogReply;
        Button btnDialogReplyConfirm;
        Button btnDialogReplyCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * endTimeStr is read as epoch seconds; if it is not a number, it is parsed with the date
     * pattern instead. The timer runs from now until that moment.
     */
    private void startCountDown(String endTimeStr) {
        long now = System.currentTimeMillis() / 1000;
        long endTime;
        try {
            endTime = Long.valueOf(endTimeStr);
        } catch (NumberFormatException e) {
            endTime = Long.valueOf(DateUtils.parse(endTimeStr, "yyyy-MM-dd HH:mm:ss"));
        }

        // The seconds difference is multiplied by 1000 because CountDownTimer takes milliseconds;
        // it ticks once a second.
        payCountDown = new CountDownTimer((endTime - now) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives 3725 s, min 62, hour 1, then min 62 % 60 = 2 and
                // seconds 3725 % 60 = 5, shown as 01:02:05.
                long seconds = millisUntilFinished / 1000;
                long min = seconds / 60;
                long hour = min / 60;
                min = min % 60;
                seconds = seconds % 60;
                // Parts under 10 get a leading zero. Hours are not wrapped, so 30 hours show as
                // 30:00:00.
                String time = (hour > 9 ? hour : "0" + hour) + ":" + (min > 9 ? min : "0" + min) + ":" + (seconds > 9 ? seconds : "0" + seconds);
                tvPayTime.setText(Html.fromHtml(formatString(R.string.adoption_detail_pay_time, time)));
            }

            @Override
            public void onFinish() {
                // Ticks stop before reaching zero, so the finished state writes 00:00:00
                // explicitly.
                tvPayTime.setText(Html.fromHtml(formatString(R.string.adoption_detail_pay_time, "00:00:00")));
            }
        };
        payCountDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks no longer write to the views of a destroyed
        // activity; release pairs with the getInstance call in uploadImage.
        if (payCountDown != null) {
            payCountDown.cancel();
            payCountDown = null;
        }
        GetPhotoUtil.release();
    }


    public static void start(Context context, String orderId, int type, int requestCode, boolean isAdoption) {
        // Stores the three extras that initView reads and starts for a result, so a RESULT_OK from
        // a submit or an appeal reaches the caller under requestCode.
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("id", orderId);
        b.putBoolean("is_adoption", isAdoption);
        ActivityUtils.of(context).startActivityForResult(OrderDetailActivity.class, b, requestCode);
    }
}
