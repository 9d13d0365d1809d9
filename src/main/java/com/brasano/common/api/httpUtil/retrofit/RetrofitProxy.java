/*
 * Implements IHttpProxy over Retrofit. Each request builds a RetrofitApi service from the shared
 * RetrofitWrapper and applies RxTransformer so the call runs on an io thread and delivers on the
 * main thread. It then subscribes an RxObservable, or an RxDownloadObserver for downloads, which
 * reports to the ICallback. The constructor's url is the wrapper's base URL, while each method's
 * url picks the endpoint. Subscriptions collect in mDisposable, which onDestory clears to cut off
 * pending requests; a later request creates a new container.
 */
package com.brasano.common.api.httpUtil.retrofit;

import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.api.httpUtil.IHttpProxy;
import com.brasano.common.api.httpUtil.retrofit.observable.RxDownloadObserver;
import com.brasano.common.api.httpUtil.retrofit.observable.RxObservable;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RetrofitProxy implements IHttpProxy {


    private String url;
    private boolean switchLog = false;
    /**
     * Public so RxTransformer can register subscriptions. It is created in apiService before the
     * transformer runs, because the transformer adds to it without a null check.
     */
    public CompositeDisposable mDisposable;

    public RetrofitProxy(String url) {
        this.url = url;
    }

    /**
     * switchLog true 开启日志  false 关闭
     */
    public RetrofitProxy(String url, boolean switchLog) {
        this.url = url;
        this.switchLog = switchLog;
    }


    private RetrofitApi apiService() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        // RetrofitWrapper keeps one instance, so only the first proxy's base URL and log switch
        // take effect for every proxy.
        return RetrofitWrapper.getInstance(url, switchLog).create(RetrofitApi.class);
    }

    @Override
    public void get(String url, Map<String, String> params, ICallback callback) {
        apiService()
                .get(url, params)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxObservable(callback));
    }

    @Override
    public void json(String url, Map<String, String> params, ICallback callback) {
        // The string map becomes one flat JSON object sent as an application/json body, e.g.
        // {name=a} is sent as {"name":"a"}.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        apiService()
                .json(url, body)

                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxObservable(callback));
    }

    @Override
    public void formPost(String url, Map<String, String> params, ICallback callback) {
        apiService()
                .formPost(url, params)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxObservable(callback));
    }


    @Override
    public void executePost(String url, Map<String, String> params, ICallback callback) {
        apiService().executePost(url, params);
        apiService().executePost(url, params)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxObservable(callback));
    }

    @Override
    public void uploadFile(String url, File file, String key, String mediaType, ICallback callback) {
        uploadFile(url, file, key, mediaType, null, callback);
    }

    @Override
    public void uploadFile(String url, File file, String key, String mediaType, Map<String, String> postMap, ICallback callback) {
        // Single-file uploads go through the multi-file path with a one-element list; the shorter
        // overloads pass a null postMap.
        List<File> files = new ArrayList<>();
        files.add(file);
        uploadFiles(url, files, key, mediaType, postMap, callback);
    }


    @Override
    public void uploadFiles(String url, List<File> files, String key, String mediaType, ICallback callback) {
        uploadFiles(url, files, key, mediaType, null, callback);
    }

    @Override
    public void uploadFiles(String url, List<File> files, String key, String mediaType, Map<String, String> postMap, ICallback callback) {

        //设置表单类型
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //你的其他参数
        if (postMap != null) {
            // Plain fields are added before the files; a null postMap adds none.
            for (Map.Entry<String, String> entry : postMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        //添加文件
        for (File file : files) {
            // Every file becomes a separate part under the same key, named by its file name; a
            // null mediaType falls back to multipart/form-data.
            RequestBody imageBody = RequestBody.create(MediaType.parse(mediaType == null ? "multipart/form-data" : mediaType), file);
            builder.addFormDataPart(key, file.getName(), imageBody);
        }

        MultipartBody multipartBody = builder.build();

        // The whole multipart body is wrapped, form fields included, so progress counts against
        // its full encoded length.
        apiService().uploadFile(url, new FileRequestBody(multipartBody, callback))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxObservable(callback));

    }

    @Override
    public void downloadFile(String url, String path, String fileName, ICallback callback) {
        downloadFile(url, null, path, fileName, callback);
    }

    @Override
    public void downloadFile(String url, Map<String, String> params, String path, String fileName, ICallback callback) {
        if (params != null) {
            // Params are appended as a query string. With {a=1, b=2} this builds url?a=1&b=2&, and
            // the last character is then cut, giving url?a=1&b=2. An empty map leaves only the ?,
            // which is cut, returning url unchanged.
            String baseUrl = url + "?";
            for (String key : params.keySet()) {
                baseUrl = baseUrl + key + "=" + params.get(key) + "&";
            }
            url = baseUrl.substring(0, baseUrl.length() - 1);
        }
        apiService().downloadFile(url)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(new RxDownloadObserver(path, fileName, callback));
    }

    @Override
    public void onDestory() {
        // 取消订阅，即一键切断
        if (mDisposable != null) {
            mDisposable.isDisposed();
            // clear disposes every registered subscription; setting null lets the next request
            // start a new container.
            mDisposable.clear();
            mDisposable = null;
        }
    }

}
