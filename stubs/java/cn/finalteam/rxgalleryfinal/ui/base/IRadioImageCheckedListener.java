// Stand-in for RxGalleryFinal's IRadioImageCheckedListener (cn.finalteam.rxgalleryfinal.ui.base), not
// served: gets the cropped image file.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
