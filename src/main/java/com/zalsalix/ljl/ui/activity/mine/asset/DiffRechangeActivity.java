/*
 * Runs the differential recharge screen: it fetches a QR code image and price details, lets the
 * user pick and upload a payment voucher image, and submits the recharge with the typed amount,
 * the pay password and the uploaded image's src. BaseActivity hooks set the layout, create the
 * PDiffRechange presenter and start the first fetch, and results come back through the
 * IVDiffRechange methods. Clicks pass through SingleClickAspect and the upload through
 * PermissionAspect before their bodies, handleClick and pickPhoto, run. onActivityResult fetches
 * the page again when request code 0x70 returns RESULT_OK.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.PermissionAspect;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.api.ParamsManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.GetPhotoUtil;
import com.brasano.common.utils.LiveDataBus;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.brasano.common.utils.image_util.ImageLoadUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.DiffBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CDiffRechange;
import com.zalsalix.ljl.ui.presenter.PDiffRechange;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DiffRechangeActivity extends BaseActivity<PDiffRechange> implements CDiffRechange.IVDiffRechange {

  // AspectJ join points and cached annotations for the woven methods
  private static JoinPoint.StaticPart onClickJoinPoint;
  private static JoinPoint.StaticPart uploadImageJoinPoint;
  /**
   * Both annotations are looked up by reflection on first use in uploadImage and onClick, then
   * reused so later calls skip getDeclaredMethod.
   */
  private static Annotation uploadImageAnnotation;
  private static Annotation onClickAnnotation;

  /**
   * Assigned and cleared by DiffRechangeActivity_ViewBinding, so these stay package-private and
   * are null after unbind.
   */
  ImageView ivTopBarLeft;
  TextView tvTopBarTitle;
  TextView tvTopBarRight;
  ImageView ivDiffQrCode;
  EditText etDiffRechangeNum;
  TextView tvDiffPrice;
  TextView tvDiffDiscount;
  TextView tvDiffDiscountedPrice;
  ImageView ivDiffPaymentVoucher;
  EditText etDiffPayPwd;
  Button btnDiffPayImmediately;

  /**
   * Set by showDiff; until then a QR click passes null to ImageActivity.
   */
  private String qrImageUrl;
  private String uploadedImageSrc;

  static {
    initJoinPoints();
  }

  /**
   * Runs once at class load and builds the static descriptions of uploadImage and onClick (name,
   * declaring class, parameter types and names, return type) that makeJP later combines with the
   * live receiver and arguments.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("DiffRechangeActivity.java", DiffRechangeActivity.class);
    uploadImageJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "uploadImage", "com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeActivity", "", "",
            "", "void"), 137);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeActivity",
            "android.view.View", "view", "", "void"), 202);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_differential_rechange;
  }

  @Override
  protected void initPresenter() {
    presenter = new PDiffRechange(this);
  }

  @Override
  protected void initListener() {
    // Starts the fetch of QR image and prices; loadFacePage runs again when request 0x70 comes
    // back with RESULT_OK.
    loadFacePage();
  }

  @Override
  protected void initView() {
    tvTopBarTitle.setText(R.string.title_diff);
    tvTopBarRight.setText(R.string.diff_rechange_record);
    tvTopBarRight.setVisibility(View.VISIBLE);

    // Placeholders go through the same HTML format strings that showDiff uses, so the markup
    // matches before and after data arrives; the discounted price has no format string and gets
    // plain text.
    Spanned priceText = Html.fromHtml(String.format(Utils.getString(R.string.diff_price), "-"));
    tvDiffPrice.setText(priceText);
    Spanned discountText = Html.fromHtml(String.format(Utils.getString(R.string.diff_discount), "-"));
    tvDiffDiscount.setText(discountText);
    tvDiffDiscountedPrice.setText("-");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Any other result, such as a cancelled activity, leaves the page as it is; only request 0x70,
    // which showDiffRechangeResult uses, triggers a new fetch.
    if (resultCode != Activity.RESULT_OK) return;
    if (requestCode == 0x70) {
      loadFacePage();
    }
  }

  private void loadFacePage() {
    presenter.loadDiffRechange("profile/diffrechangeface.html", RequestManager.buildCommonParams(true));
  }

  /**
   * Clicks go through SingleClickAspect, which decides whether handleClick runs. Any Throwable
   * from the aspect is rethrown unchanged through rethrow.
   */
  @JSingleClick
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      // The order [activity, view, joinPoint] must match the indexes read in
      // DiffRechangeActivityClickClosure.run.
      Object[] state = {this, view, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint =
          new DiffRechangeActivityClickClosure(state).linkClosureAndJoinPoint(69648);
      // The cast on the aspect call relies on onClick keeping its @JSingleClick annotation;
      // without it the cached value would be null.
      Annotation annotation = onClickAnnotation;
      if (annotation == null) {
        annotation = DiffRechangeActivity.class.getDeclaredMethod("onClick", View.class)
            .getAnnotation(JSingleClick.class);
        onClickAnnotation = annotation;
      }
      aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
    } catch (Throwable throwable) {
      // NoSuchMethodException from getDeclaredMethod also lands here and leaves unwrapped, since
      // onClick declares no checked exceptions.
      throw rethrow(throwable);
    }
  }

  // Original body of onClick, run by the single-click aspect
  static final void handleClick(DiffRechangeActivity activity, View view, JoinPoint joinPoint) {
    // The ids here are those given a click listener in DiffRechangeActivity_ViewBinding; any other
    // id does nothing.
    switch (view.getId()) {
      case R.id.iv_top_bar_left:
        activity.finish();
        break;
      case R.id.tv_top_bar_right:
        DiffRechangeRecordActivity.start(activity.context);
        break;
      case R.id.iv_diff_qr_code:
        ImageActivity.start(activity.context, activity.ivDiffQrCode, activity.qrImageUrl);
        break;
      case R.id.iv_diff_payment_voucher:
        activity.uploadImage();
        break;
      case R.id.btn_diff_pay_immediately:
        activity.submitRecharge();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with GetPhotoUtil.getInstance(activity) in pickPhoto.
    GetPhotoUtil.release();
  }

  public static void start(Context context) {
    ActivityUtils.of(context).startActivity(DiffRechangeActivity.class);
  }

  /**
   * Use this form when the caller needs onActivityResult; a successful submit sets RESULT_OK.
   */
  public static void startForResult(Context context, int requestCode) {
    ActivityUtils.of(context).startActivityForResult(DiffRechangeActivity.class, requestCode);
  }

  @Override
  public void showDiff(DiffBean bean) {
    // The URL is kept for the full-screen view opened from handleClick, and price and discount
    // replace the "-" placeholders set in initView.
    qrImageUrl = bean.getChangeImage();
    ImageLoadUtil.displayWithPlaceholder(context, qrImageUrl, ivDiffQrCode, R.mipmap.error);
    Spanned priceText = Html.fromHtml(String.format(Utils.getString(R.string.diff_price),
        bean.getDiff_price()));
    tvDiffPrice.setText(priceText);
    Spanned discountText = Html.fromHtml(String.format(Utils.getString(R.string.diff_discount),
        bean.getDiscount()));
    tvDiffDiscount.setText(discountText);
    tvDiffDiscountedPrice.setText(bean.getLowest());
  }

  @Override
  public void showDiffImageUploaded(UploadImageBean bean) {
    ImageLoadUtil.displayWithPlaceholder(context, bean.getFsrc(), ivDiffPaymentVoucher, R.mipmap.ic_add_pic_gray);
    // Only src is sent with the recharge; fsrc is used just for display. It stays null until an
    // upload succeeds, and that null is what goes to buildRechargeParams.
    uploadedImageSrc = bean.getSrc();
  }

  @Override
  public void showDiffRechangeResult(String message) {
    // A successful submit sets RESULT_OK and posts a refresh to "mine_refresh".
    // Closing the dialog opens the record list with request code 0x70, so coming back reloads this
    // page.
    setResult(Activity.RESULT_OK);
    LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
    new JDialog.Builder(context)
        .setTitle(R.string.tips)
        .setMessage((CharSequence) message)
        .setOnDismissListener((JDialogLsitener.OnDismissListener) () ->
            DiffRechangeRecordActivity.startForResult(context, 0x70))
        .build()
        .show();
  }

  @JPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  private void uploadImage() {
    try {
      // Same pattern as onClick, with no view argument: the join point and the state array carry
      // only the activity, and the cached @JPermission annotation naming WRITE_EXTERNAL_STORAGE
      // goes to PermissionAspect.checkPermission.
      JoinPoint joinPoint = Factory.makeJP(uploadImageJoinPoint, this, this);
      PermissionAspect aspect = PermissionAspect.aspectOf();
      // The order [activity, joinPoint] must match the indexes read in
      // DiffRechangeActivityPickPhotoClosure.run.
      Object[] state = {this, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint =
          new DiffRechangeActivityPickPhotoClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = uploadImageAnnotation;
      if (annotation == null) {
        annotation = DiffRechangeActivity.class.getDeclaredMethod("uploadImage")
            .getAnnotation(JPermission.class);
        uploadImageAnnotation = annotation;
      }
      aspect.checkPermission(proceedingJoinPoint, (JPermission) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Original body of uploadImage, run by the permission aspect
  static final void pickPhoto(DiffRechangeActivity activity, JoinPoint joinPoint) {
    // The callback gets the picked file and hands it to the presenter with part name "file", type
    // "image/jpg" and the common params.
    GetPhotoUtil.getInstance(activity).getPhoto(file ->
        activity.presenter.uploadImage("api/uploadimg.html", file, "file",
            "image/jpg", ParamsManager.createParams(true)));
  }

  /**
   * Amount and password are passed as raw text, neither trimmed nor parsed.
   */
  private void submitRecharge() {
    Map<String, String> params = RequestManager.getInstance()
        .buildRechargeParams(etDiffRechangeNum.getText().toString(),
            etDiffPayPwd.getText().toString(),
            uploadedImageSrc);
    // A null map means buildRechargeParams turned the input down, so nothing is sent.
    if (params == null) return;
    presenter.submitDiffRechange("profile/diffrechange.html", params);
  }

  /**
   * The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown as is;
   * the RuntimeException return type only lets callers write throw rethrow(...), and the method
   * never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
