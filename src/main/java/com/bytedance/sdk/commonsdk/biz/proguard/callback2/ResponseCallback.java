/*
 * Turns a raw response body into a typed ApiResponse2 with Gson and routes its data to a success
 * callback, or an error to an error callback. convert reads the body as a string, and
 * handleResponse deserializes it with a ResponseType built from targetType and ApiResponse2, so
 * data is parsed as targetType. A null parse result goes to onError. Otherwise only the data field
 * reaches successCallback, and errno and errmsg are never checked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.http.ResponseWrapper;
import com.google.gson.Gson;

public  final class ResponseCallback implements ResponseParser {

    public final Class targetType;

    public final TaskResultCallback successCallback;

    public final TaskResultCallback errorCallback;

    @Override
    public void handleResponse(String response, int deliverType) {
        try {
            // Gson returns null for empty input, which is how an empty body ends up in onError
            // below.
            final ApiResponse2 apiResponse = (ApiResponse2) new Gson().fromJson(response, new ResponseType(targetType, ApiResponse2.class));
            if (apiResponse == null) {
                onError(new IllegalStateException("Empty response body"));
                return;
            }
            // Both callbacks are optional; when one is null its result is dropped without notice.
            if(successCallback!=null)
                successCallback.onResult(apiResponse.data);
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is caught here; it is logged and no callback fires for it.
            System.gc();
            e.printStackTrace();
        }
    }

    public ResponseCallback(final Class targetType, final TaskResultCallback successCallback, final TaskResultCallback errorCallback) {

        this.targetType = targetType;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;

    }

    @Override
    public Object convert(final ResponseWrapper reponse) {
        String body;
        try {
             body = reponse.readBody();
        } catch (OutOfMemoryError e){
            // On OutOfMemoryError the body becomes null, which later parses to null and is
            // reported as an empty-body error.
            System.gc();
            e.printStackTrace();
            body = null;
        }
        return body;
    }

    @Override
    public void onError(final Exception e) {
        // Receives the transport exception or an empty-body error; parse failures do not arrive here.
        if(errorCallback!=null)
            errorCallback.onResult(e);
    }

}
