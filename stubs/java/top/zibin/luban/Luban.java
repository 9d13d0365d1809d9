// Stand-in for Luban (top.zibin.luban), the image compressor, not served. launch() works off the main
// thread: each file larger than ignoreBy KB that the filter accepts is decoded at a reduced size
// (long side at most 1280 px) and written as a new JPEG (PNG when focusAlpha keeps transparency) in
// the cache dir; any other file is handed back as it is. The listener hears onStart and then
// onSuccess(file) or onError for each file, on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreBy = 100;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<File> files) {
            this.files.addAll(files);
            return this;
        }

        /**
         * Files of at most this many KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            this.ignoreBy = size;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                for (File file : files) {
                    main.post(listener::onStart);
                    try {
                        File result = compress(file);
                        main.post(() -> listener.onSuccess(result));
                    } catch (Exception e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            });
        }

        private File compress(File file) throws IOException {
            String path = file.getAbsolutePath();
            if ((predicate != null && !predicate.apply(path)) || file.length() <= ignoreBy * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // Doubles until the long side fits 1280 px: a 4000 px side needs 4 (1000 px). Luban
            // picks its sample size from other long-side and aspect thresholds.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) {
                decode.inSampleSize *= 2;
            }
            // No EXIF rotation is applied here, whereas Luban turns JPEGs upright from their
            // orientation tag.
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                throw new IOException("Not an image: " + path);
            }
            // Luban writes PNG whenever focusAlpha is set, but this stub also requires the decoded
            // bitmap to have alpha.
            boolean png = focusAlpha && bitmap.hasAlpha();
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File out = File.createTempFile("luban", png ? ".png" : ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
            }
            bitmap.recycle();
            return out;
        }
    }
}
