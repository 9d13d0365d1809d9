// Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity), not served: a banner entry
// that names the image source the loader shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
