/*
 * Settings screen that shows the user name and phone passed in as extras and offers back,
 * login-password, pay-password and sign-out actions. Taps reach onClick, are wrapped in a
 * SetActivityClickClosure and sent through SingleClickAspect, which may run handleClick. Sign-out
 * first asks for confirmation in a dialog. Then the PSet presenter sends the logout request and
 * reports back through showSetMessage, which clears the stored token, finishes all activities and
 * opens the account screen.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.AppManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.dialog.JDialogType;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.account.AccountActivity;
import com.zalsalix.ljl.ui.activity.account.ModifyPwdActivity;
import com.zalsalix.ljl.ui.contract.CSet;
import com.zalsalix.ljl.ui.presenter.PSet;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetActivity extends BaseActivity<PSet> implements CSet.IVSet {
    /**
     * Built once in the static initializer, before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Null until the first click looks the annotation up; reused after that.
     */
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvUsername;
    TextView tvPhone;
    TextView tvSetPayPwd;
    TextView tvSetLoginPwd;
    Button btnSignOut;

    /**
     * Filled from the extras in initListener. phone is later passed to ModifyPwdActivity, so it
     * stays null if the screen was started without extras.
     */
    private String username;
    private String phone;

    static {
        initJoinPoints();
    }

    public static void start(Context context, String username, String phone) {
        Bundle bundle = new Bundle();
        // The keys "username" and "phone" must match the ones read in initListener.
        bundle.putString("username", username);
        bundle.putString("phone", phone);
        ActivityUtils.of(context).startActivity(SetActivity.class, bundle);
    }

    private void signOut() {
        // Reached only from the confirm button of the sign-out dialog; the result comes back
        // through showSetMessage.
        presenter.signOut("api/logout.html", RequestManager.buildCommonParams(true));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SetActivity.java", SetActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.SetActivity", "android.view.View", "view", "", "void"), 107);
    }

    // Routes the click through SingleClickAspect, which decides whether handleClick runs.
    @JSingleClick
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order this, view, point must match the indexes that
            // SetActivityClickClosure.run reads.
            Object[] args = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new SetActivityClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = SetActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // handleClick runs only if the aspect proceeds the join point it was given.
            aspect.checkSingleClick(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through the closure. Ids that are not listed are ignored, and joinPoint is not
     * used.
     */
    static final void handleClick(SetActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            case R.id.tv_set_login_pwd:
                // Both password rows open the same screen with the stored phone; the flag is false
                // for the login row and true for the pay row.
                ModifyPwdActivity.start(activity.context, activity.phone, false);
                break;
            case R.id.tv_set_pay_pwd:
                ModifyPwdActivity.start(activity.context, activity.phone, true);
                break;
            case R.id.btn_set_sign_out:
                // Sign-out is not immediate. The request is sent only if the user confirms in the
                // CHOOSE-type dialog, and cancelling does nothing here.
                new JDialog.Builder(activity.context, JDialogType.CHOOSE)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.sign_out_hint)
                        .setOnOkClickListener((JDialogLsitener.OnOkClickListener) () -> activity.signOut())
                        .build()
                        .show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initPresenter() {
        presenter = new PSet(this);
    }

    @Override
    protected void initListener() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields "" rather than null. With no extras at all, both fields stay
            // null and the text views keep whatever text the layout gives them.
            username = bundle.getString("username", "");
            tvUsername.setText(username);
            phone = bundle.getString("phone", "");
            tvPhone.setText(phone);
        }
    }

    @Override
    public void showSetMessage(String message) {
        // The message argument is ignored. The token is overwritten with an empty string before
        // all activities are finished and the account screen is started from this activity's
        // context.
        SPUtils.put("token", "");
        AppManager.getInstance().finishAllActivities();
        AccountActivity.startAccount(context);
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_set);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
