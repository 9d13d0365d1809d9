// Stand-in for RxGalleryFinal's RxGalleryListener (cn.finalteam.rxgalleryfinal.ui), not served: holds
// the listener the multiple-image gallery reports checks to.
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

public class RxGalleryListener {

    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IMultiImageCheckedListener multiImageCheckedListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public void setMultiImageCheckedListener(IMultiImageCheckedListener listener) {
        multiImageCheckedListener = listener;
    }

    public IMultiImageCheckedListener getMultiImageCheckedListener() {
        return multiImageCheckedListener;
    }
}
