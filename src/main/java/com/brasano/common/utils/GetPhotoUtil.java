/*
 * Lets a screen pick images from the gallery and get back compressed files, either as a single
 * pick with cropping or as a multi-pick up to a limit. Both getPhoto overloads store the listener
 * and open an RxGalleryFinal picker on the weakly held activity. They turn the selection into
 * Files and hand them to compressImages, which runs Luban and calls the listener once per
 * compressed file. One instance is shared through getInstance until release() drops it.
 */
package com.brasano.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.common.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类描述：获取照片
 */
public class GetPhotoUtil {

    /**
     * Created by the first getInstance call and replaced only after release() sets it back to
     * null.
     */
    private static GetPhotoUtil instance;
    /**
     * Held weakly so the shared instance does not keep a finished activity alive; each entry point
     * returns early when the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Only the most recent listener passed to either getPhoto receives compression results,
     * including results from an earlier pick that are still in progress.
     */
    private OnSelectResultListener listener;


    private GetPhotoUtil(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Registered on the gallery's shared listener once per GetPhotoUtil instance; when a pick
        // exceeds the limit, the toast formats maxSize into the message, so a limit of 9 shows 9.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImgMax(Object o, boolean checked, int maxSize) {
                // The resource string must contain one integer format specifier for maxSize.
                String msg = String.format(Utils.getString(R.string.can_only_select_up_to_n_images), maxSize);
                ToastUtils.show(msg);
            }

            @Override
            public void selectedImg(Object o, boolean isChecked) {

            }
        });
    }

    @JPermission(value = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getPhoto(OnSelectResultListener listener) {
        this.listener = listener;

        // Returns with no callback when the activity is gone.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // The radio event only logs the crop path; the cropped file reaches compression through
        // cropAfter below.
        RxGalleryFinalApi.getInstance(activity)
                .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        LogUtil.logDebug("选中的图片的路径：" + imageRadioResultEvent.getResult().getCropPath());
                    }
                })
                .onCropImageResult(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object o) {
                        List<File> mList = new ArrayList<>();
                        // The crop result object is cast to File, so the list always holds exactly
                        // one file.
                        mList.add((File) o);
                        compressImages(mList);
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
    }


    /**
     * Only the activity from the first call is kept; later calls with a different activity still
     * get the instance tied to the first one until release().
     */
    public static GetPhotoUtil getInstance(Activity activity) {
        if (instance == null) {
            synchronized (GetPhotoUtil.class) {
                if (instance == null) {
                    instance = new GetPhotoUtil(activity);
                }
            }
        }

        return instance;
    }

    /**
     * 选择图片
     *
     * @param number 限制选择图片的个数
     */
    @JPermission(value = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getPhoto(int number, OnSelectResultListener listener) {
        this.listener = listener;

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }


        // maxSize caps how many images can be checked, and Glide loads the thumbnails in the
        // picker.
        RxGalleryFinal
                .with(activity)
                .image()
                .multiple()
                .maxSize(number)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) {
                        List<File> fileList = new ArrayList<>();
                        for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                            MediaBean item = imageMultipleResultEvent.getResult().get(i);
                            // Multi-select skips cropping, so each file is built from the image's
                            // original path.
                            File file = new File(item.getOriginalPath());
                            fileList.add(file);
                        }

                        compressImages(fileList);
                    }

                })
                .openGallery();
    }

    @SuppressLint({"CheckResult", "StaticFieldLeak"})
    private void compressImages(List<File> fileList) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Luban leaves files no larger than 1024 KB uncompressed, keeps the alpha channel, and
        // excludes empty paths and paths ending in ".gif" in any letter case, such as "A.GIF",
        // from compression.
        Luban.with(activity)
                .load(fileList)
                .ignoreBy(1024)
                .setFocusAlpha(true)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Fires once for each compressed file, so picking three images calls
                        // onSelect three times; onError does nothing, so the listener hears only
                        // about successes.
                        listener.onSelect(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                })
                .launch();

    }

    /**
     * After this, the next getInstance builds a fresh instance bound to its activity and registers
     * the gallery limit listener again.
     */
    public static void release() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }

    /**
     * 内存释放
     */
    public void clear() {
        // Clears the weak reference and drops the field, ending this instance's link to the
        // activity.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * Receives one compressed file per call.
     */
    public interface OnSelectResultListener {
        void onSelect(File file);
    }


}
