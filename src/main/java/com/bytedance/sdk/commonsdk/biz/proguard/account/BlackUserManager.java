/*
 * Fetches the current user's ban flags from the server on an IO thread and caches the parsed
 * BlackInfo in a process-wide singleton. The callback of requestBlackInfo receives only the
 * login-ban value, while the isBan* getters read the cached object afterwards. They all return
 * false until a successful reply has stored a non-null result. A failed request leaves any
 * previously cached value in place.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;

import io.reactivex.schedulers.Schedulers;

public class BlackUserManager {
    /**
     * Written from the network callback thread and read by the getters; null before the first
     * successful reply or when the reply body parses to null.
     */
    BlackInfo blackInfo;
    private BlackUserManager() {
    }

    private static class BlackUserManagerHolder {  // 内部类实现单例模式
        private static final BlackUserManager instance = new BlackUserManager();
    }

    /**
     * The holder class is initialised on the first call, so the instance is created lazily and, by
     * class-initialisation rules, only once.
     */
    public static BlackUserManager getInstance() {
        return BlackUserManagerHolder.instance;
    }



    /**
     * The runnable runs on the app IO executor, and the call is then subscribed and observed on
     * RxJava's io scheduler, so the callback is invoked on an io thread and not on the caller's
     * thread.
     */
    public void requestBlackInfo(BlackUserCallback callback) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(ApiService.class).userBlackUserBlackInfo(HttpParamsUtils.getJsonHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean s) {
                                super.onSuccess(s);
                                // getError true means the server answered with an error: its
                                // message goes to onFail and the cache is left untouched.
                                if (!s.getError()) {
                                    blackInfo = s.getJavaBean(BlackInfo.class);
                                    LogUtil.debug5("获取黑名单数据：" + GsonUtils.toJson(blackInfo));
                                    if (blackInfo != null) {
                                        if (callback != null) {
                                            // Only banLogin reaches the callback. A null bean is
                                            // reported as 0, which the == 1 checks below also read
                                            // as not banned.
                                            callback.onResult(blackInfo.getBanLogin());
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onResult(0);
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFail(s.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                if (callback != null) {
                                    callback.onFail(errMsg);
                                }
                            }
                        });
            }
        });
    }

    public BlackInfo getBlackInfo() {
        return blackInfo;
    }

    public boolean isBanInvite() {
        // Each flag counts as set only when it equals exactly 1, so 0, 2 or any other value reads
        // as not banned.
        return blackInfo != null && blackInfo.getBanInvite() == 1;
    }

    public boolean isBanLogin() {
        return blackInfo != null && blackInfo.getBanLogin() == 1;
    }

    public boolean isBanAd() {
        return blackInfo != null && blackInfo.getBanAd() == 1;
    }

    public boolean isBanCmWd() {
        return blackInfo != null && blackInfo.getBanCmWd() == 1;
    }

    public boolean isBanMaWd() {
        return blackInfo != null && blackInfo.getBanMaWd() == 1;
    }

    /**
     * onResult gets the raw banLogin integer, and onFail gets the server or transport message.
     */
    public interface BlackUserCallback {
        void onResult(int banLogin);

        void onFail(String errMsg);
    }
}
