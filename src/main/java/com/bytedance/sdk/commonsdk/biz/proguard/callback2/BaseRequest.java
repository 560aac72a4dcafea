package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

/**
 * A request to the novel API: posts its form fields to NovelHostConfig.getApiUrl() + "&type=" +
 * action (mReceiver), reads the answer's data.novel.ACTION block and hands the parsed result to
 * callback and listener on the main thread; a failed call or an errno other than 0 reports a
 * failure. Subclasses give the fields and the parser under any of the names below.
 */
public abstract class BaseRequest<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Debug logging of the requests, as the novel's debug switch was when the class loaded. */
    public static final boolean DEBUG = ConfigStore.loaded;

    public final String action;
    public final int requestType;
    public String mReceiver;
    public ResultCallback callback;
    public ResultCallback listener;

    public BaseRequest(String action, int requestType) {
        this.action = action;
        this.requestType = requestType;
        this.mReceiver = NovelHostConfig.getApiUrl() + "&type=" + action;
    }

    public List<NameValuePair<?>> getParams() {
        return buildParams();
    }

    public List<NameValuePair<?>> buildParams() {
        return buildRequestParams();
    }

    public List<NameValuePair<?>> buildRequestParams() {
        return buildPostParams();
    }

    public List<NameValuePair<?>> buildPostParams() {
        return null;
    }

    public ResponseParser<T> getParser() {
        return getResponseParser();
    }

    public ResponseParser<T> getResponseParser() {
        return getResultParser();
    }

    public ResponseParser<T> getResultParser() {
        return asResultParser();
    }

    public ResponseParser<T> asResultParser() {
        return asParser();
    }

    public ResponseParser<T> asParser() {
        return asHolder();
    }

    public ResponseParser<T> asHolder() {
        return asCallback();
    }

    public ResponseParser<T> asCallback() {
        return getCallback();
    }

    public ResponseParser<T> getCallback() {
        return getListener();
    }

    public ResponseParser<T> getListener() {
        return getTask();
    }

    public ResponseParser<T> getTask() {
        return asTask();
    }

    public ResponseParser<T> asTask() {
        return null;
    }

    /** The name some callers start a request by: execute(). */
    public boolean start() {
        return execute();
    }

    /** Starts the call on a worker thread; false when there is no address to call. */
    public boolean execute() {
        if (mReceiver == null || action == null) {
            return false;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> perform(main::post));
        return true;
    }

    /** The name the data service starts a request by: execute(). */
    public boolean submit() {
        return execute();
    }

    /** The name the reader's comment requests are started by: execute(). */
    public boolean send() {
        return execute();
    }

    /** Makes the call on the calling thread and tells callback and listener there. */
    public void run() {
        if (mReceiver == null || action == null) {
            deliver(callback, false, null, -1, "");
            deliver(listener, false, null, -1, "");
            return;
        }
        perform(Runnable::run);
    }

    /** Makes the call and hands the outcome to callback and listener through the deliverer. */
    private void perform(java.util.concurrent.Executor deliverer) {
        Object result = null;
        boolean ok = false;
        int code = -1;
        String message = "";
        try {
            ApiResponse response = new ApiResponse(new JSONObject(post(mReceiver, getParams())));
            code = response.code;
            message = response.message;
            ResponseParser<T> parser = getParser();
            if (response.code == 0 && parser != null) {
                result = parser.parseResponse(response, response.getRequestOptions("novel", action));
                ok = true;
            }
        } catch (Exception e) {
            message = String.valueOf(e);
        }
        final Object answer = result;
        final boolean success = ok;
        final int errCode = code;
        final String errMsg = message;
        deliverer.execute(() -> {
            deliver(callback, success, answer, errCode, errMsg);
            deliver(listener, success, answer, errCode, errMsg);
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(ResultCallback target, boolean success, Object result, int code, String message) {
        if (target == null) {
            return;
        }
        if (success) {
            target.onSuccess(result);
            target.onResult(result);
            target.onResponse(result);
            target.onPayResult(result);
            target.handleResponse(result);
        } else {
            target.onFailure();
            target.onError();
            target.onError(code, message);
            target.onPayCancel();
            target.onFinished();
            target.run();
        }
        target.onComplete();
    }

    /** Posts the fields form-encoded and returns the answer's text. */
    public static String post(String url, List<NameValuePair<?>> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair<?> pair : params) {
                if (pair == null || pair.name == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(pair.value), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
