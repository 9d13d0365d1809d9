/*
 * Sends taps on ServiceFragment's service list through a 300 ms single-click check before acting
 * on them. onItemClick builds a JoinPoint from the static part made at class load and packs its
 * arguments into a ServiceItemClickClosure. It hands that closure, with the method's own
 * JSingleClick annotation, to SingleClickAspect. If the aspect proceeds, the closure calls
 * handleItemClick, which reads the tapped ServiceBean from the fragment's adapter and either opens
 * its URL or starts the screen for its type. Adapter, context and openWebPage all come from the
 * fragment given to the constructor, so that fragment must own the adapter that reports the
 * clicks.
 */
package com.zalsalix.ljl.ui.fragment;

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

/**
 * Item-click listener for ServiceFragment's adapter. The click body lives in handleItemClick and
 * is reached only through SingleClickAspect.
 */
class ServiceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  /**
   * Static description of onItemClick's execution, shared by every instance; each click wraps it
   * in a fresh JoinPoint carrying that click's arguments.
   */
  private static JoinPoint.StaticPart onItemClickPart;

  /**
   * Null until the first click, then reused by every listener instance.
   */
  private static Annotation onItemClickAnnotation;

  /**
   * Supplies the adapter, context and openWebPage that handleItemClick uses.
   */
  final ServiceFragment fragment;

  static {
    // The join-point metadata is built once, when the class loads.
    initJoinPoints();
  }

  ServiceItemClickListener(ServiceFragment fragment) {
    this.fragment = fragment;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("ServiceFragment.java", ServiceItemClickListener.class);
    // The declaring type, parameter types and parameter names given here describe onItemClick, and
    // they have to follow any change to its parameter list.
    onItemClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.zalsalix.ljl.ui.fragment.ServiceItemClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 148);
  }

  @Override
  @JSingleClick(300L)
  public  void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
    try {
      // position is boxed with Conversions.intObject because the join point holds its arguments as
      // an Object array.
      JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      // This slot order is the one ServiceItemClickClosure.run reads back. position is boxed
      // here and unboxed there.
      Object[] closureState = new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new ServiceItemClickClosure(closureState).linkClosureAndJoinPoint(69648);
      // The annotation is looked up once and cached
      Annotation annotation = onItemClickAnnotation;
      if (annotation == null) {
        // The parameter types must match onItemClick exactly, or getDeclaredMethod throws
        // NoSuchMethodException, which is rethrown below.
        annotation = ServiceItemClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, Integer.TYPE).getAnnotation(JSingleClick.class);
        onItemClickAnnotation = annotation;
      }
      // handleItemClick is never called directly here and runs only if the aspect proceeds with
      // the closure.
      aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
    } catch (Throwable throwable) {
      // Any throwable, checked ones included, leaves onItemClick unwrapped.
      throw rethrow(throwable);
    }
  }

  /**
   * Static, with the listener as first parameter, so the closure can call it with the slots it
   * unpacks; position indexes the data of the fragment's adapter as it stood at click time.
   */
  static final  void handleItemClick(ServiceItemClickListener listener, BaseQuickAdapter adapter, View view, final int position, JoinPoint joinPoint) {
    // A null item is ignored.
    ServiceBean item = listener.fragment.adapter.getItem(position);
    if(item == null) {
      return;
    }

    // Link items open their URL, and all other items dispatch on type.
    if(item.isLink()) {
      listener.fragment.openWebPage(item.getUrl(), "");
    } else {
      // type must be non-null, because switching on a null String throws NullPointerException.
      String type = item.getType();
      // For example, type "3" starts FeedbackActivity and returns, while type "5" falls through to
      // the default toast.
      switch(type) {
        case "1":
          HelpActivity.start(listener.fragment.context);
          return;
        case "2":
          CustomerServiceActivity.start(listener.fragment.context);
          return;
        case "3":
          FeedbackActivity.start(listener.fragment.context);
          return;
        case "4":
          DiffRechangeActivity.start(listener.fragment.context);
          return;
        // Any type outside "1" to "4" shows the to-be-developed toast.
        default:
          ToastUtils.show(R.string.to_be_developed);
      }
    }

  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at runtime, so the cast never fails and the original throwable escapes
    // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
