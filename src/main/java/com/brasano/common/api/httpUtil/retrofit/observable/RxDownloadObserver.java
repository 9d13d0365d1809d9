/*
 * Receives one HTTP response body from an RxJava stream and writes it to fileName inside fileDir,
 * creating the directory if it does not exist. The caller hears about progress, the saved file's
 * absolute path, or an error message only through the ICallback it passes in. Stream errors arrive
 * in onError, and an IOException inside onNext takes the same route: both become a message from
 * RxException.handleException and go to onFail.
 */
package com.brasano.common.api.httpUtil.retrofit.observable;

import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.api.httpUtil.RxException;
import com.brasano.common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class RxDownloadObserver extends DisposableObserver<ResponseBody> {

    private String fileDir;
    private String fileName;
    private ICallback iCallback;
    private String tag = "http";

    public RxDownloadObserver(String fileDir, String fileName, ICallback iCallback) {
        this.iCallback = iCallback;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    @Override
    public void onComplete() {
        LogUtil.logStringWithTag(tag, "RxDownloadObserver -> onComplete");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logStringWithTag(tag, "RxDownloadObserver -> onError");
        String errorMsg = RxException.handleException(e).getMessage();
        iCallback.onFail(errorMsg);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        LogUtil.logStringWithTag(tag, "RxDownloadObserver -> onNext");
        InputStream is = null;
        // Copies in chunks of up to 8192 bytes; read returns -1 at end of stream, which ends the
        // loop.
        byte[] buf = new byte[8192];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            // contentLength is -1 when the response states no length, and that value is passed
            // unchanged as the total in every onProgress call.
            long total = responseBody.contentLength();

            File file = new File(fileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outFile = new File(file, fileName);
            fos = new FileOutputStream(outFile);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                // finalSum holds the running byte count after this chunk, because sum is
                // reassigned and cannot be read by the inner class; if every read fills the
                // buffer, the progress calls see 8192, 16384, and so on.
                final long finalSum = sum += len;
                fos.write(buf, 0, len);
                Observable.just(sum).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        iCallback.onProgress(finalSum, total);
                    }
                });
            }
            fos.flush();
            // Reached only after the whole body has been written and flushed; an IOException skips
            // it and goes to onFail instead.
            iCallback.onSuccess(outFile.getAbsolutePath());
        } catch (IOException e) {
            String errorMsg = RxException.handleException(e).getMessage();
            iCallback.onFail(errorMsg);
        } finally {
            try {
                responseBody.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
