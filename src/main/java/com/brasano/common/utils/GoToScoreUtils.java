/*
 * Contains only an empty public constructor.
 */
package com.brasano.common.utils;

public class GoToScoreUtils {

    public GoToScoreUtils() {

    }
}
