/*
 * A single image field, readable only through getImage; nothing in the class sets it.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * The online customer service entry: the URL of its QR code image.
 */
public class CustomerServiceBean {

    private String image;

    public String getImage() {
        return image;
    }
}
