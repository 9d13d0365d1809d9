/*
 * Full-screen viewer that shows either an image loaded by Glide from the passed path, or a QR code
 * generated from the passed text. It is entered through a shared-element scene transition. Once
 * the bitmap is ready, setImage fits it to the screen in one matrix and centers it. The nested
 * TouchListen drives one-finger drag and two-finger pinch by rebuilding matrix from the
 * currentMatrix snapshot on each move; checkView then clamps the scale and center realigns the
 * edges. A quick tap closes the page, while a long press or slow tap with a bitmap offers to save
 * it to storage.
 */
package com.brasano.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brasano.common.R;
import com.brasano.common.utils.LogUtil;
import com.brasano.common.utils.SDCardUtils;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.ZXingUtils;
import com.brasano.common.utils.dialog.JDialog;
import com.brasano.common.utils.dialog.JDialogType;

import java.io.File;

/**
 * @description 图片显示，二维码显示使用, 带到场景过渡动画
 */
@SuppressLint("NewApi")
public class ImageActivity extends Activity {

    /**
     * Intent extra keys written by start and read back in initData; both sides must use the same
     * constants.
     */
    private static final String IMG = "img";
    private static final String IS_IMAGE = "is_image";
    private RelativeLayout formImage;
    private ImageView ivImage;
    private ImageView ivClose;
    private String path;
    private Bitmap mBitmap;
    public static final String BITMAP = "bitmap";
// 图片初始宽度
    private float imgWidth;
// 图片初始高度
    private float imgHeight;
// 屏幕宽度
    private float displayWidth;
// 屏幕高度
    private float displayHeight;
// 无操作模式
    private static final int NONE = 0;
// 拖动模式
    private static final int DRAG = 1;
// 缩放模式
    private static final int ZOOM = 2;
// 开始触控点
    private PointF startPointF = new PointF();
// 多点缩放，中心点
    private PointF midPointF = new PointF();
// 两点距离
    private float startDis;
// 操作模式
    private int mode = NONE;
    // 最小缩放
    private float minScale = 1;
    // 最大缩放
    private float maxScale = 5;
    // 当前缩放比率
    private float currentScale = 1;
    // 变换矩阵
    private Matrix matrix = new Matrix();
    // 复制变换时变换矩阵
    private Matrix currentMatrix = new Matrix();

    /**
     * Name under which start pairs the shared view for the scene transition.
     */
    private static final String TRANSITION_NAME = "image";
    // 是否为图片，否则为二维码
    private boolean isImage;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        formImage = findViewById(R.id.form_image);
        ivImage = findViewById(R.id.iv_image);
        ivClose = findViewById(R.id.iv_image_close);
        // Cached screen size that center uses to center the image or keep its edges flush.
        displayWidth = getWindowWidth(this);
        displayHeight = getWindowHeight(this);
        // This must follow the view lookups and screen measurements. For a QR code, initData
        // reaches setImage and center at once, and those use ivImage and the display size.
        initData();
        initListener();
        setTransition();
    }

    /**
     * 场景变换
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setTransition() {
        Transition transition = new Explode();
        // The status bar and the root layout are excluded, so Explode animates only the other
        // views on exit and return.
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(formImage, true);
        this.getWindow().setReturnTransition(transition);
        this.getWindow().setExitTransition(transition);
    }

    /**
     * Glide加载图片
     */
    private void initData() {
        path = getIntent().getStringExtra(IMG);
        // Defaults to true when the extra is missing, so image mode is the fallback.
        isImage = getIntent().getBooleanExtra(IS_IMAGE, true);
        if (isImage) {
            Glide.with(ivImage.getContext())
                    .load(path)
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap size is only known in this callback, which is why
                            // setImage runs here and not right after the load call.
                            imgWidth = bitmap.getWidth();
                            imgHeight = bitmap.getHeight();
                            mBitmap = bitmap;
                            setImage(mBitmap);
                        }
                    });
        } else {
            // In QR mode the bitmap is built synchronously at 200 dp per side and shown at once.
            // For example, at density 2.75 dip2px gives 550 px.
            mBitmap = ZXingUtils.createQrBitmap(path, dip2px(this, 200), dip2px(this, 200));
            imgWidth = mBitmap.getWidth();
            imgHeight = mBitmap.getHeight();
            setImage(mBitmap);
        }
    }

    /**
     * 初始化监听
     */
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void initListener() {
        // finishAfterTransition plays the return transition before closing.
        ivClose.setOnClickListener(view -> finishAfterTransition());
        ivImage.setOnLongClickListener(view -> {
            // Until a bitmap exists, such as while Glide is still loading, a long press does
            // nothing.
            if (mBitmap != null) {
                new JDialog.Builder(this, JDialogType.CHOOSE)
                        .setMessage(R.string.save_image_tip)
                        .setOnOkClickListener(() -> {
                            // A millisecond timestamp keeps file names distinct between saves.
                            String name = "IMG_" + System.currentTimeMillis();
                            SDCardUtils.getInstance().saveBitmap(mBitmap, name, new SDCardUtils.OnSaveCallback() {

                                @Override
                                public void onSaveSuccess(File file) {
                                    ToastUtils.show(R.string.save_success);
                                }

                                @Override
                                public void onSaveFailure() {
                                    ToastUtils.show(R.string.save_failure);
                                }
                            });
                        })
                        .build()
                        .show();
            }
            // Returning true marks the long press as consumed.
            return true;
        });
        TouchListen touchListen = new TouchListen();
        ivImage.setOnTouchListener(touchListen);
    }

    /**
     * 获取两点触摸的距离
     *
     * @param event 触摸事件
     * @return 两点距离
     */
    public static float getDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers. For example,
        // points (0,0) and (30,40) give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * 获取两点触摸的中心点
     *
     * @param event 触摸事件
     * @return 中心点PointF
     */
    public static PointF getMidPoint(MotionEvent event) {
        // For example, (100,200) and (300,400) give (200,300). This point is used as the pivot for
        // postScale.
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;

        return new PointF(midX, midY);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context context
     * @return 宽度
     */
    public static int getWindowWidth(Context context) {
        // The context is cast to Activity, so any other Context fails here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context context
     * @return 高度
     */
    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取图像上下左右偏移量
     */
    private void center() {
        float deltaX = 0, deltaY = 0;
        // The image's natural rect is mapped through matrix to get its on-screen bounds. On each
        // axis, a side smaller than the screen is centered, and a larger side is pulled so no gap
        // shows at either edge.
        RectF rect = new RectF(0, 0, imgWidth, imgHeight);//缩放前框
        matrix.mapRect(rect);//应用矩阵
        float width = rect.width();
        float height = rect.height();
        if (width < this.displayWidth) {
            // For example, on a 1080 px screen an image 540 wide with left 100 gives 540 − 270 −
            // 100 = 170, so it ends up spanning 270 to 810.
            deltaX = displayWidth / 2 - (width / 2) - rect.left;
        } else if (rect.left > 0) {
            // The image is wider than the screen but leaves a gap on the left, so its left edge
            // moves back to 0.
            deltaX = -rect.left;
        } else if (rect.right < displayWidth) {
            // A gap on the right instead moves the right edge to the screen edge.
            deltaX = displayWidth - rect.right;
        }
        if (height < this.displayHeight) {
            deltaY = displayHeight / 2 - (height / 2) - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < displayHeight) {
            deltaY = displayHeight - rect.bottom;
        }
        // A post-translate applies after any scale, so both deltas are in screen pixels.
        matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 对缩放的边界进行控制
     */
    private void checkView() {
        currentScale = getCurrentScale();

        if (mode == ZOOM) {
// 缩放过小时恢复到最小缩放
            if (currentScale < minScale) {
                // setScale also drops any translation; center below repositions the image.
                matrix.setScale(minScale, minScale);
            }

// 缩放过大时恢复到缩放前的矩阵
            if (currentScale > maxScale) {
                // This reverts to the snapshot taken when the second finger landed, not to exactly
                // maxScale.
                matrix.set(currentMatrix);
            }
        }
        // Centering runs in every mode, including drag and idle.
        center();
    }

    /**
     * 获取图片当前缩放倍数
     *
     * @return 图片当前缩放倍数
     */
    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // values[0] is the x scale. It equals the zoom because only scale and translate are ever
        // applied to matrix.
        return values[0];
    }

    /**
     * 获取图像初始最小比例
     *
     * @return 图像初始最小比例
     */
    private float getMinScale() {
        // Takes the smaller of the two fit ratios, capped at 1, so a small image's minimum is its
        // natural size. For example, a 2000×1000 image on a 1080×1920 screen gives 0.54 and 1.92,
        // so the result is 0.54.
        float xScale = getWindowWidth(this) / imgWidth;
        float yScale = getWindowHeight(this) / imgHeight;
        float scale = xScale < yScale ? xScale : yScale;
        return scale > 1 ? 1 : scale;
    }

    /**
     * 初始化图像缩放
     */
    private void initScale() {
        // Unlike getMinScale this is not capped, so small images are enlarged to fit. For example,
        // a 600×600 QR on 1080×1920 starts at 1.8, while minScale becomes 1.
        float xScale = getWindowWidth(this) / imgWidth;
        float yScale = getWindowHeight(this) / imgHeight;
        float scale = xScale < yScale ? xScale : yScale;
        matrix.setScale(scale, scale);
    }

    /**
     * 设置初始缩放并显示在界面上
     */
    private void setImage(Bitmap bitmap) {
        ivImage.setImageBitmap(bitmap);
        // initScale must come first, because center maps through the freshly set matrix. The
        // matrix reaches the view only after centering.
        initScale();
        minScale = getMinScale();
        center();
        ivImage.setImageMatrix(matrix);
    }

    /**
     * Overload that always opens in image mode.
     */
    public static void start(Context context, View view, String url) {
        start(context, view, url, true);
    }

    /**
     * 页面跳转到ImageActivity，包括共享元素动画
     *
     * @param context   跳转页面的activity
     * @param sharedView 共享元素
     * @param url        共享元素的原始url，图片或二维码原始数据
     * @param isImage    是否是图片
     */
    public static void start(Context context, View sharedView, String url, boolean isImage) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Transition transition = new Explode();
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        ((Activity) context).getWindow().setSharedElementEnterTransition(transition);
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context
                , Pair.create(sharedView, TRANSITION_NAME)).toBundle();
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(IMG, url);
        intent.putExtra(IS_IMAGE, isImage);
        context.startActivity(intent, bundle);
    }

    /**
     * 通过dp计算px（适配各分辨率手机）
     *
     * @param context  上下文
     * @param dpValues dp值
     * @return 返回dp值对应的px值
     */
    public static int dip2px(Context context, float dpValues) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 200 dp at density 2.75 is 550.5, which gives 550.
        return (int) (dpValues * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转为 dp
     *
     * @param context  上下文
     * @param pxValues px值
     * @return 返回px值对应的dp值
     */
    public static int px2dip(Context context, float pxValues) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 550 px at density 2.75 is 200 + 0.5, which gives 200.
        return (int) (pxValues / scale + 0.5f);
    }

    /**
     * Touch handler that works on the outer fields mode, startPointF, midPointF, startDis, matrix
     * and currentMatrix. multiTouched and lastDownTime serve only tap detection.
     */
    public final class TouchListen implements View.OnTouchListener {
        boolean multiTouched = false;
        long lastDownTime;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_UP://第二个手指离开屏幕
                    LogUtil.logDebug("ACTION_POINTER_UP");
                    // Lifting one of two fingers ends zoom without resuming drag. The remaining
                    // finger moves nothing until a new ACTION_DOWN.
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_UP://第一个手指离开屏幕
                    LogUtil.logDebug("ACTION_UP");
                    mode = NONE;
                    // The gesture counts as a tap only if no second finger touched and the up
                    // position differs from startPointF by under 10 px on each axis.
                    if (!multiTouched && Math.abs(event.getRawX() - startPointF.x) < 10 && Math.abs(event.getRawY() - startPointF.y) < 10) {
                        handleClick(v);
                    } else {
                        LogUtil.logDebug("已移动");
                    }
                    break;
                case MotionEvent.ACTION_DOWN://第一个手指触摸屏幕
                    lastDownTime = System.currentTimeMillis();
                    mode = DRAG;
                    multiTouched = false;
                    // Each ACTION_MOVE rebuilds matrix from this snapshot, so offsets are measured
                    // from the down point rather than added per event.
                    currentMatrix.set(ivImage.getImageMatrix());
                    startPointF.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        // For example, down at (100,100) and a move to (130,90) give dx 30 and dy
                        // −10.
                        float dx = event.getX() - startPointF.x;
                        float dy = event.getY() - startPointF.y;
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        float endDis = getDistance(event);
                        // Distances of 5 px or less are ignored. Otherwise, with startDis 200 and
                        // endDis 300, the scale is 1.5 about midPointF.
                        if (endDis > 5f) {
                            float scale = endDis / startDis;
                            matrix.set(currentMatrix);
                            matrix.postScale(scale, scale, midPointF.x, midPointF.y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN://第二个手指触摸屏幕
                    mode = ZOOM;
                    multiTouched = true;
                    startDis = getDistance(event);
                    // Only when the fingers start more than 10 px apart are the pivot and snapshot
                    // refreshed. Otherwise the previous midPointF and currentMatrix stay.
                    if (startDis > 10f) {
                        midPointF = getMidPoint(event);
                        currentMatrix.set(ivImage.getImageMatrix());
                    }
                    break;
            }
            // The matrix is pushed to the view on every event, even when nothing changed, and
            // checkView then clamps and centers it.
            ivImage.setImageMatrix(matrix);
            checkView();
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // this listener.
            return true;
        }

        /**
         * @param v 处理View的点击事件
         */
        private void handleClick(View v) {
            // 按下后快速抬起则关闭页面，否则弹出保存提示
            if (System.currentTimeMillis() - lastDownTime < 800) {
                // For example, a down at 1000 ms and an up at 1500 ms is 500 ms, under 800, so the
                // page closes. An up at 1900 ms shows the save dialog instead.
                finishAfterTransition();
            } else if (mBitmap != null) {
                new JDialog.Builder(ImageActivity.this, JDialogType.CHOOSE)
                        .setMessage(R.string.save_image_tip)
                        .setOnOkClickListener(() -> {
                            String name = "IMG_" + System.currentTimeMillis();
                            SDCardUtils.getInstance().saveBitmap(mBitmap, name, new SDCardUtils.OnSaveCallback() {

                                @Override
                                public void onSaveSuccess(File file) {
                                    ToastUtils.show(R.string.save_success);
                                }

                                @Override
                                public void onSaveFailure() {
                                    ToastUtils.show(R.string.save_failure);
                                }
                            });
                        })
                        .build()
                        .show();
            }

        }
    }
}
