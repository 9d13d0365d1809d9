// Stand-in for RxGalleryFinal's IMultiImageCheckedListener (cn.finalteam.rxgalleryfinal.ui.base), not
// served: told when an image is checked, and when a check would pass the maximum.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IMultiImageCheckedListener {

    void selectedImg(Object t, boolean isChecked);

    void selectedImgMax(Object t, boolean isChecked, int maxSize);
}
