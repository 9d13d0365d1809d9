// Stand-in for RxGalleryFinal's ImageLoaderType (cn.finalteam.rxgalleryfinal.imageloader), not served:
// the loader the gallery would draw its thumbnails with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
