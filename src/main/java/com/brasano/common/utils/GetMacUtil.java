/*
 * Declares only an empty public constructor and no other members.
 */
package com.brasano.common.utils;

public class GetMacUtil {

    public GetMacUtil() {
    }
}
