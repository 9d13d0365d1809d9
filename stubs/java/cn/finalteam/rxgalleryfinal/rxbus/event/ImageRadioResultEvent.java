// Stand-in for RxGalleryFinal's ImageRadioResultEvent (cn.finalteam.rxgalleryfinal.rxbus.event), not
// served: the one image picked (and cropped).
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;

public class ImageRadioResultEvent {

    private final ImageCropBean result;

    public ImageRadioResultEvent(ImageCropBean result) {
        this.result = result;
    }

    public ImageCropBean getResult() {
        return result;
    }
}
