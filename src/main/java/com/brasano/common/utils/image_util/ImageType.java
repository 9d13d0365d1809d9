/*
 * Options read by ImageLoadUtil.displayFull; NULL as the first entry makes it apply none.
 */
package com.brasano.common.utils.image_util;

public enum ImageType {

    NULL(""),
    CIRCLE("circle"),
    BLUR("blur"),
    FITXY("fitXY"),
    FITX("fitX");
    String label = null;


     ImageType(String label){
        this.label = label;
    }
}
