/*
 * Retrofit service in which every method takes its endpoint through @Url, resolved against the
 * base URL when relative, and returns the unparsed body as an RxJava Observable, leaving decoding
 * to the callback.
 */
package com.brasano.common.api.httpUtil.retrofit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The Retrofit service RetrofitProxy calls: every reply is handed back as its raw body.
 */
public interface RetrofitApi {

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Observable<ResponseBody> json(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> formPost(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> executePost(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Body RequestBody body);

    /** Not streamed: the body is read on the main thread (RxTransformer), so it must arrive whole. */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
