/*
 * Removes a picture from the feedback screen's picture list on an item child click, but first
 * routes the click through SingleClickAspect. The static initializer builds one static join point
 * part. Each click turns that part into a join point and packs it, with the listener and the click
 * arguments, into a RemoveImageClickClosure. The closure and the method's own JSingleClick
 * annotation then go to checkSingleClick. The removal itself is removeImage, which reaches the
 * adapter through the activity field.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item child click listener for the picture list. It removes the clicked picture.
 */
class RemoveImageClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Shared by all instances and set once when the class loads; every click builds its join point
     * from it.
     */
    private static JoinPoint.StaticPart onItemChildClickPart;
    /**
     * Stays null until the first click looks the annotation up by reflection, then serves every
     * later click.
     */
    private static Annotation onItemChildClickAnnotation;
    FeedbackActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", RemoveImageClickListener.class);
        // The signature strings name this class, the parameter types and names, and the void
        // return, so they match onItemChildClick.
        onItemChildClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemChildClick", "com.zalsalix.ljl.ui.activity.service.RemoveImageClickListener",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                "void"), 133);
    }

    /**
     * Runs the item removal through the single-click aspect.
     */
    @Override
    @JSingleClick(500)
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        try {
            // The three arguments go to the join point as an array, in parameter order.
            JoinPoint joinPoint = Factory.makeJP(onItemChildClickPart, this, this,
                    new Object[]{baseQuickAdapter, view, Conversions.intObject(i)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Indices must match RemoveImageClickClosure: listener, adapter, view, boxed
            // position, join point.
            Object[] state = {this, baseQuickAdapter, view, Conversions.intObject(i), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RemoveImageClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onItemChildClickAnnotation;
            // The lookup needs the exact parameter types, including primitive int, or
            // getDeclaredMethod throws NoSuchMethodException.
            if (annotation == null) {
                annotation = RemoveImageClickListener.class
                        .getDeclaredMethod("onItemChildClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(JSingleClick.class);
                onItemChildClickAnnotation = annotation;
            }
            // The aspect receives the closure and the annotation, whose value is 500; whether the
            // removal goes ahead is decided inside checkSingleClick.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Removes the item at the adapter position whatever child view was clicked. activity must be
     * set before the first click.
     */
    static final void removeImage(RemoveImageClickListener listener, BaseQuickAdapter baseQuickAdapter, View view, int i,
                                        JoinPoint joinPoint) {
        listener.activity.imageAdapter.remove(i);
    }

    // Lets checked throwables from the woven code pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // throwable is thrown as it is, never wrapped.
        throw (T) thrown;
    }
}
