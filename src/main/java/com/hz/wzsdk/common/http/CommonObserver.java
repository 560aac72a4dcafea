/*
 * RxJava Observer base that turns stream events into the HttpCallback methods onSuccess and
 * onFail. onSubscribe stores the Disposable, and onComplete and onError dispose it. onNext reads
 * the item's toString as JSON; if its code is "100001", it starts a throttled re-activation on an
 * IO executor before handing the item to onSuccess. onError maps the exception type to an
 * ExceptionReason and a fixed message passed to onFail. Subclasses override onSuccess and onFail,
 * which do nothing here.
 */
package com.hz.wzsdk.common.http;

import com.bytedance.sdk.commonsdk.biz.proguard.eventstat.ActivationManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.google.gson.JsonParseException;
import com.hz.wzsdk.common.utils.UrlReportUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class CommonObserver<T> implements Observer<T>, HttpCallback<T> {

    protected Disposable disposable;
    /**
     * Kept per instance, so the 3-second throttle only stops repeated refreshes from the same
     * observer. It starts at 0, so the first refresh always runs.
     */
    private long lastRefreshTime;
    private static final String TAG = "CommonObserver";

    private void refreshToken() {
        // 3秒内只刷新一次
        if (System.currentTimeMillis() - lastRefreshTime < 3000L) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // Activation runs on the single IO executor, so onNext does not wait for it.
        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                ActivationManager.getInstance().activate(null);
            }
        });
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LogUtil.logInfo(TAG,"onCompleted被调用了");
    }

    @Override
    public void onError(Throwable e) {

        LogUtil.logInfo(TAG,"HTTP onError1 ==>" + e.getMessage());

        try {
            // Branch order matters: an HTTP status error is tested first. SocketTimeoutException
            // is a subclass of InterruptedIOException, so read timeouts also map to
            // CONNECT_TIMEOUT.
            if (e instanceof HttpException) {
                ((HttpException) e).response().code();
                onException(ExceptionReason.BAD_NETWORK);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                onException(ExceptionReason.CONNECT_ERROR);
            } else if (e instanceof InterruptedIOException) {
                onException(ExceptionReason.CONNECT_TIMEOUT);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                onException(ExceptionReason.PARSE_ERROR);
            } else {
                onException(ExceptionReason.UNKNOWN_ERROR);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        // CONNECT_ERROR and BAD_NETWORK show the same message; UNKNOWN_ERROR is handled by the
        // default branch.
        switch (reason) {
            case CONNECT_ERROR:
                onFail("无法连接网络，请检查网络");

                break;

            case CONNECT_TIMEOUT:
                onFail("连接超时");
                break;

            case BAD_NETWORK:
                onFail("无法连接网络，请检查网络");
                break;

            case PARSE_ERROR:
                onFail("解析数据失败");
                break;

            default:
                onFail("未知错误");
                break;
        }
    }

    @Override
    public void onNext(T t) {
        // 上报列表错误的URL
        try {
            // Runs on every item, before the token check and whether or not the item parses as
            // JSON.
            UrlReportUtils.reportError();
            // The item's toString must give a JSON object. For text that is not JSON, the
            // JSONException is printed and onSuccess still runs.
            JSONObject jsonObject = new JSONObject(t.toString());
            if (jsonObject.has("code")
                    && "100001".equals(jsonObject.optString("code", "0000"))) {
                refreshToken();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exceptions from onSuccess are only logged; they never reach onError, and the Disposable
        // is left as it is.
        try {
            onSuccess(t);

        } catch (Throwable e) {
            LogUtil.logError(TAG,"HTTP Exception ==>" + e.getMessage());
        }
    }

    @Override
    public void onFail(String failMsg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T result) {
    }


    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR
    }
}
