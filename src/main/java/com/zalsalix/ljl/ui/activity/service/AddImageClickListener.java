/*
 * Runs the feedback screen's add-picture click through the single-click aspect. The static block
 * builds the join point's static part once. Each onClick wraps the listener, the view and the join
 * point in an AddImageClickClosure and hands it, together with the JSingleClick annotation, to
 * checkSingleClick, which decides whether addImage runs. addImage reads the current picture count
 * from the activity's adapter and asks for the rest up to 5.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener that picks more pictures, limited by how many the adapter already holds.
 */
class AddImageClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the static block and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickPart;
    /**
     * JSingleClick annotation of onClick, looked up by reflection on the first click and reused
     * afterwards.
     */
    private static Annotation onClickAnnotation;
    /**
     * Must be set before the first click, because addImage reads its imageAdapter and calls its
     * uploadImage.
     */
    FeedbackActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", AddImageClickListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.service.AddImageClickListener",
                "android.view.View", "v", "", "void"), 142);
    }

    /**
     * Runs the image adding through the single-click aspect.
     */
    @Override
    @JSingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match AddImageClickClosure: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AddImageClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // The reflective lookup runs only while the cache is empty.
            if (annotation == null) {
                annotation = AddImageClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked throwables from the aspect or from reflection leave unchanged instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Allows at most 5 pictures in total. With 2 in the adapter it asks for 3. With 5 or more the
     * limit passed is 0 or negative.
     */
    static final void addImage(AddImageClickListener listener, View v, JoinPoint joinPoint) {
        int surplus = listener.activity.imageAdapter.getData().size();
        listener.activity.uploadImage(5 - surplus);
    }

    // Lets checked throwables from the woven code pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
