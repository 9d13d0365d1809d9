/*
 * Lets the signed-in user set a new login or pay password, with the is_pay extra deciding which.
 * Taps enter onClick, which hands a ModifyPwdActivityClickClosure to SingleClickAspect;
 * handleClick runs only if the aspect proceeds. Each request stops when RequestManager returns
 * null params. Otherwise the presenter answers through showCodeSent or showModifyPwdResult.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.CountDownTimerUtil;
import com.brasano.common.utils.dialog.JDialog;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.contract.CModifyPwd;
import com.zalsalix.ljl.ui.presenter.PModifyPwd;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Changes the login password or the pay password of the signed-in user: an SMS code to the
 * user's phone, then the new password twice and the code.
 */
public class ModifyPwdActivity extends BaseActivity<PModifyPwd> implements CModifyPwd.IVModifyPwd {

    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Filled on the first click and reused afterwards.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvPhone;
    EditText etCode;
    Button btnGetCode;
    EditText etPwd;
    EditText etPwd2;
    Button btnConfirm;

    /**
     * Both values come from the extras in initView. With no extras at all, phone stays null and
     * isPay false; a missing key gives "" and false.
     */
    private String phone;
    /**
     * True for the pay password, false for the login password.
     */
    private boolean isPay;

    static {
        initJoinPoints();
    }

    /**
     * Puts phone and isPay under the keys initView reads back, so the key strings on both sides
     * must stay the same.
     */
    public static void start(Context context, String phone, boolean isPay) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putBoolean("is_pay", isPay);
        ActivityUtils.of(context).startActivity(ModifyPwdActivity.class, bundle);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyPwdActivity.java", ModifyPwdActivity.class);
        // The signature strings name onClick, its View parameter "view" and the void return, and
        // must agree with the real method.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.account.ModifyPwdActivity", "android.view.View", "view", "", "void"), 120);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter = new PModifyPwd(this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone", "");
            isPay = bundle.getBoolean("is_pay", false);
        }
        tvTopBarTitle.setText(isPay ? R.string.title_modify_pay_pwd : R.string.title_modify_login_pwd);
        tvPhone.setText(phone);
    }

    /**
     * Nothing is registered here; the click listeners come from ModifyPwdActivity_ViewBinding.
     */
    @Override
    protected void initListener() {

    }

    /**
     * The code request succeeded: the code is on its way, so the button counts down.
     */
    @Override
    public void showCodeSent(String message) {
        showToast(message);
        // Runs the countdown on btnGetCode with 60L; onDestroy cancels it through
        // CountDownTimerUtil.create() as well.
        CountDownTimerUtil.create().start(btnGetCode, 60L);
    }

    @Override
    public void showModifyPwdResult(String message) {
        // The screen finishes only when the dialog is dismissed, so the result stays readable
        // until then.
        new JDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setOnDismissListener(this::finish)
                .build().show();
    }

    /**
     * Does not handle the click itself. It builds the join point, wraps the activity, view and
     * join point in a closure, and lets SingleClickAspect decide whether to proceed into
     * handleClick.
     */
    @JSingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order must match ModifyPwdActivityClickClosure.run: activity, view, join point.
            ProceedingJoinPoint proceedingJoinPoint = new ModifyPwdActivityClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // On the first click the annotation is fetched by reflection from the declared
            // onClick(View), then cached in the static field.
            if (annotation == null) {
                annotation = ModifyPwdActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Whatever the aspect or reflection throws, checked throwables included, leaves
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached through ModifyPwdActivityClickClosure.run once the aspect proceeds. An id not listed
     * does nothing, and joinPoint is not read.
     */
    static final void handleClick(ModifyPwdActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            case R.id.btn_modify_pwd_get_code:
                activity.requestSmsCode();
                break;
            case R.id.btn_modify_pwd_confirm:
                activity.submitPassword();
                break;
        }
    }

    private void requestSmsCode() {
        // A null map stops the request here, and nothing is sent to the presenter.
        Map<String, String> params = RequestManager.getInstance().buildPhoneParams(phone);
        if (params == null) return;
        presenter.sendCode("api/intsendmsg.html", params);
    }

    private void submitPassword() {
        Map<String, String> params = RequestManager.getInstance().buildSetPasswordParams(etPwd.getText().toString(),
                etPwd2.getText().toString(),
                etCode.getText().toString());
        if (params == null) return;
        // isPay picks the endpoint: the pay password path or the login password path.
        presenter.changePassword(isPay ? "user/setpaypassword.html" : "user/setpassword.html", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTimerUtil.create().cancel();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
