/*
 * Runs a differential transfer form. Its initListener step asks the presenter for transfer info,
 * and showDiffTransfers puts the returned number into the amount hint and the note into the tip
 * text. The confirm button then sends amount, phone and password as a transfer request. Clicks on
 * the confirm button and back icon enter onClick, which wraps the call in an AspectJ join point
 * for SingleClickAspect, and handleClick acts by view id. On success the activity is marked
 * RESULT_OK, true is posted on the "mine_refresh" LiveDataBus channel, and the screen closes when
 * its dialog is dismissed.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.DiffTransferBean;
import com.zalsalix.ljl.ui.contract.CDiffTransfer;
import com.zalsalix.ljl.ui.presenter.PDiffTransfer;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DiffTransferActivity extends BaseActivity<PDiffTransfer> implements
    CDiffTransfer.IVDiffTransfer {

  // AspectJ join point data for onClick
  private static JoinPoint.StaticPart onClickStaticPart;
  /**
   * Holds onClick's JSingleClick annotation. It is found by reflection on a click that sees it
   * null and then reused by later clicks.
   */
  private static Annotation onClickAnnotation;

  ImageView ivTopBarLeft;
  TextView  tvTopBarTitle;

  EditText etNum;
  EditText etPhone;
  EditText etPwd;
  TextView tvTip;
  Button   btnConfirm;

  static {
    // Running this in the static initializer means the join point description exists before any
    // instance can receive a click.
    initJoinPoints();
  }

  /**
   * The caller gets RESULT_OK under requestCode when the screen finishes after a successful
   * transfer.
   */
  public static void start(Context from, int requestCode) {
    ActivityUtils.of(from).startActivityForResult(DiffTransferActivity.class, requestCode);
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("DiffTransferActivity.java", DiffTransferActivity.class);
    // Describes onClick as a method-execution join point: modifier 1 (public), one View parameter
    // named view, void return. Every click reuses this description.
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.asset.DiffTransferActivity",
            "android.view.View", "view", "", "void"), 123);
  }

  @Override
  protected void initPresenter() {
    presenter = new PDiffTransfer(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_differential_transfer;
  }

  @Override
  protected void initListener() {
    loadDiffTransfer();
  }

  @Override
  protected void initView() {
    tvTopBarTitle.setText(R.string.title_diff_transfer);
    // The hint's format argument is "-" until showDiffTransfers replaces it with the number from
    // the response.
    etNum.setHint(String.format(Utils.getString(R.string.diff_transfer_num_hint), "-"));
  }

  /**
   * 请求差额转账信息
   */
  private void loadDiffTransfer() {
    // Sends the shared common parameters to this path. The response comes back through
    // showDiffTransfers.
    presenter.loadDiffTransfer("profile/differenweb.html", RequestManager.buildCommonParams(true));
  }

  @Override
  public void showDiffTransfers(DiffTransferBean diffTransfers) {
    etNum.setHint(String.format(Utils.getString(R.string.diff_transfer_num_hint),
        diffTransfers.getNum()));
    tvTip.setText(diffTransfers.getNote());
  }

  /**
   * 提交转账
   */
  private void submitTransfer() {
    // Builds the request from the three inputs exactly as typed. When the builder returns null,
    // the method returns and nothing is sent.
    Map<String, String> params = RequestManager.getInstance().buildTransferParams(
        etNum.getText().toString(),
        etPhone.getText().toString(),
        etPwd.getText().toString());
    if (params == null) {
      return;
    }
    presenter.submitDiffTransfer("profile/giftgiving.html", params);
  }

  @Override
  public void showDiffTransferResult(String result) {
    setResult(Activity.RESULT_OK);//转账成功
    // Observers of the "mine_refresh" channel receive true and can reload their data.
    LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);

    // The screen stays open until the dialog is dismissed. The dismiss listener then finishes it,
    // returning the RESULT_OK set above.
    new JDialog.Builder(context)
        .setTitle(R.string.tips)
        .setMessage(result)
        .setOnDismissListener(this::finish)
        .build()
        .show();
  }

  /**
   * Clicks go through SingleClickAspect, which decides whether handleClick runs; the actual
   * handling lives there.
   */
  @JSingleClick
  public void onClick(View view) {
    try {
      // Bundles this activity, the clicked view and the join point into the state array that the
      // closure carries to the aspect.
      JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] state = {this, view, point};
      ProceedingJoinPoint proceedingPoint = new DiffTransferActivityClickClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = onClickAnnotation;
      if (annotation == null) {
        annotation = DiffTransferActivity.class.getDeclaredMethod("onClick", View.class)
            .getAnnotation(JSingleClick.class);
        onClickAnnotation = annotation;
      }
      aspect.checkSingleClick(proceedingPoint, (JSingleClick) annotation);
    } catch (Throwable throwable) {
      // Any throwable, checked or not, leaves onClick unchanged by way of rethrow.
      throw rethrow(throwable);
    }
  }

  // onClick body, run by the single click aspect
  static final void handleClick(DiffTransferActivity activity, View v, JoinPoint point) {
    // Only the confirm button and the back icon are handled. Any other id does nothing.
    switch (v.getId()) {
      case R.id.btn_diff_transfer_confirm:
        activity.submitTransfer();
        break;

      case R.id.iv_top_bar_left:
        activity.finish();
        break;
    }
  }

  /**
   * Throws its argument through an unchecked cast to T, so a checked exception can escape without
   * a throws clause. The RuntimeException return type only lets callers write throw rethrow(...)
   * so the path ends there.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
