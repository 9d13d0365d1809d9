/*
 * Invite screen: on setup it asks the presenter for invite data with the common parameters, and
 * showInvite fills the QR image and the code text from the reply. Clicks reach handleClick only
 * through SingleClickAspect; the back arrow closes the screen and the QR image opens a full
 * preview of qrcodeUrl.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.InviteBean;
import com.zalsalix.ljl.ui.contract.CInvite;
import com.zalsalix.ljl.ui.presenter.PInvite;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InviteActivity extends BaseActivity<PInvite> implements CInvite.IVInvite {

    /**
     * Static signature for onClick, set in the static block; onClickAnnotation starts null, is
     * looked up by reflection on the first click and reused afterwards.
     */
    private static JoinPoint.StaticPart onClickPart;
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    ImageView ivInviteQrcode;
    TextView tvInviteCode;

    /**
     * Set only by showInvite; a tap on the QR image before that passes null to the preview.
     */
    private String qrcodeUrl;

    static {
        initJoinPoints();
    }

    public static void start(Context context) {
        ActivityUtils.of(context).startActivity(InviteActivity.class);
    }

    // Join point description used by the woven onClick
    private static void initJoinPoints() {
        Factory factory = new Factory("InviteActivity.java", InviteActivity.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.InviteActivity", "android.view.View",
                "view", "", "void"), 81);
    }

    private void loadInvite() {
        presenter.loadInvite("site/shared.html", RequestManager.buildCommonParams(true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initPresenter() {
        presenter = new PInvite(this);
    }

    @Override
    protected void initListener() {
        // loadInvite needs only presenter, set in initPresenter, and reads no extras or views, so
        // its order relative to initView does not matter.
        loadInvite();
    }

    @Override
    protected void initView() {
        tvTopBarTitle.setText(R.string.title_invite);
    }

    @JSingleClick
    public void onClick(View v) {
        // Runs handleClick through SingleClickAspect, which filters repeated clicks
        try {
            // Records this activity as both this and target, and the clicked view as the single
            // argument; the closure carries all three on.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new InviteActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = InviteActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from reflection or the aspect pass out of onClick
            // unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Static target of the click closure; it reads the activity's fields directly, and ids other
     * than the two listed do nothing.
     */
    static final void handleClick(InviteActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;

            case R.id.iv_invite_qrcode:
                ImageActivity.start(activity.context, activity.ivInviteQrcode, activity.qrcodeUrl);
                break;
        }
    }

    @Override
    public void showInvite(InviteBean inviteBean) {
        // Kept so a later tap on the image previews the same URL that is shown here.
        qrcodeUrl = inviteBean.getImg();

        ImageLoadUtil.displayWithPlaceholder(context, qrcodeUrl, ivInviteQrcode, R.mipmap.error);
        // The username text is what this screen shows as the invite code.
        tvInviteCode.setText(inviteBean.getUsername());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is a no-op and the throwable propagates as is; callers infer T
        // as RuntimeException, so no throws clause appears.
        throw (T) thrown;
    }
}
