/*
 * Fetches two share-related configurations from the server and hands each result to the attached
 * view callback. Each load method builds a CommonObserver first, then posts a Runnable to the IO
 * executor that creates the ApiService, packs the request parameters into JSON and subscribes the
 * observer to the call. Each observer's onSubscribe adds its Disposable to the presenter's shared
 * disposables. Every path through onSuccess or onFail ends in one view callback, and null stands
 * for failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import com.bytedance.sdk.commonsdk.biz.proguard.invite.ShareConfigCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取邀请配置
 */
public class InviteSharePresenter extends BasePresenter<ShareConfigCallback> {

    /**
     * The view gets a non-null bean only when the response has no error flag and parses into
     * InviteShareConfigBean. An error flag or a null parse both fall through to the single null
     * callback below.
     */
    public void loadInviteShareConfig() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final InviteShareConfigBean javaBean = resultBean.getJavaBean(InviteShareConfigBean.class);
                    if (javaBean != null) {
                        view.getInviteShareConfig(javaBean);
                        return;
                    }
                }
                view.getInviteShareConfig(null);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request gives the view the same null as a business error or an empty
                // parse. The message goes only to the superclass.
                view.getInviteShareConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription joins the presenter's disposables set, where each request of
                // this presenter registers its own Disposable.
                disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {

                // The service is created inside the IO task, so creation and subscription both
                // happen off the calling thread. The null argument means this request adds no
                // parameters of its own.
                final ApiService service = createService(ApiService.class);
                subscribe(service.getInviteShareConfig(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });

    }

    /**
     * Asks for the share config of one location. The location is sent unchanged as the loc
     * parameter, so a null location is put into the map as null.
     */
    public void loadShareConfigByLocation(final String location) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final ShareConfigBean javaBean = resultBean.getJavaBean(ShareConfigBean.class);
                    // Unlike the invite config above, the parsed bean is forwarded without a null
                    // check, so the view can get null even when the response reports no error.
                    view.getShareConfig(javaBean);
                } else {
                    view.getShareConfig(null);
                    // On a business error the view is told first. The error is then reported
                    // against the share config endpoint, whose URL is rebuilt from the domain
                    // pool's current base URL plus a fixed path.
                    String url = DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/share/cfg";
                    UrlReportUtils.reportBizError(url, resultBean.getErrCode(), resultBean.getMsg(), "邀请页面底部", "分享配置");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getShareConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // shareAppId is read from HzParameter when the IO task runs, not when the method
                // is called.
                params.put("shareAppId", HzParameter.getAppIdentifyCy20());
                params.put("loc", location);
                final ApiService service = createService(ApiService.class);
                subscribe(service.appShareCfg(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }
}
