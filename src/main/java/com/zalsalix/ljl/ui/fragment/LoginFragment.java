/*
 * Runs the login screen's tab: it reads the phone and password fields, asks the presenter to log
 * in, and on success stores the session and moves to the main screen. Every click enters onClick,
 * which wraps the fragment, the clicked view and a join point in a LoginFragmentClickClosure and
 * passes it to SingleClickAspect.checkSingleClick. Only if the aspect lets the click proceed does
 * the closure call handleClick, which routes by view id. The static join point part and the cached
 * annotation are shared by all instances.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.base.BaseFragment;
import com.brasano.common.utils.SPUtils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.activity.account.ForgetPwdActivity;
import com.zalsalix.ljl.ui.bean.LoginBean;
import com.zalsalix.ljl.ui.contract.CLogin;
import com.zalsalix.ljl.ui.presenter.PLogin;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The login tab of the account screen: phone and password, a link to reset a forgotten password.
 * A successful login keeps the token where ParamsManager reads it and opens the main screen.
 * Clicks pass through the single-click aspect before handleClick runs.
 */
public class LoginFragment extends BaseFragment<PLogin> implements CLogin.IVLogin {

    /**
     * Built once by initJoinPoints when the class loads, and used by every onClick to make that
     * click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private static Annotation onClickAnnotation;

    EditText etLoginAccount;

    EditText etLoginPwd;

    TextView tvLoginForgetPwd;

    Button btnLogin;

    static {
        // Runs before any instance exists, so onClickStaticPart is never null when onClick runs.
        initJoinPoints();
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Describes onClick as a public method of this class that takes one View named view and
     * returns void. SingleClickAspect receives this description through the join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.fragment.LoginFragment",
                        "android.view.View", "view", "", "void"), 90);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initParams() {
        // The presenter gets this fragment as its view, so its results come back through
        // showLoginResult.
        presenter = new PLogin(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @JSingleClick
    public void onClick(View view) {
        try {
            // A fresh join point for each click carries this fragment and the clicked view.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure's state order (fragment, view, join point) must match the casts in
            // LoginFragmentClickClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = new LoginFragmentClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // The aspect decides from the annotation whether to run the closure. A click it
            // rejects never reaches handleClick.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the captured fragment. Ids other than the two links
     * are ignored, and the join point is not used.
     */
    static final void handleClick(LoginFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_login_forget_pwd:
                ForgetPwdActivity.startForgetPwd(fragment.context, true);
                break;
            case R.id.btn_login:
                fragment.login();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The builder gets the raw field texts. A null map means no request is made.
        Map<String, String> params = RequestManager.getInstance().buildLoginParams(etLoginAccount.getText().toString(),
                etLoginPwd.getText().toString());
        // With no parameters the login stops here, and the presenter is never called.
        if (params == null) return;
        presenter.login("api/login.html", params);
    }

    @Override
    public void showLoginResult(ResponseBean<LoginBean> result) {
        // The token from the response is saved under "token", and the typed password under
        // "password". The field is read again at this point, so it holds whatever the user typed
        // last.
        SPUtils.put("token", result.getData().getToken());
        SPUtils.put("password", etLoginPwd.getText().toString());
        MainActivity.start(context, true);
        // Finishing the host activity after starting the main screen means Back does not return to
        // the login screen.
        getActivity().finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
