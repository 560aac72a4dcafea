/*
 * Loads three pieces of data and delivers each to the InviteConfigCallback view: the invite
 * config, the share config for the invitation location, and the multi-fission wallet data. All
 * three load methods follow one pattern: build a CommonObserver, then on the IO executor create
 * the ApiService, build JSON parameters and subscribe. Each observer registers its Disposable in
 * the presenter's shared disposables. The first two loads report failure to the view as null. The
 * wallet load has a separate fail callback that carries the server or transport message instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteConfigCallback;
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
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取邀请配置
 */
public class RewardPresenter extends BasePresenter<InviteConfigCallback> {


    /**
     * The view gets a non-null InviteConfigBean only when the response has no error flag and
     * parses. In every other case it gets the single null callback below.
     */
    public void loadInviteConfig() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final InviteConfigBean javaBean = resultBean.getJavaBean(InviteConfigBean.class);
                    if (javaBean != null) {
                        view.getInviteConfig(javaBean);
                        return;
                    }
                }
                view.getInviteConfig(null);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A transport failure looks the same to the view as a business error: both arrive
                // as null.
                view.getInviteConfig(null);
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
                final ApiService service = createService(ApiService.class);
                subscribe(service.inviteConfig(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    /**
     * This share config load uses a fixed location, the index of ShareLoc.Invitation, so the
     * caller cannot choose where the config applies.
     */
    public void loadShareConfig() {

        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final ShareConfigBean javaBean = resultBean.getJavaBean(ShareConfigBean.class);
                    // The bean goes to the view unchecked, so a null parse on a successful
                    // response reaches getShareConfig as null.
                    view.getShareConfig(javaBean);
                } else {
                    view.getShareConfig(null);
                    // After the view is told, a business error is reported with the share config
                    // URL built from the domain pool's current base URL plus the fixed path.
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
                params.put("shareAppId", HzParameter.getAppIdentifyCy20());
                // indexOf() supplies the value sent as loc. It is evaluated when the IO task runs.
                params.put("loc", ShareLoc.Invitation.indexOf());
                final ApiService service = createService(ApiService.class);
                subscribe(service.appShareCfg(HttpParamsUtils.getHttpParamsJson(params)), observer);
            }
        });
    }

    /**
     * Success and failure go through two different view methods, so on failure the view receives a
     * message string rather than a null bean.
     */
    public void loadMultiFissionMoney() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final MultiFissionMyMoneyBean javaBean = resultBean.getJavaBean(MultiFissionMyMoneyBean.class);
                    // A successful response whose payload does not parse still goes to
                    // multiFissionMyMoney, possibly as null, and not to the fail callback.
                    view.multiFissionMyMoney(javaBean);
                } else {
                    // A business error passes the server's message taken from the response.
                    view.multiFissionMyMoneyFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A transport failure passes the observer's message, so the view's fail handler
                // receives both kinds of message through the same method.
                view.multiFissionMyMoneyFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // This subscription is registered like the other two, so all three requests share
                // the presenter's disposables.
                disposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                final ApiService service = createService(ApiService.class);
                // The wallet query adds no parameters of its own; it sends only what
                // getHttpParamsJson builds from null.
                subscribe(service.getFissionWallet(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }
}
