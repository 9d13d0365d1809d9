/*
 * Wraps an OkHttp request body so that uploading it reports progress. writeTo sends the wrapped
 * body's bytes through a forwarding sink that counts them. For each chunk, the sink posts the
 * running total and the total length to the ICallback on the Android main thread. Length and media
 * type come straight from the wrapped body, so the request headers are those of the inner body.
 */
package com.brasano.common.api.httpUtil.retrofit;

import android.annotation.SuppressLint;

import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileRequestBody extends RequestBody {

    private RequestBody requestBody;
    private ICallback callback;

    public FileRequestBody(RequestBody requestBody, ICallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
        LogUtil.logDebug("FileRequestBody");
    }

    private Sink sink(Sink sink) {
        LogUtil.logDebug("sink");
        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @SuppressLint("CheckResult")
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched on the first write and kept. For a 20000-byte body written
                // as 8192, 8192 and 3616 bytes, the callback gets 8192, 16384 and 20000, each
                // against 20000.
                if (contentLength == 0) {
                    contentLength = contentLength();

                }
                bytesWritten += byteCount;
                // Each chunk schedules its own progress event on the main thread, so callback code
                // never runs on the network thread.
                Observable.just(bytesWritten).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        callback.onProgress(aLong, contentLength);
                    }
                });
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        LogUtil.logDebug("writeTo");
        BufferedSink bufferedSink = Okio.buffer(sink(sink));

        requestBody.writeTo(bufferedSink);
        // Okio.buffer holds bytes until flushed; without this the tail of the body would not reach
        // the real sink.
        bufferedSink.flush();

    }
}
