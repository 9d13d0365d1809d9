/*
 * Four fields for each service menu entry, read only through getters.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * One entry of the service menu. A link entry opens its url as a web page; any other entry is
 * routed by its type ("1" help, "2" customer service, "3" feedback, "4" diff recharge).
 */
public class ServiceBean {

    private String name;
    /**
     * A string, so matching the codes above means string equality, not numeric comparison.
     */
    private String type;
    private String url;
    private boolean link;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLink() {
        return link;
    }
}
