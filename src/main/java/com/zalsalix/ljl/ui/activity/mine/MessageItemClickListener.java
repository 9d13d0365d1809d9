/*
 * Item click listener for MessageActivity's message list. onItemClick carries @JSingleClick(300L)
 * but does no work itself: it packs its arguments into a join point and a MessageItemClickClosure
 * and asks SingleClickAspect whether to proceed. When the aspect proceeds, openItem takes the
 * clicked entry from the activity's adapter and opens its URL through openWebPage.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.ui.bean.MessageBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item click listener whose real work, openItem, runs only when SingleClickAspect proceeds.
 */
class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private static JoinPoint.StaticPart onItemClickStaticPart;
  private static Annotation onItemClickAnnotation;
  /**
   * The activity whose adapter field and openWebPage method openItem uses.
   */
  final MessageActivity messageActivity;

  static {
    // The static part is built once per class load and shared by every click.
    initJoinPoints();
  }

  MessageItemClickListener(MessageActivity activity) {
    this.messageActivity = activity;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("MessageActivity.java", MessageItemClickListener.class);
    // The signature strings must describe onItemClick exactly: parameter types and parameter names
    // each joined by colons in declaration order, then the void return.
    onItemClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClick", "com.zalsalix.ljl.ui.activity.mine.MessageItemClickListener",
                    "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                    "void"), 151);
  }

  // Routes the click through SingleClickAspect so repeated taps are debounced.
  @Override
  @JSingleClick(300L)
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      // The int position is boxed with Conversions.intObject because join point arguments are
      // Objects.
      JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
              new Object[]{adapter, view, Conversions.intObject(position)});
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      // MessageItemClickClosure.run unpacks this array by index. Changing the order here means changing it
      // there too.
      Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
      ProceedingJoinPoint proceedingJoinPoint = new MessageItemClickClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = onItemClickAnnotation;
      // The @JSingleClick annotation is read by reflection on the first click, then cached in a
      // static field.
      if (annotation == null) {
        annotation = MessageItemClickListener.class
                .getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                .getAnnotation(JSingleClick.class);
        onItemClickAnnotation = annotation;
      }
      // The aspect decides whether the click proceeds into openItem.
      singleClickAspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
    } catch (Throwable undeclared) {
      // Any throwable, including checked ones from reflection or proceed, leaves unchanged and
      // unwrapped.
      throw rethrow(undeclared);
    }
  }

  /**
   * joinPoint, view and the adapter argument are passed along but not read; the item comes from
   * the activity's adapter field.
   */
  static final void openItem(MessageItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
    // position indexes the adapter's current data at click time. The page opens with the item's
    // url and an empty second argument.
    MessageBean.DataBean dataBean = listener.messageActivity.adapter.getItem(position);
    listener.messageActivity.openWebPage(dataBean.getUrl(), "");
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
