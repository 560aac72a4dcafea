package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import java.io.IOException;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers a novel API call on the network thread: the reply's "data" read into clazz goes to
 * callback; a failed call, an errno other than 0 or an unreadable reply goes to errorCallback.
 */
public class ApiCallback<T> implements Callback {
    public final Class<T> clazz;
    public final RequestCallback callback;
    public final RequestCallback errorCallback;

    public ApiCallback(Class<T> clazz, RequestCallback callback, RequestCallback errorCallback) {
        this.clazz = clazz;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (errorCallback != null) {
            errorCallback.onResult(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        T result;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            ApiResponse apiResponse = new ApiResponse(new JSONObject(body.string()));
            if (apiResponse.code != 0 || apiResponse.data == null) {
                throw new IOException(apiResponse.code + " " + apiResponse.message);
            }
            result = new Gson().fromJson(apiResponse.data.toString(), clazz);
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onResult(e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
