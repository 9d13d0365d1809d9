/*
 * Contract every HTTP backend implements. HttpProxy forwards each call to it unchanged, apart from
 * copying parameter maps. Each request reports its outcome only through the ICallback it was
 * given.
 */
package com.brasano.common.api.httpUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The requests the app can make, whatever HTTP library carries them (RetrofitProxy is the one in
 * use). Urls are relative to the base URL the proxy was built with.
 */
public interface IHttpProxy {

    void get(String url, Map<String, String> params, ICallback callback);

    void json(String url, Map<String, String> params, ICallback callback);

    void formPost(String url, Map<String, String> params, ICallback callback);

    void executePost(String url, Map<String, String> params, ICallback callback);

    void uploadFile(String url, File file, String key, String mediaType, ICallback callback);

    /**
     * Same as the overload above, with an added postMap that HttpProxy copies before passing it
     * on.
     */
    void uploadFile(String url, File file, String key, String mediaType, Map<String, String> postMap, ICallback callback);

    void uploadFiles(String url, List<File> files, String key, String mediaType, ICallback callback);

    void uploadFiles(String url, List<File> files, String key, String mediaType, Map<String, String> postMap, ICallback callback);

    void downloadFile(String url, String path, String fileName, ICallback callback);

    void downloadFile(String url, Map<String, String> params, String path, String fileName, ICallback callback);

    /**
     * Releases the backend. HttpProxy forwards this call like the others, so it also throws if
     * init never ran.
     */
    void onDestory();
}
