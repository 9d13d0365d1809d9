// Stand-in for RxGalleryFinal's MediaBean (cn.finalteam.rxgalleryfinal.bean), not served: a picked image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
