/*
 * Opens the trade screen for a pet type tapped in TradeFragment's list. onItemClick wraps its
 * arguments and an AspectJ join point into a PetTypeClickClosure and passes it to
 * SingleClickAspect together with the method's JSingleClick annotation. handleItemClick runs
 * through the closure only when the aspect proceeds. The static join point part is built when the
 * class is initialized, so it exists before any click.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.ui.activity.trade.TradeActivity;
import com.zalsalix.ljl.ui.bean.PetsTypeBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PetTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared description of onItemClick's execution join point, set once by initJoinPoints.
     */
    private static JoinPoint.StaticPart staticPart;
    private static Annotation cachedAnnotation = null;
    /**
     * Package-private so the static handleItemClick can reach the fragment's adapter and context.
     */
    final TradeFragment fragment;

    PetTypeClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs once from the static initializer. The signature strings must match onItemClick's
     * declared parameters and names.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TradeFragment.java", PetTypeClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.zalsalix.ljl.ui.fragment.PetTypeClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 141);
    }

    @Override
    @JSingleClick(300)
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The click is passed through SingleClickAspect, which decides whether the body runs
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The slots are listener, adapter, view, boxed position and join point, in the order
            // PetTypeClickClosure.run reads them.
            Object[] closureState = {this, adapter, view, Conversions.intObject(position), makeJP};
            ProceedingJoinPoint proceedingJoinPoint = new PetTypeClickClosure(closureState).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection once and cached in a static field. Concurrent
            // first clicks at worst repeat the lookup and store the same value.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = PetTypeClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, Integer.TYPE).getAnnotation(JSingleClick.class);
                cachedAnnotation = annotation;
            }
            // The body runs only if the aspect proceeds the join point; otherwise the click is
            // swallowed.
            aspectOf.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked throwables are rethrown unchanged, because onItemClick cannot declare them.
            throw rethrow(throwable);
        }
    }

    static final void handleItemClick(PetTypeClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint jp) {
        // position indexes the fragment's own adapter, not the adapter parameter.
        PetsTypeBean petsTypeBean = listener.fragment.adapter.getItem(position);
        // Items without an id are ignored, so no activity starts.
        if (petsTypeBean != null && petsTypeBean.getId() != null) {
            TradeActivity.start(listener.fragment.context, petsTypeBean.getId());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged while
        // the call site infers an unchecked type for T.
        throw (T) thrown;
    }

    static {
        // Static initializers run in textual order, so this block runs after cachedAnnotation is
        // set to null and before the class can be used, leaving staticPart ready for the first
        // click.
        initJoinPoints();
    }
}
