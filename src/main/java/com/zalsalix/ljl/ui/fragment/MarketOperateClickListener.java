/*
 * Handles child clicks in the market list for a MarketFragment. Each click builds a join point and
 * a MarketOperateClickClosure holding its arguments, then asks SingleClickAspect, using the cached
 * @JSingleClick(300), whether to proceed. Only an accepted click reaches handleItemChildClick,
 * which reads the row from the fragment's adapter and calls the fragment's adoptStar or buyStar.
 * The static join point part is built when the class loads and shared by all instances.
 */
package com.zalsalix.ljl.ui.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.HomeBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Child-click handler for the market list. Every click goes through SingleClickAspect, which
 * decides whether handleItemChildClick runs.
 */
class MarketOperateClickListener implements BaseRecyclerViewAdapter.OnItemChildClickListener {
    /**
     * Shared by every listener instance. The static block sets it when the class loads.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;

    /**
     * The fragment whose adapter, selected fields and adopt or buy calls the click body uses.
     */
    final MarketFragment fragment;

    MarketOperateClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    @JSingleClick(300)
    public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
        try {
            // The int position is boxed so the join point can carry it among its Object arguments.
            // The closure unboxes it again with Conversions.intValue.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Element order must match the casts in MarketOperateClickClosure.run. Reordering
            // them causes a ClassCastException there.
            ProceedingJoinPoint proceedingJoinPoint = new MarketOperateClickClosure(new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection once and then cached statically. A concurrent
            // first call only repeats the same lookup.
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                Method method = MarketOperateClickListener.class.getDeclaredMethod("onItemChildClick", BaseRecyclerViewAdapter.class, View.class, int.class);
                annotation = method.getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }

            // The aspect may skip the body for a repeat click within the annotation's interval of
            // 300.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows anything unchanged, including checked exceptions that onItemChildClick
            // cannot declare.
            throw rethrow(throwable);
        }
    }

    /**
     * The static block calls this when the class loads, so the join point part is set before the
     * first click.
     */
    private static void initJoinPoints() {
        // The source name given to the factory is "MarketFragment.java", not this class's own file
        // name.
        Factory factory = new Factory("MarketFragment.java", MarketOperateClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemChildClick", "com.zalsalix.ljl.ui.fragment.MarketOperateClickListener", "com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter:android.view.View:int", "adapter:view:position", "", "void"), 520);
    }

    static {
        initJoinPoints();
    }


    /**
     * Only the operate button inside a row reacts. A null item is ignored.
     */
    static final void handleItemChildClick(MarketOperateClickListener listener, BaseRecyclerViewAdapter adapter, View view, int position, JoinPoint joinPoint) {
        switch(view.getId()) {
            case R.id.btn_item_market_operate:
                // Reads from the fragment's adapter, which exists because showStars attaches this
                // listener only after creating it.
                final HomeBean.StarinfoBean.InfoBean infoBean = listener.fragment.marketAdapter.getItem(position);
                if (infoBean == null) {
                    return;
                }
                // Icon and name are stored for every status, including those that trigger nothing.
                // Status "1" adopts, "5" buys, and "2" to "4" or any other value do nothing.
                listener.fragment.selectedIcon = infoBean.getIcon();
                listener.fragment.selectedStarName = infoBean.getStar_name();
                // A status with no case, such as "0", falls through the switch with no effect.
                switch (infoBean.getStatus()) {
                    case "1":
                        listener.fragment.adoptStar(infoBean.getStarid());
                        break;
                    case "2":
                    case "3":
                    case "4":
                        break;
                    case "5":
                        listener.fragment.buyStar(infoBean.getStarid());
                        break;
                }

        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable escape without a throws clause. The method
        // never returns normally.
        throw (T) thrown;
    }

}
