// Stand-in for RxGalleryFinal's RxGalleryFinalApi (cn.finalteam.rxgalleryfinal), not served: the
// one-image gallery with cropping. Without a gallery screen, opening it "picks" one real image (a
// small PNG in the cache dir) and its cropped copy, then on the main thread delivers the radio
// result event and hands the cropped file to the crop listener.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;

import io.reactivex.Observable;

public class RxGalleryFinalApi {

    private final Activity activity;
    private IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the library, which crops the chosen image, this stub's cropped file is a
            // second generated PNG and is not derived from the first.
            File original = RxGalleryFinal.pickImage(activity, "image");
            File cropped = RxGalleryFinal.pickImage(activity, "crop");
            ImageCropBean result = new ImageCropBean(original.getPath(), cropped.getPath());
            Observable.just(new ImageRadioResultEvent(result)).subscribe(disposable);
            if (cropListener != null) {
                cropListener.cropAfter(cropped);
            }
        });
        return this;
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
    }
}
