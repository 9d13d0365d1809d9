/*
 * Password-reset screen where the user enters a phone number, an SMS code and the new password
 * twice. Clicks on the bound views reach onClick, which builds a join point and passes it to
 * SingleClickAspect.checkSingleClick together with onClick's JSingleClick annotation. handleClick
 * maps view ids to closing the screen, requesting a code, or submitting the reset. The presenter's
 * replies come back through showPasswordCodeSent, which starts a 60-second button countdown, and
 * showForgetPasswordResult, which shows a dialog.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.CountDownTimerUtil;
import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.contract.CForgetPassword;
import com.zalsalix.ljl.ui.presenter.PForgetPassword;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ForgetPwdActivity extends BaseActivity<PForgetPassword> implements CForgetPassword.IVForgetPassword{

    /**
     * Static description of the onClick execution join point, built once by the static initializer
     * and shared by every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * JSingleClick annotation of onClick, found by reflection on the first click and cached for
     * later clicks.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;

    TextView tvTopBarTitle;

    RelativeLayout rlTabBar;

    EditText etPhone;

    EditText etCode;

    Button btnGetCode;

    EditText etPwd;

    EditText etPwd2;

    Button btnConfirmModify;

    /**
     * Read from the "is_login" extra. It decides whether a reset request is built and whether the
     * screen closes after the result dialog.
     */
    private boolean isLogin = true;

    static {
        initJoinPoints();
    }

    /**
     * The isLogin flag travels in the "is_login" extra that initView reads back.
     */
    public static void startForgetPwd(Context context, boolean isLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_login", isLogin);
        ActivityUtils.of(context).startActivity(ForgetPwdActivity.class, bundle);
    }

    /**
     * 初始化 onClick 切面的连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ForgetPwdActivity.java", ForgetPwdActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.account.ForgetPwdActivity",
                        "android.view.View", "view", "", "void"), 162);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter = new PForgetPassword(this);
    }

    @Override
    protected void initView() {
        // A missing extra counts as true.
        isLogin = getIntent().getBooleanExtra("is_login", true);
        tvTopBarTitle.setText(R.string.title_forget_password);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showPasswordCodeSent(String data) {
        showToast(data);
        //开启按钮倒计时
        CountDownTimerUtil.create().start(btnGetCode, 60L);
    }

    @Override
    public void showForgetPasswordResult(String data) {
        new JDialog
                .Builder(context)
                .setTitle(R.string.tips)
                .setMessage(data)
                .setOnDismissListener(() -> {
                    // When isLogin is true, dismissing the dialog clears the saved "password"
                    // entry and closes the screen. Otherwise the screen stays open.
                    if (isLogin) {
                        SPUtils.put("password", "");
                        this.finish();
                    }
                })
                .build().show();

    }

    @JSingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure receives the activity, the view and the join point, in that order.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ForgetPwdActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Only the first click pays for the reflective lookup; later clicks reuse the cached
            // annotation.
            if (annotation == null) {
                annotation = ForgetPwdActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow throws the original throwable unchanged, including checked ones, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(ForgetPwdActivity activity, View view, JoinPoint joinPoint) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            case R.id.btn_forget_pwd_get_code:
                activity.requestSmsCode();
                break;
            case R.id.btn_forget_pwd_confirm_modify:
                activity.submitPasswordReset();
                break;
            default:
                break;
        }
    }


    /**
     * 申请验证码
     */
    private void requestSmsCode() {
        Map<String, String> params = RequestManager.getInstance().buildPhoneParams(etPhone.getText().toString());
        // A null map from buildPhoneParams ends the method without sending a request.
        if (params == null) return;
        presenter.sendPasswordCode("api/intsendmsg.html", params);
    }

    /**
     * 提交重置密码
     */
    private void submitPasswordReset() {
        // params stays null unless isLogin is true, and then the method returns without sending a
        // request.
        Map<String, String> params = null;
        //如果是登录状态
        if (isLogin) {
            params = RequestManager.getInstance().buildResetPasswordParams((etPhone.getText().toString()),
                    etCode.getText().toString(),
                    etPwd.getText().toString(),
                    etPwd2.getText().toString());
        }
        if (params == null) return;
        presenter.submitForgetPassword("api/forgetpassword.html", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the button countdown when the screen is destroyed.
        CountDownTimerUtil.create().cancel();
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without declaring it. The
     * RuntimeException return type lets callers write "throw rethrow(...)", but the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
