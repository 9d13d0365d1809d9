/*
 * Screen that shows and edits one payout account, chosen by type: types 0 and 1 share the
 * account/name/QR-code form, and type 2 uses the bank form. On setup it reads type and read-only
 * mode from the extras, fetches the saved details and fills the form, showing the SMS row when the
 * response asks for a code. Clicks pass through SingleClickAspect into handleClick, which submits
 * the form, requests a code, uploads a QR image through PermissionAspect, or previews the image.
 * The shared fields needSms and imageUrl are set by the callbacks and read back by submitAccount,
 * so a submit sends whatever the last detail load or upload left there.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.PermissionAspect;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.api.ParamsManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.CountDownTimerUtil;
import com.brasano.common.utils.GetPhotoUtil;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.AccountsReceivableBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CBindAccount;
import com.zalsalix.ljl.ui.presenter.PBindAccount;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindAccountActivity extends BaseActivity<PBindAccount> implements CBindAccount.IVBindAccount {

    /**
     * Static join point descriptions, filled once by the static block before any instance exists;
     * each call to uploadImage or onClick builds its runtime JoinPoint from these.
     */
    private static JoinPoint.StaticPart onClickPart;
    private static JoinPoint.StaticPart uploadImagePart;
    /**
     * Both start null and are filled by reflection on first use, so later calls skip
     * getDeclaredMethod.
     */
    private static Annotation uploadImageAnnotation;
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvAccount;
    EditText etAccount;
    TextView tvName;
    EditText etName;
    ImageView ivQrcode;
    LinearLayout llBindFormAw;
    EditText etBank;
    EditText etCardholder;
    EditText etBankCardNum;
    LinearLayout llBindFormBank;
    Button btnConfirm;
    TextView tvPhone;
    EditText etSmsCode;
    Button btnGetCode;
    EditText etPayPwd;
    LinearLayout llSms;
    TextView tvTip;

    private int type = 0; // [阿里，微信，银行卡]的类型 0，1，2
    /**
     * Set from the "is_bind" extra; when true the account inputs are locked, confirm is hidden,
     * and tapping the QR image previews it instead of uploading.
     */
    private boolean readOnly = false;
    private boolean needSms = false;
    /**
     * QR image path sent on submit: the saved one from the detail load, then replaced by each
     * upload's getSrc value; null until either happens.
     */
    private String imageUrl;

    static {
        initJoinPoints();
    }

    /**
     * reqCode is passed on so the caller gets this screen's result, including the RESULT_OK set in
     * showBindResult.
     */
    public static void start(Context context, int type, boolean readOnly, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("is_bind", readOnly);
        ActivityUtils.of(context).startActivityForResult(BindAccountActivity.class, bundle, reqCode);
    }

    // Join point descriptions used by the woven uploadImage and onClick
    private static void initJoinPoints() {
        Factory factory = new Factory("BindAccountActivity.java", BindAccountActivity.class);
        // makeSJP pairs each signature with the kind "method-execution"; uploadImage takes no
        // parameters, while onClick takes one View named view.
        uploadImagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "uploadImage", "com.zalsalix.ljl.ui.activity.mine.BindAccountActivity", "", "", "",
                "void"), 178);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.BindAccountActivity", "android.view.View",
                "view", "", "void"), 292);
    }

    /**
     * Type 2 posts the bank fields to the bank endpoint; types 0 and 1 share one endpoint and are
     * told apart by the builder's last argument, which is true only for type 0. Every request also
     * carries the pay password, phone text, SMS code and needSms.
     */
    private void submitAccount() {
        Map<String, String> map;
        String url;
        if (2 == type) { // 绑定银行卡
            map = RequestManager.getInstance().buildBankCardParams(etBank.getText().toString(), etCardholder.getText().toString(),
                    etBankCardNum.getText().toString(), etPayPwd.getText().toString(), tvPhone.getText().toString(), etSmsCode.getText().toString(), needSms);
            url = "user/bindbank.html";
        } else {
            map = RequestManager.getInstance().buildPaymentAccountParams(etAccount.getText().toString(), etName.getText().toString(), imageUrl,
                    etPayPwd.getText().toString(), tvPhone.getText().toString(), etSmsCode.getText().toString(), needSms, 0 == type);
            url = "user/bindalipay.html";
        }

        // A null map from the builder means no request is made and the screen stays as it is.
        if (map == null) return;

        presenter.bindAccount(url, map);
    }

    private void loadDetail() {
        // The type parameter is type + 1, so type 2 goes out as "3".
        presenter.loadAccounts("user/showdetail.html", RequestManager.getInstance().buildTypeParams(String.valueOf(type + 1)));
    }

    @JPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void uploadImage() {
        // Runs openPhotoPicker through PermissionAspect, which checks the permission first
        try {
            JoinPoint joinPoint = Factory.makeJP(uploadImagePart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure wraps this call's state; checkPermission receives it together with the
            // cached annotation carrying the WRITE_EXTERNAL_STORAGE permission.
            ProceedingJoinPoint proceedingJoinPoint = new BindAccountActivityPhotoPickerClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = uploadImageAnnotation;
            if (annotation == null) {
                annotation = BindAccountActivity.class.getDeclaredMethod("uploadImage").getAnnotation(JPermission.class);
                uploadImageAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (JPermission) annotation);
        } catch (Throwable throwable) {
            // rethrow always throws, so the outer throw is never reached; it only lets checked
            // throwables from reflection or the aspect leave unwrapped.
            throw rethrow(throwable);
        }
    }

    private void sendSmsCode() {
        // The phone comes from tvPhone, which showReceivableAccount fills only when needSms is
        // true.
        Map<String, String> map = RequestManager.getInstance().buildPhoneParams(tvPhone.getText().toString());
        if (map == null) return;
        presenter.sendCode("api/intsendmsg.html", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initPresenter() {
        presenter = new PBindAccount(this);
    }

    @Override
    protected void initListener() {
        // If this ran before initView read the extras, type would still be 0 and the request would
        // ask for "1".
        loadDetail();
    }

    @Override
    protected void initView() {
        // Missing extras leave type 0 and readOnly false, giving an editable type 0 form.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            readOnly = bundle.getBoolean("is_bind");
        }
        if (readOnly) {
            etAccount.setEnabled(false);
            etName.setEnabled(false);
            etBank.setEnabled(false);
            etBankCardNum.setEnabled(false);
            etCardholder.setEnabled(false);
            // Hiding btnConfirm removes the only route to submitAccount.
            btnConfirm.setVisibility(View.GONE);
        }

        if (2 == type) { // 银行卡
            llBindFormBank.setVisibility(View.VISIBLE);
            tvTopBarTitle.setText(R.string.title_bank);
        } else { // 支付宝/微信
            llBindFormAw.setVisibility(View.VISIBLE);

            boolean isAlipay = 0 == type;
            // The kind's name becomes the title and is formatted into the four label and hint
            // strings, so one form serves types 0 and 1.
            String title = Utils.getString(isAlipay ? R.string.alipay : R.string.wechat);
            tvTopBarTitle.setText(title);
            tvAccount.setText(String.format(Utils.getString(R.string.bind_account), title));
            etAccount.setHint(String.format(Utils.getString(R.string.bind_account_hint), title));
            tvName.setText(String.format(Utils.getString(R.string.bind_name), title));
            etName.setHint(String.format(Utils.getString(R.string.bind_name_hint), title));
        }
    }

    @Override
    public void showReceivableAccount(AccountsReceivableBean bean) {
        // A null bean leaves the form empty and needSms false.
        if (bean == null) return;

        tvTip.setText(bean.getSinfo());

        // 是否需要短信验证码
        needSms = bean.isNeedSms();
        // llSms is only ever made visible here, never hidden again.
        if (needSms) {
            llSms.setVisibility(View.VISIBLE);
            tvPhone.setText(bean.getPhone());
        }

        bean.setType(type);
        if (2 == type) { // 银行卡
            etBank.setText(bean.getName());
            etCardholder.setText(bean.getTruename());
            etBankCardNum.setText(bean.getNRAname());
        } else { // 支付宝、微信
            etAccount.setText(bean.getName());
            etName.setText(bean.getNRAname());
            // Keeping the saved URL means a submit without a new upload resends the existing image
            // path.
            imageUrl = bean.getImage_url();

            ImageLoadUtil.displayWithPlaceholder(context, bean.getImage_url(), ivQrcode, R.mipmap.ic_add_pic);
        }
    }

    @Override
    public void showCodeSent(String msg) {
        // The message shows first, then btnGetCode counts down from 60.
        showToast(msg);
        // 开始倒计时
        CountDownTimerUtil.create().start(btnGetCode, 60L);
    }

    @JSingleClick
    public void onClick(View v) {
        // Runs handleClick through SingleClickAspect, which filters repeated clicks
        try {
            // Records this activity as both this and target, and the clicked view as the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new BindAccountActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = BindAccountActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static dispatcher reached through the click closure; it works on the passed activity's
     * fields, and ids not listed do nothing.
     */
    static final void handleClick(BindAccountActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;

            // The same view previews in read-only mode and uploads otherwise.
            case R.id.iv_bind_qrcode:
                if (activity.readOnly) {
                    ImageActivity.start(activity.context, activity.ivQrcode, activity.imageUrl);
                } else {
                    activity.uploadImage();
                }
                break;

            case R.id.btn_bind_confirm:
                activity.submitAccount();
                break;

            case R.id.btn_get_code:
                activity.sendSmsCode();
                break;
        }
    }

    @Override
    public void showBindResult(String err) {
        // Set before the dialog so the result is in place when the dismiss listener calls finish.
        setResult(Activity.RESULT_OK);
        new JDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(err)
                .setOnDismissListener((JDialogLsitener.OnDismissListener) this::finish)
                .build()
                .show();
    }

    @Override
    public void showBindImageUploaded(UploadImageBean uploadImageBean) {
        // submitAccount sends this getSrc value, while the image shown comes from getFsrc.
        imageUrl = uploadImageBean.getSrc();

        ImageLoadUtil.displayWithPlaceholder(context, uploadImageBean.getFsrc(), ivQrcode, R.mipmap.error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picker obtained with getInstance in openPhotoPicker and asks
        // CountDownTimerUtil to cancel.
        GetPhotoUtil.release();
        CountDownTimerUtil.create().cancel();
    }

    /**
     * Reached through the permission closure from uploadImage; each picked file is posted under
     * the form field "file" as image/jpg with the common parameters.
     */
    static final void openPhotoPicker(BindAccountActivity activity, JoinPoint joinPoint) {
        GetPhotoUtil.getInstance(activity)
                .getPhoto(file -> {
                    activity.presenter.uploadImage("api/uploadimg.html", file,
                            "file", "image/jpg", ParamsManager.createParams(true));
                });
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates;
        // callers infer T as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
