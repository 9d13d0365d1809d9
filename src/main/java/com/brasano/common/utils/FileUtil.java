/*
 * Returns the app's cache directory path, using the external cache when external storage is
 * mounted and the internal cache otherwise.
 */
package com.brasano.common.utils;

import android.os.Environment;

public class FileUtil {

    private final String dirName;

    public FileUtil(){
        this.dirName = "file";
    }

    public static String getCacheDirPath(){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Utils.getApp().getExternalCacheDir().getPath();
        }else {
            return Utils.getApp().getCacheDir().getPath();
        }
    }




}
