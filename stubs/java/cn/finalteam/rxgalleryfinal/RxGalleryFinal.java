// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinal), the image gallery, not
// served. There is no gallery screen here: opening it "picks" one real image, a small PNG written to
// the app's cache dir, and delivers it through the same result event and listener the gallery
// would, on the main thread. When no more images may be picked (maxSize below 1) the listener
// hears selectedImgMax and no result comes.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import io.reactivex.Observable;

public class RxGalleryFinal {

    private static final int IMAGE_SIZE = 64;

    private final Activity activity;
    private int maxSize = 1;
    private RxBusResultDisposable<ImageMultipleResultEvent> disposable;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    /**
     * Images (the only media this stand-in picks).
     */
    public RxGalleryFinal image() {
        return this;
    }

    /**
     * Multiple mode: the result is a list.
     */
    public RxGalleryFinal multiple() {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * The thumbnail loader; without a gallery screen nothing is drawn.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    public void openGallery() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IMultiImageCheckedListener listener = RxGalleryListener.getInstance().getMultiImageCheckedListener();
            // Unlike the library, which lists images already on the device, this stub writes a new
            // PNG on every open, even when maxSize is below 1 and no result follows.
            MediaBean image = new MediaBean(pickImage(activity, "image").getPath());
            if (maxSize < 1) {
                if (listener != null) {
                    listener.selectedImgMax(image, true, maxSize);
                }
                return;
            }
            if (listener != null) {
                listener.selectedImg(image, true);
            }
            Observable.just(new ImageMultipleResultEvent(Collections.singletonList(image))).subscribe(disposable);
        });
    }

    /**
     * Writes a new solid-colour PNG into the cache dir and returns it.
     */
    static File pickImage(Context context, String name) {
        try {
            File dir = new File(context.getCacheDir(), "gallery");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = File.createTempFile(name, ".png", dir);
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < IMAGE_SIZE; y++) {
                    deflater.write(0); // no filter
                    for (int x = 0; x < IMAGE_SIZE; x++) {
                        deflater.write(new byte[]{(byte) 0x3F, (byte) 0x8E, (byte) 0xF7});
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(IMAGE_SIZE);
            ihdr.writeInt(IMAGE_SIZE);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
                writeChunk(out, "IHDR", header.toByteArray());
                writeChunk(out, "IDAT", pixels.toByteArray());
                writeChunk(out, "IEND", new byte[0]);
            }
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
