package com.bytedance.sdk.commonsdk.biz.proguard.risk;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.riskreport.UrlRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Posts one signed request to the risk server on a worker thread, trying up to three times; hands
 * the answer to onSuccess, or the last error to onFail.
 */
public class RetryingReporter {

    public static final int MAX_TRIES = 3;

    public void send(String path, Map<String, ?> params, Function1<String, Unit> onSuccess,
                     Function1<String, Unit> onFail) {
        AppExecutors.getInstance().execute(() -> {
            String error = "";
            for (int i = 0; i < MAX_TRIES; i++) {
                try {
                    final String[] answer = new String[1];
                    new UrlRequest(path, params).submit(response -> answer[0] = response);
                    if (onSuccess != null) {
                        onSuccess.invoke(answer[0] == null ? "" : answer[0]);
                    }
                    return;
                } catch (Throwable t) {
                    error = String.valueOf(t);
                    LogUtils.logError("risk request failed: " + error);
                }
            }
            if (onFail != null) {
                onFail.invoke(error);
            }
        });
    }
}
