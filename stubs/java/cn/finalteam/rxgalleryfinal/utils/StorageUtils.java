// Stand-in for RxGalleryFinal's StorageUtils (cn.finalteam.rxgalleryfinal.utils), not served.
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * The app's external cache dir when external storage is mounted, else its internal cache dir.
     */
    public static File getCacheDirectory(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
