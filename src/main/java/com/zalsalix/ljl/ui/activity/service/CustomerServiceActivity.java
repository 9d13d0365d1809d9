/*
 * Shows the online customer service screen: a title bar with a back arrow and a QR code image
 * loaded from the server. initPresenter creates a PCustomerService tied to this view, and
 * initListener asks it for article/customer.html with the common request parameters.
 * showCustomerService, the view callback, stores the image URL and displays it. Clicks reach
 * onClick, pass through SingleClickAspect via a join point and a closure, and end in handleClick.
 * handleClick finishes on the back arrow or opens the QR code in ImageActivity. The join point is
 * built once statically, and the JSingleClick annotation is cached after the first click.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.CustomerServiceBean;
import com.zalsalix.ljl.ui.contract.CCustomerService;
import com.zalsalix.ljl.ui.presenter.PCustomerService;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 在线客服
 */
public class CustomerServiceActivity extends BaseActivity<PCustomerService> implements CCustomerService.IVCustomerService {

    /**
     * Set by the static initializer before any click can happen.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Null until the first click, and after that it holds onClick's JSingleClick annotation.
     */
    private static Annotation clickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    ImageView ivCustomerServiceQrCode;

    /**
     * Null until showCustomerService runs. A QR click before then passes null to
     * ImageActivity.start.
     */
    private String qrCodeUrl;

    static {
        // Runs once when the class loads, so every onClick finds clickStaticPart ready.
        initJoinPoints();
    }

    /**
     * 启动当前页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(CustomerServiceActivity.class);
    }

    // Builds the static join point describing the execution of onClick(View)
    private static void initJoinPoints() {
        Factory factory;
        clickStaticPart = (factory = new Factory("CustomerServiceActivity.java", CustomerServiceActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.service.CustomerServiceActivity",
                "android.view.View", "view", "", "void"), 80);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    private void loadCustomerService() {
        // The flag true goes straight to RequestManager.buildCommonParams. The view side of this
        // request is showCustomerService.
        presenter.loadCustomerService("article/customer.html", RequestManager.buildCommonParams(true));
    }

    @Override
    protected void initPresenter() {
        // loadCustomerService dereferences presenter, so it must be set before initListener runs.
        presenter = new PCustomerService(this);
    }

    @Override
    protected void initListener() {

        // The QR code request starts here, during setup, and not on any click.
        loadCustomerService();
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_online_customer_service);
    }

    // Routes the click through SingleClickAspect, which then runs handleClick
    @JSingleClick
    public void onClick(View view) {
        try {
            // The activity is both the executing object and the target, and the view is the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // CustomerServiceActivityClickClosure reads this array by index: activity, view, join point.
            Object[] state = {this, view, joinPoint};
            // 69648: AspectJ closure flags
            ProceedingJoinPoint proceedingJoinPoint = new CustomerServiceActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            // Only the first click performs the reflective lookup.
            if (annotation == null) {
                annotation = CustomerServiceActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }
            // Whether handleClick then runs is decided inside checkSingleClick.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from reflection or the aspect propagate here without being
            // declared.
            throw rethrow(throwable);
        }
    }

    /**
     * As a static method it reaches the activity's fields, including the private qrCodeUrl,
     * through the activity argument taken from the closure state.
     */
    static final void handleClick(CustomerServiceActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            // Hands the context, the QR ImageView and the stored URL to ImageActivity.start.
            case R.id.iv_customer_service_qr_code:
                ImageActivity.start(activity.context, activity.ivCustomerServiceQrCode, activity.qrCodeUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCustomerService(CustomerServiceBean bean) {
        // Stored so that a later click on the QR code opens the same image. A null bean throws
        // NullPointerException here.
        qrCodeUrl = bean.getImage();
        // R.mipmap.error is the placeholder drawable passed along with the URL.
        ImageLoadUtil.displayWithPlaceholder(context, bean.getImage(), ivCustomerServiceQrCode, R.mipmap.error);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown as it is.
        throw (T) thrown;
    }
}
