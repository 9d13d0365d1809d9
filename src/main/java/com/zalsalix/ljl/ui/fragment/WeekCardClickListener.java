/*
 * Handles taps on child views of AutomaticFragment's week-card rows, throttled by
 * SingleClickAspect. onItemChildClick builds a JoinPoint from the static part made at class load
 * and wraps its arguments in a WeekCardClickClosure. It passes both, with its JSingleClick
 * annotation, to the aspect, and the closure calls selectWeekCard only if the aspect proceeds.
 * selectWeekCard writes through the fragment's weekList, weekAdapter and cardId, so the listener
 * must be built with the fragment that owns those.
 */
package com.zalsalix.ljl.ui.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the week card list. Clicks pass through SingleClickAspect's 300 ms check before
 * selectWeekCard runs.
 */
class WeekCardClickListener implements BaseRecyclerViewAdapter.OnItemChildClickListener {
    /**
     * Shared static description of onItemChildClick's execution; every click wraps it in a new
     * JoinPoint with that click's arguments.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Filled on the first click and shared by all listener instances afterwards.
     */
    private static Annotation singleClickAnnotation;
    final AutomaticFragment fragment;

    static {
        initJoinPoints();
    }

    WeekCardClickListener(AutomaticFragment fragment) {
        this.fragment = fragment;
    }

    // Describes the execution join point of onItemChildClick for the single click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("AutomaticFragment.java", WeekCardClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemChildClick", "com.zalsalix.ljl.ui.fragment.WeekCardClickListener",
                        "com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 195);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    @JSingleClick(300L)
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match what WeekCardClickClosure reads back.
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WeekCardClickClosure(state).linkClosureAndJoinPoint(69648);
            // Looked up by reflection on the first click, then reused from the static field.
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                // int.class is the same Class object as Integer.TYPE. The three types must match
                // onItemChildClick's parameters, or NoSuchMethodException is rethrown below.
                annotation = WeekCardClickListener.class
                        .getDeclaredMethod("onItemChildClick", BaseRecyclerViewAdapter.class, View.class, int.class)
                        .getAnnotation(JSingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from makeJP, the reflective lookup or the aspect leaves the method
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Single selection: the clicked week card becomes checked, every other card unchecked, and its
     * card id goes into the fragment's cardId.
     */
    static final void selectWeekCard(WeekCardClickListener listener, BaseRecyclerViewAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // Only the rl_top child is handled; a click on any other child view registered with
        // addOnClickListener does nothing.
        switch (view.getId()) {
            case R.id.rl_top:
                // The item is taken from weekAdapter only to test for null; the selection itself
                // is written into weekList by index.
                AutomaticBean.WeekDataBean weekDataBean = listener.fragment.weekAdapter.getItem(position);
                // A null item leaves the current selection and cardId untouched.
                if (weekDataBean == null) {
                    return;
                } else {
                    // For example, with four cards and position 2, card 2 is checked, cards 0, 1
                    // and 3 are unchecked, and cardId becomes card 2's card id.
                    for (int i = 0; i < listener.fragment.weekList.size(); i++) {
                        // If position falls outside weekList, every card ends unchecked and cardId
                        // keeps its old value.
                        if (position == i) {
                            listener.fragment.weekList.get(i).setCheck(true);
                            listener.fragment.cardId = listener.fragment.weekList.get(i).getCardid();
                        } else {
                            listener.fragment.weekList.get(i).setCheck(false);
                        }
                    }
                    // A full refresh so every row redraws its checked state, not only the clicked
                    // one.
                    listener.fragment.weekAdapter.notifyDataSetChanged();
                }
                break;

        }

    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
