/*
 * Collects the registration form and sends two requests through PRegister: an SMS code for the
 * entered phone, and the registration itself. Button clicks enter onClick, which builds an AspectJ
 * join point and a RegisterFragmentClickClosure and lets SingleClickAspect decide whether
 * handleClick runs. handleClick then routes by view id. The presenter reports back through
 * showCodeSent, which starts the code button's countdown, and through showRegisterResult, which
 * posts to the "login_refresh" channel.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseFragment;
import com.brasano.common.utils.CountDownTimerUtil;
import com.brasano.common.utils.LiveDataBus;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.contract.CRegister;
import com.zalsalix.ljl.ui.presenter.PRegister;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The register tab of the account screen: an SMS code for the phone, then the account with its
 * login and pay passwords and a referee's code. After registering, the account screen goes back
 * to the login tab ("login_refresh"). Clicks pass through the single-click aspect.
 */
public class RegisterFragment extends BaseFragment<PRegister> implements CRegister.IVRegister {

    /**
     * Created once in the static initializer; it describes onClick's execution join point for the
     * aspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * JSingleClick annotation of onClick, looked up by reflection on the first click and reused
     * afterwards.
     */
    private static Annotation onClickAnnotation;

    EditText etUsername;

    EditText etPhone;

    EditText etSmsCode;

    Button btnGetCode;

    EditText etLoginPwd;

    EditText etLoginPwd2;

    EditText etPayPwd;

    EditText etPayPwd2;

    EditText etRecomendCode;

    Button btnRegister;

    static {
        initJoinPoints();
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterFragment.java", RegisterFragment.class);
        // The parameter type and name strings must match onClick's declaration.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.fragment.RegisterFragment",
                        "android.view.View", "view", "", "void"), 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initParams() {
        presenter = new PRegister(this);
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

    /**
     * No interval is given, so the annotation's default value applies.
     */
    @JSingleClick
    public void onClick(View view) {
        try {
            // The single View argument goes straight into makeJP. The state order fragment, view,
            // join point is the order RegisterFragmentClickClosure reads.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RegisterFragmentClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = RegisterFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // handleClick runs only if the aspect proceeds the join point.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(RegisterFragment fragment, View view, JoinPoint joinPoint) {
        // Ids other than the two buttons are ignored.
        switch (view.getId()) {
            case R.id.btn_register_get_code:
                fragment.requestSmsCode();
                break;
            case R.id.btn_register:
                fragment.submitRegister();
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
        // A null map means no request is sent and nothing is shown here.
        if (params == null) return;
        presenter.sendVerificationCode("api/intsendmsg.html", params);
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Both password pairs are passed exactly as typed; the request goes out only if
        // buildRegisterParams returns a map.
        Map<String, String> params = RequestManager.getInstance().buildRegisterParams(etUsername.getText().toString(),
                etPhone.getText().toString(),
                etSmsCode.getText().toString(),
                etLoginPwd.getText().toString(),
                etLoginPwd2.getText().toString(),
                etPayPwd.getText().toString(),
                etPayPwd2.getText().toString(),
                etRecomendCode.getText().toString());
        if (params == null) return;
        presenter.register("api/register.html", params);
    }

    /**
     * The code was sent: the server's message, then the button counts down.
     */
    @Override
    public void showCodeSent(String message) {
        showToast(message);
        // The countdown starts only after the server confirms the send, with the value 60 on the
        // code button.
        CountDownTimerUtil.create().start(btnGetCode, 60L);
    }

    @Override
    public void showRegisterResult(String message) {
        showToast(message);
        // The value is posted after the toast, and this fragment's own fields are left as they
        // are.
        LiveDataBus.getInstance().getChannel("login_refresh", Boolean.class).setValue(true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged and callers
        // need no throws clause.
        throw (T) throwable;
    }
}
