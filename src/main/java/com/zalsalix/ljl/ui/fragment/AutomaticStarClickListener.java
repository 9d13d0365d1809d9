/*
 * Turns a tap on a row of the automatic star list into an on or off request for that star. The
 * static initializer builds the join point static part once. Each click then creates a join point,
 * wraps its arguments in an AutomaticStarClickClosure and passes both, with the cached
 * JSingleClick annotation, to the aspect. If the aspect proceeds, the closure calls
 * toggleStarOnClick, which reads the row from the fragment's automaticAdapter and calls
 * changeStatus.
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
 * Click listener for the automatic list. Each click passes through SingleClickAspect, which runs
 * toggleStarOnClick only when its 300 ms single click check allows it.
 */
class AutomaticStarClickListener implements BaseRecyclerViewAdapter.OnItemChildClickListener {
    /**
     * Assigned once by the static block and shared by all clicks.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Null until the first click reads the annotation from onItemChildClick.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Supplies the automaticAdapter and changeStatus used by the static click body.
     */
    final AutomaticFragment fragment;

    static {
        // Runs after the field declarations above, which have no initializers, so nothing
        // overwrites the static part it assigns.
        initJoinPoints();
    }

    AutomaticStarClickListener(AutomaticFragment fragment) {
        this.fragment = fragment;
    }

    // Describes the execution join point of onItemChildClick for the single click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("AutomaticFragment.java", AutomaticStarClickListener.class);
        // The signature strings must give onItemChildClick's name, declaring class, parameter
        // types and names, and void return, matching the method below.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemChildClick", "com.zalsalix.ljl.ui.fragment.AutomaticStarClickListener",
                        "com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 169);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    @JSingleClick(300L)
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        try {
            // The listener is both this and target; the call arguments go in as an array, with the
            // position boxed.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Packed in the order the closure reads it back; the position is boxed so it fits the
            // Object array.
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AutomaticStarClickClosure(state).linkClosureAndJoinPoint(69648);
            // The annotation is read once by reflection and cached in a static field. Two threads
            // racing here only repeat the lookup.
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = AutomaticStarClickListener.class
                        .getDeclaredMethod("onItemChildClick", BaseRecyclerViewAdapter.class, View.class, int.class)
                        .getAnnotation(JSingleClick.class);
                singleClickAnnotation = annotation;
            }
            // The aspect decides whether toggleStarOnClick runs; this method never calls the click
            // body itself.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from the aspect are rethrown unwrapped, even though this listener
            // method declares none.
            throw rethrow(throwable);
        }
    }

    //原onItemChildClick()方法
    static final void toggleStarOnClick(AutomaticStarClickListener listener, BaseRecyclerViewAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // Only the row container id acts; clicks on any other child view are ignored.
        switch (view.getId()) {
            case R.id.rl_automatic:
                // Reads from the fragment's adapter at the clicked position, not from the adapter
                // argument.
                AutomaticBean.DataBean dataBean = listener.fragment.automaticAdapter.getItem(position);
                // Returns without a request when the adapter has no item at this position.
                if (dataBean == null) {
                    return;
                } else {
                    // Status 0 asks the fragment to change the star to "1"; any other status
                    // changes it to "0".
                    if (dataBean.getStatus() == 0) {
                        // The request carries the inverted status. The row is not changed here, so
                        // the new state appears only after showAutomaticResult reloads the page.
                        listener.fragment.changeStatus(dataBean.getStarid(), "1");
                    } else {
                        listener.fragment.changeStatus(dataBean.getStarid(), "0");
                    }
                }
                break;
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // return type only lets the caller write throw.
        throw (T) thrown;
    }

}
