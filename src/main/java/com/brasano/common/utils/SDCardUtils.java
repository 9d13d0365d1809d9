/*
 * Builds app-specific folders under the external storage root, laid out as
 * root/packageName/images/, creating each level when first asked. saveBitmap writes a Bitmap there
 * as a JPEG, inserts it into MediaStore and broadcasts a media-scan intent. Results go to a
 * callback held only through a WeakReference, so a callback that has been garbage-collected is
 * skipped silently. getInstance returns one shared instance, created on the first call.
 */
package com.brasano.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * @desc sd卡工具类,单例模式，保存图片完成通过接口回调
 */
public class SDCardUtils {

    /**
     * Computed once per instance and ending in a separator, so the folder names below can be
     * appended directly.
     */
    public String sdCardPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator;
    /**
     * Replaced on every saveBitmap call, so it always refers to the most recent caller's callback.
     */
    private WeakReference<OnSaveCallback> callbackRef; // 弱引用，防止泄露
    private static SDCardUtils instance;

    public interface OnSaveCallback {
        void onSaveSuccess(File file);  // 回调文件对象

        void onSaveFailure();    // 回调
    }

    public static SDCardUtils getInstance() {
        if (instance == null)
            instance = new SDCardUtils();
        return instance;
    }

    // 获取图片路径
    public String getImagesPath() {
        // mkdir creates only the last level, so getPackagePath runs first to create the parent
        // folder.
        String path = getPackagePath() + "images"
                + File.separator;
        File file = new File(path);
        if (!file.exists())
            file.mkdir();
        return path;
    }

    // 获取包路径
    public String getPackagePath() {
        String path = sdCardPath + Utils.getApp().getPackageName() + File.separator;
        File file = new File(path);
        if (!file.exists())
            file.mkdir();
        return path;
    }


    // 保存到系统图库
    public void saveBitmap(Bitmap bitmap, String fileName, OnSaveCallback callback) {
        // A null bitmap reports failure at once and writes nothing.
        callbackRef = new WeakReference<>(callback);
        if (bitmap == null) {
            if (callbackRef.get() != null)
                callbackRef.get().onSaveFailure();
            return;
        }

        try {
            // The ".jpg" suffix is always added; for fileName "a" the path is
            // root/packageName/images/a.jpg, and an existing file of that name is overwritten.
            String imagePath = getImagesPath() + fileName + ".jpg";
            File file = new File(imagePath);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100; the stream is closed before insertImage so the file on disk is
                // complete when it is copied into the gallery.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.flush();
                    fos.close();
                    MediaStore.Images.Media.insertImage(Utils.getApp()
                            .getContentResolver(), file.getAbsolutePath(), fileName, null);
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so it shows up without waiting
                    // for a rescan.
                    Utils.getApp().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                    fos.close();
                    // A false return from compress becomes an IOException, so it reaches the same
                    // failure callback as a write error.
                    throw new IOException("compress failed");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

            // Reached only when the image was written; the inner catches pass errors on to the
            // failure callback below.
            if (callbackRef.get() != null)
                callbackRef.get().onSaveSuccess(file);

        } catch (Exception ex) {
            // Catches any Exception, including ones thrown by insertImage or sendBroadcast, and
            // reports it as a failure.
            if (callbackRef.get() != null) callbackRef.get().onSaveFailure();
        }
    }
}
