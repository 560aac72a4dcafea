package com.bytedance.sdk.commonsdk.biz.proguard.account;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BrushInfo;

/**
 * Keeps the last anti-brush result from the server (login and withdrawal bans). Until a fetch has
 * stored a BrushInfo nothing counts as banned.
 */
public class RiskRefreshManager {
    private volatile BrushInfo brushInfo;

    private RiskRefreshManager() {
    }

    private static class Holder {
        private static final RiskRefreshManager INSTANCE = new RiskRefreshManager();
    }

    public static RiskRefreshManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface RiskCallback {
        void onResult(int banLogin);

        void onFail(String msg);
    }

    /** Fetches again; the callback may be null. */
    public void refresh(RiskCallback callback) {
        requestBrushInfo(callback);
    }

    /**
     * Fetches on an IO thread. A successful reply stores its BrushInfo (an empty body clears it)
     * and reports banLogin, 0 when empty; a server error or a failed request goes to onFail.
     */
    public void requestBrushInfo(RiskCallback callback) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .appUserBrushInfo(HttpParamsUtils.getJsonHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (result.getError()) {
                            if (callback != null) {
                                callback.onFail(result.getMsg());
                            }
                            return;
                        }
                        brushInfo = result.getJavaBean(BrushInfo.class);
                        LogUtil.debug5("anti-brush info refreshed");
                        if (callback != null) {
                            callback.onResult(brushInfo == null ? 0 : brushInfo.getBanLogin());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    public BrushInfo getBrushInfo() {
        return brushInfo;
    }

    /** True when the last anti-brush result bans withdrawals (banCmWd is 1). */
    public boolean needRefresh() {
        BrushInfo info = brushInfo;
        return info != null && info.getBanCmWd() == 1;
    }
}
