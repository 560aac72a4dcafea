/*
 * Requests a channel remark through ApiService.chMarkCheck on the executeSingleIo executor and, on
 * success, stores it in QuickManager.INSTANCE.chRemark. A failed request re-runs the whole load,
 * bounded by the static retryCount that every call shares.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.ResultBean;

/**
 * 频道备注加载器，失败时自动重试
 */
public class ChannelRemarkLoader {

    /**
     * Never reset in this class, so the three retries are spent once per process, and after that
     * no failure from a later loadChannelRemark call is retried.
     */
    public static int retryCount = 0;

    /**
     * 加载频道备注，失败自动重试（最多3次）
     */
    public static void loadChannelRemark() {
        final AppExecutors appExecutors = AppExecutors.getInstance();
        appExecutors.executeSingleIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE
                        .execute(
                                HttpClient.INSTANCE.getService(ApiService.class).chMarkCheck(HttpParamsUtils.getHttpParamsJson(null)),
                                new CommonObserver<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean t) {
                                        super.onSuccess(t);
                                        // chRemark changes only when getError is false and
                                        // getJavaBean yields a non-null ChannelTypeBean; otherwise
                                        // the previous value stays.
                                        if (!t.getError()) {
                                            ChannelTypeBean typeBean = t.getJavaBean(ChannelTypeBean.class);
                                            if (typeBean != null) {
                                                QuickManager.INSTANCE.chRemark = typeBean.getChRemark();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String code) {
                                        super.onFail(code);
                                        // Example: the first request fails and retryCount goes
                                        // from 0 to 1; after the fourth failed request retryCount
                                        // is 3 and nothing more is sent.
                                        if (retryCount < 3) {
                                            retryCount++;
                                            loadChannelRemark();
                                        }
                                    }
                                }
                        );
            }
        });
    }
}
