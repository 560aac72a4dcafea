/*
 * Collects ad error records in a FIFO queue and posts them one at a time on an IO thread through
 * AdErrorStatRequest. The volatile reporting flag links the two sides: reportError sets it before
 * scheduling the upload, and the response callback or a thrown error clears it. So each call sends
 * at most one record, and a later call sends the next.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdErrorStatRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

import java.util.LinkedList;

public class AdErrorReporter {

    private static volatile AdErrorReporter instance;
    /**
     * Read under the instance lock in reportError but cleared from the IO thread, hence volatile;
     * while it is true, reportError returns before queuing its argument.
     */
    private volatile boolean reporting;
    private LinkedList<AdErrorInfo> pendingErrors = new LinkedList<>();


    public static AdErrorReporter getInstance() {
        synchronized (AdErrorReporter.class) {
            if (instance == null) {
                synchronized (AdErrorReporter.class) {

                    instance = new AdErrorReporter();
                }
            }
        }
        return instance;
    }


    public synchronized void reportError(AdErrorInfo errorInfo) {
        if (reporting) {
            return;
        }
        if (errorInfo != null) {
            pendingErrors.add(errorInfo);
        }
        if (pendingErrors.isEmpty()) {
            return;
        }
        // Without a token the record stays queued, to be sent by a later call once loadToken
        // returns a value.
        if (TextUtils.isEmpty(HzParameter.loadToken())) {
            return;
        }
        // Only the head is taken, so with three records queued, three successive calls are needed
        // to drain them, each made after the previous post has ended.
        final AdErrorInfo nextError = pendingErrors.poll();
        reporting = true;
        AppExecutors.getInstance().executeIo(new Task() {

            @Override
            public void work(Object... params) {
                if (nextError != null) {
                    reporting = true;
                    BaseRequest request = new AdErrorStatRequest(nextError.errorType, nextError);
                    try {
                        request.post("YOUR_STAT_TOKEN", new ResponseCallback() {

                            @Override
                            public void onSuccess(String response) throws Throwable {
                                LogUtil.debug5("[aderror] ad error response, success: " + response);
                                reporting = false;
                            }
                        });
                    } catch (Throwable e) {
                        LogUtil.debug5("[aderror] ad error response, success: " + e);
                        e.printStackTrace();
                        reporting = false;
                    }
                }
            }
        });
    }

}
