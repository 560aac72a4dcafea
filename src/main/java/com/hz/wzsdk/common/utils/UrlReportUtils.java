/*
 * Uploads stored business-error records to the report service in one batch. Only one upload may be
 * in flight, and none may start sooner than ten seconds after the previous one finished. The
 * throttle lives in the static isBizRequesting flag and lastBizTime timestamp: the synchronized
 * entry point sets them and the HTTP callbacks clear them. Records are read from the
 * error-business DAO on a single IO thread and removed only after the server answers without its
 * error flag, so a failed upload is retried on a later call.
 */
package com.hz.wzsdk.common.utils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ReportService;
import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reflect.GenericTypeHolder;
import com.hz.wzsdk.common.http.BaseResultBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.ErrorBusinessBean;
import com.hz.wzsdk.common.http.ErrorUrlBean;
import com.hz.wzsdk.common.http.HttpClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrlReportUtils {
    private static volatile List<ErrorUrlBean> errorList = new ArrayList<ErrorUrlBean>();
    private static volatile List<ErrorBusinessBean> errorBizList = new ArrayList<>();
    private static boolean isRequesting = false;
    private static boolean isBizRequesting = false;
    private static RxTimerUtils delayTimer = RxTimerUtils.get();
    private static long lastTime;
    private static long lastBizTime;

    public static synchronized void reportUrlError(String url, String params, int type) {
    }

    public static void reportBizError(String url, String errorCode, String msg, String page, String function) {
    }

    public static synchronized void reportError() {
    }


    public static synchronized void uploadBizError() {
        // lastBizTime starts at 0, so the first call always passes the ten-second check. The flag
        // is set inside the synchronized method, so two callers can't both start an upload.
        if (!isBizRequesting && (System.currentTimeMillis() - lastBizTime >= 10000L)) {
            isBizRequesting = true;
            AppExecutors.getInstance().executeSingleIo(new Task() {
                @Override
                public void work(Object... objects) {
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    // Queried on the executor's IO thread, not the caller's thread.
                    List<ErrorBusinessBean> errorUrlBeans = ErrorBusinessManager.getInstance().getErrorBusinessDao().queryAll();
                    if (null != errorUrlBeans && !errorUrlBeans.isEmpty()) {
                        try {
                            // The records are converted to JSON and back into an array under
                            // "list". If that conversion throws, the request is still sent, just
                            // without the "list" entry.
                            paramsMap.put("list", JsonUtils.parseArray(GsonUtils.toJson(errorUrlBeans, new GenericTypeHolder<List<ErrorBusinessBean>>() {
                            }.getType())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ReportService.class).report(HttpParamsUtils.getHttpParamsJson(paramsMap)), new CommonObserver<BaseResultBean>() {

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // On failure the flag is cleared and the time stamped, so the rows
                                // stay stored and the next call retries after ten seconds.
                                isBizRequesting = false;
                                lastBizTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(BaseResultBean baseResultBean) {
                                super.onSuccess(baseResultBean);
                                isBizRequesting = false;
                                lastBizTime = System.currentTimeMillis();
                                // Only the rows read for this request are deleted, so records
                                // stored while the request was running remain for the next upload.
                                if (!baseResultBean.getError()) {
                                    ErrorBusinessManager.getInstance().getErrorBusinessDao().deleteList(errorUrlBeans);
                                }
                            }
                        });
                    } else {
                        // With nothing stored, the flag is cleared without touching lastBizTime,
                        // so the next call may check again right away.
                        isBizRequesting = false;
                    }
                }
            });
        }
    }
}
