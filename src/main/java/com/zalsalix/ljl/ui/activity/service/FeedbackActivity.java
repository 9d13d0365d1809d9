/*
 * Runs a feedback form screen: the user enters a title and content, may attach one picture, and
 * submits through the PFeedback presenter. Clicks from the bound views reach onClick, which hands
 * them to the single-click aspect; when that aspect proceeds, handleClick dispatches by view id to
 * close the screen, open the record screen, pick an image or submit. Image picking passes through
 * the permission aspect in the same way and ends in pickAndUploadPhoto or pickAndUploadPhotos. The
 * two show methods implement the feedback view contract: one keeps the uploaded image's src and
 * previews it, the other shows the result in a dialog.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.aspectj.PermissionAspect;
import com.brasano.aspectj.aspectj.SingleClickAspect;
import com.brasano.common.api.ParamsManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.GetPhotoUtil;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogLsitener;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.adapter.UploadImageAdapter;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CFeedback;
import com.zalsalix.ljl.ui.presenter.PFeedback;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity extends BaseActivity<PFeedback> implements CFeedback.IVFeedback {
    // Join point descriptions and cached annotations for the woven methods
    private static JoinPoint.StaticPart uploadImagePart;
    private static JoinPoint.StaticPart uploadImageSizePart;
    private static JoinPoint.StaticPart onClickPart;
    /**
     * The annotations start null and are filled by reflection on the first call of the matching
     * method, then reused.
     */
    private static Annotation uploadImageAnnotation;
    private static Annotation uploadImageSizeAnnotation;
    private static Annotation onClickAnnotation;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    EditText etTitle;
    ImageView ivTopBarRight;
    EditText etContent;
    RecyclerView rvPicture;
    ImageView ivAddImage;
    Button btnConfirm;

    UploadImageAdapter imageAdapter;

    /**
     * The src of the latest uploaded image, null until showFeedbackImageUploaded runs; each upload
     * replaces it, so only one picture goes into submit.
     */
    private String imageSrc;

    static {
        initJoinPoints();
    }

    /**
     * Builds one static part for each intercepted method from its name, declaring class, parameter
     * types and names, and return type, for onClick, uploadImage and uploadImage(int).
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        uploadImagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "uploadImage", "com.zalsalix.ljl.ui.activity.service.FeedbackActivity", "", "", "",
                "void"), 162);
        uploadImageSizePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "uploadImage", "com.zalsalix.ljl.ui.activity.service.FeedbackActivity", "int", "size",
                "", "void"), 181);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zalsalix.ljl.ui.activity.service.FeedbackActivity", "android.view.View",
                "view", "", "void"), 237);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPresenter() {
        presenter = new PFeedback(this);
    }

    @Override
    protected void initView() {
        // Sets the title and shows the right top-bar icon, which handleClick maps to the feedback
        // record screen.
        tvTopBarTitle.setText(R.string.title_feedback);
        ivTopBarRight.setVisibility(View.VISIBLE);
        ivTopBarRight.setImageResource(R.mipmap.ic_record);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs the click handling through the single-click aspect.
     */
    @JSingleClick
    public void onClick(View view) {
        try {
            // A fresh join point per click carries this activity as both this and target, with the
            // clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure's run() reads this state array by index, so the element order here must
            // match FeedbackActivityClickClosure.
            ProceedingJoinPoint proceedingJoinPoint = new FeedbackActivityClickClosure(state).linkClosureAndJoinPoint(69648);
            // The annotation is fetched by reflection only on the first click and cached in the
            // static field for later calls.
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = FeedbackActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // handleClick runs only if the single-click aspect proceeds, so a rejected click
            // does nothing.
            aspect.checkSingleClick(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable, including checked ones from reflection or the aspect,
            // up unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through the click closure; an id without a case falls through and does nothing.
     */
    static final void handleClick(FeedbackActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_left:
                activity.finish();
                break;
            case R.id.iv_top_bar_right:
                // Unlike the OK button of the result dialog, this leaves the form open beneath the
                // record screen.
                FeedbackRecordActivity.start(activity.context);
                break;
            case R.id.iv_feedback_add_image:
                activity.uploadImage();
                break;
            case R.id.btn_feedback_confirm:
                activity.submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the photo helper that pickAndUploadPhoto gets through getInstance(activity).
        GetPhotoUtil.release();
    }

    /**
     * Runs the image upload through the permission aspect.
     */
    @JPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void uploadImage() {
        try {
            // This join point has no arguments, matching the parameterless signature in
            // uploadImagePart.
            JoinPoint joinPoint = Factory.makeJP(uploadImagePart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Order must match FeedbackActivityUploadImageClosure: activity at index 0, join point at 1.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FeedbackActivityUploadImageClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = uploadImageAnnotation;
            if (annotation == null) {
                // Looked up once, on the first call; getDeclaredMethod finds this private method,
                // which getMethod would not.
                annotation = FeedbackActivity.class.getDeclaredMethod("uploadImage").getAnnotation(JPermission.class);
                uploadImageAnnotation = annotation;
            }
            // The picker opens only if the permission aspect proceeds through the closure.
            aspect.checkPermission(proceedingJoinPoint, (JPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the photo helper tied to this activity and sends the file its callback delivers to
     * api/uploadimg.html as form field "file" with type image/jpg and params from
     * ParamsManager.createParams(true).
     */
    static final void pickAndUploadPhoto(FeedbackActivity activity, JoinPoint joinPoint) {
        GetPhotoUtil.getInstance(activity).getPhoto(file -> {
            activity.presenter.uploadImage("api/uploadimg.html", file, "file", "image/jpg", ParamsManager.createParams(true));
        });
    }

    /**
     * Runs the image upload for up to {@code size} pictures through the permission aspect.
     */
    @JPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    final void uploadImage(int size) {
        try {
            // The int is boxed for the join point's arguments; for size 3 the aspect sees an
            // Integer 3 as the only argument.
            JoinPoint joinPoint = Factory.makeJP(uploadImageSizePart, this, this, Conversions.intObject(size));
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Order must match FeedbackActivityUploadImageSizeClosure: activity, boxed size, join point.
            Object[] state = {this, Conversions.intObject(size), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FeedbackActivityUploadImageSizeClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = uploadImageSizeAnnotation;
            if (annotation == null) {
                annotation = FeedbackActivity.class.getDeclaredMethod("uploadImage", int.class)
                        .getAnnotation(JPermission.class);
                uploadImageSizeAnnotation = annotation;
            }
            aspect.checkPermission(proceedingJoinPoint, (JPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same upload as pickAndUploadPhoto, but asks the helper for up to size pictures; each file
     * passed to the callback becomes its own uploadImage call.
     */
    static final void pickAndUploadPhotos(FeedbackActivity activity, int size, JoinPoint joinPoint) {
        GetPhotoUtil.getInstance(activity).getPhoto(size, file -> {
            activity.presenter.uploadImage("api/uploadimg.html", file, "file", "image/jpg", ParamsManager.createParams(true));
        });
    }

    @Override
    public void showFeedbackImageUploaded(UploadImageBean imageInfo) {
        // Keeps src for submit while the preview loads fsrc into the add-image button; a failed
        // load shows R.mipmap.error, and the kept src is unaffected.
        imageSrc = imageInfo.getSrc();
        Glide.with(context).load(imageInfo.getFsrc()).error(R.mipmap.error).into(ivAddImage);
    }

    /**
     * 提交反馈
     */
    private void submit() {
        // Both fields are passed as raw text, and imageSrc is null when no image was uploaded.
        Map<String, String> params = RequestManager.getInstance().buildFeedbackParams(etTitle.getText().toString(),
                etContent.getText().toString(), imageSrc);
        // A null map from buildFeedbackParams ends the submit without any request.
        if (params == null) {
            return;
        }
        presenter.submitFeedback("article/feedback.html", params);
    }

    @Override
    public void showFeedbackResult(String result) {
        // Only the OK button opens the record screen and finishes this activity, so after a submit
        // the user does not come back to the filled form.
        new JDialog.Builder(context).setTitle(R.string.tips)
                .setMessage(result)
                .setOnOkClickListener(new JDialogLsitener.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        FeedbackRecordActivity.start(context);
                        finish();
                    }
                }).build().show();
    }

    public static void start(Context context) {
        // Starts this screen through the ActivityUtils wrapper for the given context.
        ActivityUtils.of(context).startActivity(FeedbackActivity.class);
    }

    // Lets checked throwables from the woven code pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is thrown as is and the method never
        // returns; the RuntimeException return type lets callers write throw rethrow(t) to end a
        // catch block.
        throw (T) thrown;
    }

    /**
     * Holds the image and delete views of one footer item;
     * FeedbackActivity$FooterViewHolder_ViewBinding fills and clears them.
     */
    static class FooterViewHolder {
        ImageView ivItemAddImage;
        ImageView ivItemAddImageDel;
    }
}
