/*
 * Builds and holds the single Retrofit instance used by the proxies. Its OkHttp client gets
 * logging, header, cache and cookie handling, system-default TLS trust and fixed timeouts. The
 * client is bound to a base URL with an RxJava2 call adapter, so service methods return
 * Observables. getInstance creates the instance once with double-checked locking; later calls
 * return it and ignore their arguments.
 */
package com.brasano.common.api.httpUtil.retrofit;

import com.brasano.common.api.httpUtil.cookie.CookieManger;
import com.brasano.common.api.httpUtil.manager.InterceptorUtils;
import com.brasano.common.utils.Utils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitWrapper {
    private Retrofit mRetrofit;
    /**
     * Shared by the constructor, initSSL and initTimeOut. Every setting must be applied before
     * builder.build() in the constructor, since the client is built only once.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * volatile so the unlocked check in getInstance sees a fully constructed object.
     */
    private static volatile RetrofitWrapper instance;

    /**
     * 单例模式创建retrofit
     */
    public static RetrofitWrapper getInstance(String baseUrl, boolean switchLog) {
        if (instance == null) {
            synchronized (RetrofitWrapper.class) {
                if (instance == null) {
                    instance = new RetrofitWrapper(baseUrl, switchLog);
                }
            }
        }
        return instance;
    }

    public RetrofitWrapper(String baseUrl, boolean switchLog) {
        // 添加日志拦截器实现取到所有请求/响应并打印，包括头部
        builder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(switchLog)).retryOnConnectionFailure(true);
        // 创建请求头
        builder.addInterceptor(InterceptorUtils.getRequestHeader());
        //采用okhttp拦截器方案
        builder.addNetworkInterceptor(InterceptorUtils.getCacheInterceptor());
        // The same cache interceptor is also registered as an application interceptor, so it runs
        // once per call as well as once per network request.
        builder.addInterceptor(InterceptorUtils.getCacheInterceptor());
        builder.cookieJar(new CookieManger(Utils.getApp()));
        //初始化SSL证书
        initSSL();
        initTimeOut();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * 初始化SSL，使用系统默认的证书校验
     */
    private void initSSL() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is kept, cast to X509. If any step throws, the
            // exception is printed and the client keeps OkHttp's default TLS setup.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            TrustManager[] trustManagers = new TrustManager[]{trustManager};

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            builder.sslSocketFactory(factory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置超时
     */

    private void initTimeOut() {
        // Reads and writes may stall up to 20 s each, and connecting up to 10 s.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
    }

    /**
     * 创建代理对象
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
