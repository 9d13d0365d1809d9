/*
 * Handles taps on the mine tab's asset type list by routing each one through the single click
 * aspect before an asset screen opens. onItemClick builds a join point from the static part made
 * in the static initializer, packs its arguments into an AssetTypeClickClosure and passes both to
 * SingleClickAspect.checkSingleClick. If the aspect proceeds, the closure calls handleItemClick,
 * which looks up the tapped item in the fragment's asset adapter and picks a screen by its flag.
 * Every instance shares the two static fields, the join point static part and the cached
 * JSingleClick annotation.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetDisplayActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetsActivity;
import com.zalsalix.ljl.ui.bean.AssetTypeBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item-click handler for the asset list. Clicks pass through SingleClickAspect with an interval of
 * 300 before handleItemClick runs.
 */
class AssetTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * handleItemClick is static and reaches the adapter and context only through this field.
     */
    final MineFragment fragment;

    AssetTypeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @JSingleClick(300)
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The listener is recorded as both this and target, along with the three call
            // arguments; position is boxed because the array holds objects.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Element order must match the casts in AssetTypeClickClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = new AssetTypeClickClosure(new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648);
            // Cached after the first lookup. The name and parameter types passed to
            // getDeclaredMethod must match onItemClick exactly, or the NoSuchMethodException is
            // rethrown to the caller.
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                Method method = AssetTypeClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class);
                annotation = method.getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }

            // Whether handleItemClick runs is decided by the aspect.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows unchanged, including checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the listener passed in explicitly.
     */
    static final void handleItemClick(AssetTypeClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The item is read from the fragment's assetAdapter at the tapped position, not from the
        // adapter argument.
        final AssetTypeBean assetTypeBean = listener.fragment.assetAdapter.getItem(position);
        // A null item is ignored.
        if (assetTypeBean == null) {
            return;
        }
        // Flags 0 to 4 are passed straight to AssetsActivity, so flag 3 opens it with 3. Flag 5
        // opens AssetDisplayActivity, and any other flag does nothing.
        switch (assetTypeBean.getFlag()) {
            case 0:
                AssetsActivity.start(listener.fragment.context, 0);
                break;
            case 1:
                AssetsActivity.start(listener.fragment.context, 1);
                break;
            case 2:
                AssetsActivity.start(listener.fragment.context, 2);
                break;
            case 3:
                AssetsActivity.start(listener.fragment.context, 3);
                break;
            case 4:
                AssetsActivity.start(listener.fragment.context, 4);
                break;
            case 5:
                AssetDisplayActivity.start(listener.fragment.context);
                break;
        }

    }

    /**
     * Runs from the static block at class load, before any click can use joinPointStaticPart.
     */
    private static void initJoinPoints() {
        // The file name and class given here label the join point for the aspect.
        Factory factory = new Factory("MineFragment.java", AssetTypeClickListener.class);
        // Built once per class load and reused by every click; the signature strings must give
        // onItemClick's name, declaring class, parameter types and names, and void return.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.zalsalix.ljl.ui.fragment.AssetTypeClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 209);
    }

    static {
        initJoinPoints();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * These are declared after the static block but assigned by it. Adding an "= null" initializer
     * here would run after the block and wipe joinPointStaticPart.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Null until the first click, then holds the JSingleClick read from onItemClick for all
     * instances.
     */
    private static Annotation clickAnnotation;
}
