/*
 * Handles taps on service menu items. onItemClick wraps each tap in a ServiceMenuClickClosure and
 * hands it to SingleClickAspect together with its annotation, whose value is 300; when the aspect
 * allows it, handleItemClick decides where to go. The item is read by position from the activity's
 * adapter. Link items open a web page with their URL, other items start a screen chosen by their
 * type code, and unknown codes show a placeholder toast.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeActivity;
import com.zalsalix.ljl.ui.activity.service.CustomerServiceActivity;
import com.zalsalix.ljl.ui.activity.service.FeedbackActivity;
import com.zalsalix.ljl.ui.activity.service.HelpActivity;
import com.zalsalix.ljl.ui.bean.ServiceBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ServiceMenuClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once by the static initializer and shared by every listener instance.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart;
    /**
     * Filled by reflection on the first tap and reused afterwards.
     */
    private static Annotation onItemClickAnnotation;
    /**
     * The activity whose adapter, context and openWebPage are used when a tap is handled.
     */
    final ServiceActivity serviceActivity;

    static {
        initJoinPoints();
    }

    ServiceMenuClickListener(ServiceActivity serviceActivity) {
        this.serviceActivity = serviceActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ServiceActivity.java", ServiceMenuClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.zalsalix.ljl.ui.activity.mine.ServiceMenuClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 150);
    }

    // Routes the item click through SingleClickAspect, which decides whether handleItemClick runs.
    @Override
    @JSingleClick(300L)
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The join point and the closure hold arguments as objects, so position is boxed with
            // Conversions.intObject here and unboxed again in the closure.
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order listener, adapter, view, boxed position, join point is what
            // ServiceMenuClickClosure.run reads back by index.
            Object[] args = {this, adapter, view, Conversions.intObject(position), point};
            ProceedingJoinPoint proceedingPoint = new ServiceMenuClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onItemClickAnnotation;
            if (annotation == null) {
                annotation = ServiceMenuClickListener.class
                        .getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(JSingleClick.class);
                onItemClickAnnotation = annotation;
            }
            // The aspect reads the annotation's value of 300, and only if it lets the tap through
            // does the closure call handleItemClick.
            aspect.checkSingleClick(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleItemClick(ServiceMenuClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The item is read from the activity's current adapter, not from the adapter argument. A
        // null item ends the tap with nothing done.
        ServiceBean bean = listener.serviceActivity.adapter.getItem(position);
        if (bean == null) {
            return;
        }
        // Links take priority: a link item opens its URL with an empty second argument, and its
        // type is never looked at.
        if (bean.isLink()) {
            listener.serviceActivity.openWebPage(bean.getUrl(), "");
            return;
        }
        String type = bean.getType();
        // Codes "1" to "4" open help, customer service, feedback and DiffRechangeActivity; any
        // other code, such as "5" or "", falls to the default toast.
        switch (type) {
            case "1":
                HelpActivity.start(listener.serviceActivity.context);
                break;
            case "2":
                CustomerServiceActivity.start(listener.serviceActivity.context);
                break;
            case "3":
                FeedbackActivity.start(listener.serviceActivity.context);
                break;
            case "4":
                DiffRechangeActivity.start(listener.serviceActivity.context);
                break;
            default:
                ToastUtils.show(R.string.to_be_developed);
                break;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
