/*
 * Base MVP model that forwards requests to an HttpProxy. post sends a form POST, and upload sends
 * one file with extra parameters. Each method logs its inputs first and passes the callback
 * through unchanged.
 */
package com.brasano.common.base;

import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.utils.LogUtil;

import java.io.File;
import java.util.Map;

/**
 * @description MVP模式中Model的基类
 */
public class Model {
    /**
     * Each Model fetches its proxy when it is created, and BasePresenter creates one Model per
     * presenter.
     */
    private HttpProxy httpProxy = HttpProxy.obtain();

    public void post(String url, Map<String, String> params, ICallback callback) {
        LogUtil.logDebug("path -> " + url + "\nparams -> " + params);
        httpProxy.formPost(url, params, callback);
    }

    public void upload(String url, File file, String fileKey, String fileType, Map<String, String> params, ICallback callback) {
        LogUtil.logDebug("path -> " + url + "\nfile -> " + file.getAbsolutePath() + "\nfileKey -> " + fileKey
                + "\nfileType -> " + fileType
                + "\nparams -> " + params);
        httpProxy.uploadFile(url, file, fileKey, fileType, params, callback);
    }
}
