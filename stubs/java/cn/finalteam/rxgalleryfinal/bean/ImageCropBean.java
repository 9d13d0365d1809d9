// Stand-in for RxGalleryFinal's ImageCropBean (cn.finalteam.rxgalleryfinal.bean), not served: a picked
// image with its cropped copy.
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean extends MediaBean {

    private final String cropPath;

    public ImageCropBean(String originalPath, String cropPath) {
        super(originalPath);
        this.cropPath = cropPath;
    }

    public String getCropPath() {
        return cropPath;
    }
}
