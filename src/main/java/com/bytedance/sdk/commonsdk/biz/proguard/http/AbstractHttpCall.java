/*
 * Turns a builder's settings into an OkHttp Request and runs it either synchronously or
 * asynchronously. The constructor reads the client, call info and handler from the HttpManager and
 * copies the builder's fields. It adds a fresh trace id header, then calls the subclass hooks in a
 * fixed order: prepareRequest, createRequestBody, buildRequest. Both enqueue and execute wrap the
 * call in a CallbackDispatcher, prepare it and build the raw call; enqueue reports through a
 * ResultCallback, while execute blocks and returns the Response. When the builder's forWebSocket
 * flag is set, a NetworkStatRecord collects the url, source numbers, any exception, finish time
 * and network type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import android.os.Handler;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.bytedance.sdk.commonsdk.biz.proguard.call.CallHandle;
import com.bytedance.sdk.commonsdk.biz.proguard.call.CallInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.http4.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config.WebViewConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.error.NetworkErrors;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.Holder;
import com.bytedance.sdk.commonsdk.biz.proguard.network4.NetworkStatRecord;

import java.io.IOException;
import java.net.Proxy;
import java.util.UUID;

import org.json.JSONObject;

import novel.sdk.network.core.HttpManager;
import novel.sdk.network.core.listener.CallListener;

public abstract class AbstractHttpCall<T extends AbstractBuilder> {

    /**
     * okhttpClient
     */
    public OkHttpClient client;

    public HttpManager factory2;

    public Holder<Request> requestHolder;

    public CallInfo callInfo;

    public int writeTimeout = 0;
    public int connectTimeout = 0;
    public int readTimeout = 0;
    public boolean followRedirects2 = true;
    public NetworkStatRecord metrics = null;
    public int maxRetries2 = 0;
    public boolean keepAlive;

    public Handler handler;
    public String traceId;
    public HttpUrl url;
    public Headers headers;
    public Object tag;
    public Request.Builder requestBuilder;
    public String pathPrefix2;
    public CallListener eventListener2;
    public Request request;
    public boolean cancelled;
    public WebViewConfig requestInfo2;
    public JSONObject jsonBody2;
    public boolean forWebSocket2;
    public Call call2;
    public Proxy proxy2;
    public boolean retryOnFailure;

    /**
     * 构造方法
     * 1.对成员变量赋值
     * 2.创建RequestBuilder对象用以构建Request
     * 3.准备请求参数
     * 4.构建请求
     */
    public AbstractHttpCall(T builder) {
        this.factory2 = builder.factory;
        this.client = factory2.client;
        this.callInfo = factory2.callInfo;
        // Runs after client and callInfo are read but before the handler and any request state are
        // set.
        factory2.checkInit();
        this.handler = factory2.handler;
        this.url = builder.url;
        this.tag = builder.tag;
        // The three timeout fields take builder.retryCount, callTimeout and writeTimeout in that
        // order, so a change on the builder side must follow this mapping.
        this.writeTimeout = builder.retryCount;
        this.connectTimeout = builder.callTimeout;
        this.readTimeout = builder.writeTimeout;
        this.followRedirects2 = builder.followRedirects;
        this.pathPrefix2 = builder.pathPrefix;
        this.eventListener2 = builder.eventListener;
        this.cancelled = builder.cancelled;
        this.requestInfo2 = builder.requestInfo;
        this.forWebSocket2 = builder.forWebSocket;
        this.maxRetries2 = builder.maxRetries;
        this.jsonBody2 = builder.jsonBody;
        this.proxy2 = builder.proxy;
        this.retryOnFailure = builder.retryOnConnectionFailure;
        this.keepAlive = builder.followSslRedirects;

        // Fails before any request is built, whether the URL was never set or could not be parsed.
        if (url == null) {
            throw new IllegalArgumentException(" url not set, please check");
        }
        // A random UUID has 36 characters; removing its four dashes leaves 32 lowercase hex
        // characters, giving each constructed call its own id.
        traceId = UUID.randomUUID().toString().toLowerCase().replace("-", "");
        // Appended to a copy of the builder's header list, so each call made from one builder
        // carries only its own X-Bd-Traceid value.
        this.headers = builder.headersBuilder.build().newBuilder().add("X-Bd-Traceid", traceId).build();

        // Metrics exist only under this flag; the code below checks metrics for null before every
        // write.
        if (forWebSocket2) {
            metrics = new NetworkStatRecord();
            metrics.url = url.toString();
            metrics.from = builder.maxRetries;
            metrics.subFrom = builder.maxBodySize;
        }

        requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        if (tag != null) {
            requestBuilder.tag(tag);
        }

        // Request.Builder.tag replaces the previous Object tag, so with this flag set the request
        // is tagged with this call, not the builder's tag.
        if (forWebSocket2) {
            requestBuilder.tag(this);
        }

        if (headers != null && headers.size() > 0) {
            requestBuilder.headers(headers);
        }

        // The subclass configures requestBuilder first, then the body is created and handed to
        // buildRequest, which produces the final Request.
        prepareRequest(builder);

        RequestBody requestBody = createRequestBody();
        this.request = buildRequest(requestBody);
    }

    public <T> CallHandle enqueue(ResultCallback<T> callback) {
        final CallbackDispatcher result = new CallbackDispatcher(this);
        result.prepare();
        try {
            // If building the raw call fails, the callback is told at once and the handle is
            // returned without anything being enqueued.
            result.buildCall();
        } catch (IOException e) {
            RuntimeException e2 = null;
            result.notifyFailure(e2, callback, e);
            return result;
        }

        // The returned dispatcher doubles as the CallHandle for the in-flight request.
        result.rawCall.enqueue(new ResponseCallback(result, null, callback));
        return result;
    }

    public abstract void prepareRequest(T builder);

    public abstract Request buildRequest(RequestBody body);

    public abstract RequestBody createRequestBody();

    /*Response 执行网络请求返回结果*/
    public Response execute() {
        try {
            CallbackDispatcher result = new CallbackDispatcher(this);
            result.prepare();
            Exception e = null;
            try {
                result.buildCall();
                Response response = result.rawCall.execute();
                // A status code and message are recorded only when a response object came back.
                if (response != null) {
                    result.recordResponse(result.call.request, response.code(), response.message());
                }
                return response;
            } catch (IOException e3) {
                e = e3;
                // Unless the manager allows raw exceptions, the IOException is converted by
                // NetworkErrors before being stored and rethrown.
                if (!result.call.factory2.isRawExceptionEnabled()) {
                    e = NetworkErrors.createNetworkException(e);
                }
                if (result.call.metrics != null) {
                    result.call.metrics.exception = e;
                }
                throw e;
            } catch (NullPointerException e4) {
                if (result.call.metrics != null) {
                    result.call.metrics.exception = e4;
                }
                throw e4;
            } finally {
                // Runs on success and failure alike, so any metrics record always gets a finish
                // time and network type.
                long currentTimeMillis = System.currentTimeMillis();
                if (result.call.metrics != null) {
                    result.call.metrics.finishTs = currentTimeMillis;
                    result.call.metrics.netType = result.call.factory2.getNetType();
                }
            }
        } catch (Throwable thrown) {
            // Lets a checked IOException leave execute even though the method declares no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
