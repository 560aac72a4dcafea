/*
 * Enum singleton that, when first used, builds a general OkHttp client and a file-transfer client,
 * each wrapped in a Retrofit bound to the admin domain. Every client made here by builder methods
 * adds the token, body-logging and retry-3 interceptors and a custom Dns with a 10-second timeout;
 * they differ only in timeouts. Callers get API services from the Retrofits and run them through
 * execute. reCreateRetrofit swaps only the general Retrofit's base URL. Static helpers build an
 * SSLContext and client from the platform trust manager.
 */
package com.hz.wzsdk.common.http;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.RxCallAdapterFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.converter.JsonConverterFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.http.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.RetryInterceptor;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.TokenInterceptor;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public enum  HttpClient {

    INSTANCE;

    /**
     * All timeout constants are in seconds; this one goes to the custom Dns.
     */
    static final int DNS_TIME_OUT = 10;
    static final int WRITE_TIME_OUT = 30;
    static final int READ_TIME_OUT = 30;
    static final int CONNECT_TIME_OUT = 10;

    /**
     * File transfers get a 60-second read timeout, against 30 for ordinary calls.
     */
    static final int FILE_WRITE_TIME_OUT = 30;
    static final int FILE_READ_TIME_OUT = 60;
    static final int FILE_CONNECT_TIME_OUT = 10;


    /**
     * Set during class initialization. If platformTrustManager throws, INSTANCE can never be
     * created.
     */
    public static final X509TrustManager IGNORE_SSL_TRUST_MANAGER_X509;

    static {
        IGNORE_SSL_TRUST_MANAGER_X509 = platformTrustManager();
    }

    /**
     * Returns the first X509TrustManager from the platform's default factory; a null KeyStore
     * makes the factory use the system trust store.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Process-wide flag, read and written only through the static accessors at the end.
     */
    private static boolean mHasNewVersion;
    /**
     * 获取全局的默认OkHttpClient
     */
    private OkHttpClient mOkHttpClient;
    /**
     * retrofit
     */
    private Retrofit mRetrofit;
    private Retrofit mFileRetrofit;
    /**
     * 获取全局的默认OkHttpClient 用于文件上传下载
     */
    private OkHttpClient mFileOkHttpClient;

    /**
     * 私有化构造方法，并初始化OkHttpClient和Retrofit
     */

    HttpClient() {
        //创建OkHttpClient
        mOkHttpClient = createOkHttpClient();
        //同一个host的最大并发请求数设为20
        mOkHttpClient.dispatcher().setMaxRequestsPerHost(20);
        //创建Retrofit
        mRetrofit = createRetrofit(mOkHttpClient);
        // The file client keeps OkHttp's default per-host limit; only the general client was
        // raised to 20 just above.
        mFileOkHttpClient = createFileOkHttpClient();
        mFileRetrofit = createRetrofit(mFileOkHttpClient);
    }

    /**
     * 创建OkHttpClient
     */
    private OkHttpClient createOkHttpClient() {
        // In the constructor the field is still null, so the client is built there. Later calls
        // return that same client, which getCustomService(String, Class) and reCreateRetrofit then
        // share.
        if (mOkHttpClient == null) {
            mOkHttpClient = getOkHttpClient();
        }
        return mOkHttpClient;
    }

    /**
     * Builds a new client on every call, with the default per-host limit. Example: (5, 15) gives a
     * 5-second connect timeout and 15-second read and write timeouts.
     */
    private OkHttpClient createCustomOkHttpClient(int connectTime, int readWriteTime) {
         // Application interceptors run in the order added, so the token interceptor sees each
         // request before it is logged and before the retry interceptor runs.
         return new OkHttpClient.Builder()
                 .addInterceptor(new TokenInterceptor())
                 .addInterceptor(new HttpLoggingInterceptor(new HttpLogger())
                         .setLevel(HttpLoggingInterceptor.Level.BODY))
                 .addInterceptor(new RetryInterceptor(3))
                 .dns(new AdReporter(DNS_TIME_OUT))  //自定义域名解析
                 .readTimeout((long) readWriteTime, TimeUnit.SECONDS)   //读取超时时间
                 .connectTimeout(connectTime, TimeUnit.SECONDS)   //连接超时时间
                 .writeTimeout((long) readWriteTime, TimeUnit.SECONDS) //写入超时时间
                 .build();
    }

    private Retrofit createCustomRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new RuntimeException("OkHttpClient can not be null !");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    private OkHttpClient createFileOkHttpClient() {
        if (mFileOkHttpClient == null) {
            mFileOkHttpClient = getFileOkHttpClient();
        }
        return mFileOkHttpClient;
    }

    /**
     * getDomain is read here, so ContentConfig.mBaseFinalBean and its URL constants must be set
     * before INSTANCE is first used; otherwise construction fails.
     */
    private Retrofit createRetrofit(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new RuntimeException("OkHttpClient can not be null !");
        }
        return new Retrofit.Builder()
                .baseUrl(getDomain())
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    private OkHttpClient getFileOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLogger())
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new RetryInterceptor(3))
                .dns(new AdReporter(DNS_TIME_OUT))  //自定义域名解析
                .readTimeout(FILE_READ_TIME_OUT, TimeUnit.SECONDS)   //读取超时时间
                .connectTimeout(FILE_CONNECT_TIME_OUT, TimeUnit.SECONDS)   //连接超时时间
                .writeTimeout(FILE_WRITE_TIME_OUT, TimeUnit.SECONDS) //写入超时时间
                .build();
    }

    /**
     * Null key managers mean no client certificate is offered, and server certificates are checked
     * against the platform trust manager.
     */
    public static SSLContext getIgnoreInitedSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslcontext = SSLContext.getInstance("SSL");
        sslcontext.init(null, new TrustManager[]{IGNORE_SSL_TRUST_MANAGER_X509}, new SecureRandom());
        return sslcontext;
    }

    private OkHttpClient getOkHttpClient() {
          return new OkHttpClient.Builder()
                  .addInterceptor(new TokenInterceptor())
                  .addInterceptor(new HttpLoggingInterceptor(new HttpLogger())
                          .setLevel(HttpLoggingInterceptor.Level.BODY))
                  .addInterceptor(new RetryInterceptor(3))
                  .dns(new AdReporter(DNS_TIME_OUT))  //自定义域名解析
                  .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)   //读取超时时间
                  .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)   //连接超时时间
                  .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS) //写入超时时间
                  .build();

    }



    /**
     * 获取使用系统默认SSL校验的OkHttpClient
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        // Builds a new client on every call. It sets none of the interceptors, Dns or timeouts
        // used above, so OkHttp defaults apply. It returns null if the SSLContext cannot be
        // created.
        try {
            return new OkHttpClient.Builder()
                    .sslSocketFactory(getIgnoreInitedSslContext().getSocketFactory(), IGNORE_SSL_TRUST_MANAGER_X509)
                    .hostnameVerifier(getIgnoreSslHostnameVerifier()).build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 获取一个HostnameVerifier
     */
    public static HostnameVerifier getIgnoreSslHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 用于异步请求
     */
    public <T> void execute(Observable<T> observable, Observer observer) {
        // Work and unsubscription happen on the IO scheduler, but callbacks are delivered on the
        // Android main thread, so a CommonObserver's onSuccess and onFail run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public <T> T getCustomService(String baseUrl, Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // Uses the given base URL with the shared general client; a new Retrofit is built on every
        // call.
        return createCustomRetrofit(baseUrl, createOkHttpClient()).create(service);
    }
    public <T> T getCustomService(int connectTime, int readWriteTime, Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // Binds to the admin domain from getDomain, not to any URL passed to reCreateRetrofit.
        return createRetrofit(createCustomOkHttpClient(connectTime, readWriteTime)).create(service);
    }

    public <T> T getFileService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // The file Retrofit keeps the base URL it was given at construction; reCreateRetrofit does
        // not change it.
        return mFileRetrofit.create(service);
    }

    /**
     * 获取retrofit的Service
     */
    public <T> T getService(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        // Services obtained before a reCreateRetrofit call keep the old base URL; only later calls
        // use the new one.
        return mRetrofit.create(service);
    }

    public void reCreateRetrofit(String newBaseUrl) {
        // Replaces only the general Retrofit and reuses the existing general client with its
        // per-host limit of 20.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(newBaseUrl)
                .client(createOkHttpClient())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    private String getDomain() {
        return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain();
    }

    public static boolean isHasNewVersion() {
        return mHasNewVersion;
    }

    public static void setHasNewVersion(boolean hasNewVersion) {
        HttpClient.mHasNewVersion = hasNewVersion;
    }
}
