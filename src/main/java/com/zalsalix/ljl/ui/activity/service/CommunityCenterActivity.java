/*
 * Shows the community center screen: a title bar with a back arrow and three entries that only
 * answer with a toast. Clicks from the bound views arrive at onClick, which wraps the call in a
 * join point and a closure and hands both to SingleClickAspect. Proceeding through the closure
 * reaches handleClick. handleClick finishes the activity for the back arrow and shows a
 * to-be-developed toast for each of the three entries. The static join point is built once when
 * the class loads, and the JSingleClick annotation is looked up on the first click and cached
 * after that.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.zalsalix.ljl.R;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 社區中心
 */
public class CommunityCenterActivity extends BaseActivity {

    /**
     * Set once by the static initializer, and every onClick join point is built from it.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Null until the first click. onClick then fills it by reflection and reuses it on every later
     * click.
     */
    private static Annotation clickAnnotation;

    /**
     * Filled by the view binding class from the layout. It is null before binding and null again
     * after unbind.
     */
    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvShoppingCenter;
    TextView tvGameCenter;
    TextView tvCreditInformationeCenter;

    static {
        // Runs when the class loads, so clickStaticPart is ready before any instance can receive a
        // click.
        initJoinPoints();
    }

    /**
     * 启动当前页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(CommunityCenterActivity.class);
    }

    // Builds the static join point describing the execution of onClick(View)
    private static void initJoinPoints() {
        Factory factory;
        clickStaticPart = (factory = new Factory("CommunityCenterActivity.java", CommunityCenterActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.service.CommunityCenterActivity",
                "android.view.View", "view", "", "void"), 58);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_center;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // tvTopBarTitle must already be bound here, or this line throws NullPointerException.
        tvTopBarTitle.setText(R.string.community_center);
    }

    // Routes the click through SingleClickAspect, which then runs handleClick
    @JSingleClick
    public void onClick(View view) {
        try {
            // The activity is passed as both the executing object and the target, and the view is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed. CommunityCenterActivityClickClosure reads the activity at 0, the view at 1 and the join
            // point at 2.
            Object[] state = {this, view, joinPoint};
            // 69648: AspectJ closure flags
            ProceedingJoinPoint proceedingJoinPoint = new CommunityCenterActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            // Only the first click pays for the reflective lookup of onClick's own annotation.
            if (annotation == null) {
                annotation = CommunityCenterActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }
            // Whether handleClick runs is decided inside checkSingleClick.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions from reflection or the aspect, leaves
            // onClick unchanged and undeclared.
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed fall to default and are ignored.
     */
    static final void handleClick(CommunityCenterActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            // The three entries share one branch, and each of them only shows a to-be-developed
            // toast.
            case R.id.tv_credit_informatione_center:
            case R.id.tv_game_center:
            case R.id.tv_shopping_center:
                activity.showToast(R.string.to_be_developed);
                break;
            default:
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable propagates unchanged. The return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
