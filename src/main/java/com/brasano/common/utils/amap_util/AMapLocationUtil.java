/*
 * Lazily creates one AMap location client on the application context and lets callers stop it.
 */
package com.brasano.common.utils.amap_util;

import com.amap.api.location.AMapLocationClient;
import com.brasano.common.utils.Utils;

/**
 * One AMap location client for the app.
 */
public class AMapLocationUtil {

    private static AMapLocationUtil instance;
    private AMapLocationClient client;

    private AMapLocationUtil() {
        client = new AMapLocationClient(Utils.getApp());
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two clients.
     */
    public static synchronized AMapLocationUtil getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        return instance;
    }

    public void stopLocation() {
        client.stopLocation();
    }
}
