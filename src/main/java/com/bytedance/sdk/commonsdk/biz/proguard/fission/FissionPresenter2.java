/*
 * Loads three pieces of invite and fission data and delivers each one to the FissionInfoCallback
 * view in mView: the invite configuration, the multi-fission info and the sign status. Every
 * method follows the same order: it creates a CommonObserver, then on the AppExecutors IO executor
 * sends a request with no parameters through ApiService and subscribes the observer. Failure
 * reporting differs by method. loadInviteConfig signals every failure by calling
 * getInviteConfig(null), while the other two call a dedicated fail method with the server or
 * transport message. Each subscription's Disposable is added to the inherited compositeDisposable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.FissionInfoCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

import io.reactivex.disposables.Disposable;

public class FissionPresenter2 extends BasePresenter<FissionInfoCallback> {

    //获取邀请配置信息
    public void loadInviteConfig() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response counts only if getError() is false and getJavaBean yields a non-null
                // InviteConfigBean. Otherwise control reaches the null callback below.
                if (!resultBean.getError()) {
                    InviteConfigBean inviteConfigBean = resultBean.getJavaBean(InviteConfigBean.class);
                    if (inviteConfigBean != null) {
                        mView.getInviteConfig(inviteConfigBean);
                        return;
                    }
                }
                // The view receives null instead of an error message, so its getInviteConfig
                // implementation has to treat null as "no config". The server's getMsg() text is
                // not passed on here.
                mView.getInviteConfig(null);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // A transport failure is reported the same way as a server error, so the view
                // cannot tell the two apart.
                mView.getInviteConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(createService(ApiService.class).fetchInviteConfig(HttpParamsUtils.getHttpParamsJson(null)),observer);
            }
        });
    }

    //获取邀请官,裂变配置
    public void loadMultiFissionInfo(){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // There is no null check after getJavaBean here, unlike loadInviteConfig: any
                // error-free response is passed to multiFissionInfo with whatever getJavaBean
                // returns, null included.
                if (!resultBean.getError()) {
                    MultiFissionInfoBean multiFissionInfoBean = resultBean.getJavaBean(MultiFissionInfoBean.class);
                    mView.multiFissionInfo(multiFissionInfoBean);
                    return;
                }
                // Reached only when getError() is true; the server's getMsg() text is forwarded as
                // the failure reason.
                mView.multiFissionInfoFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mView.multiFissionInfoFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(createService(ApiService.class).fetchMultiFissionInfo(HttpParamsUtils.getHttpParamsJson(null)),observer);
            }
        });
    }

    //获取签约状态
    public void loadFddSignStatus(){
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Same routing as loadMultiFissionInfo: an error-free response goes straight to
                // fddSignStatus with the bean from getJavaBean unchecked, and a server error goes
                // to fddSignStatusFail.
                if (!resultBean.getError()) {
                    FddSignStatusBean fddSignStatusBean = resultBean.getJavaBean(FddSignStatusBean.class);
                    mView.fddSignStatus(fddSignStatusBean);
                    return;
                }
                mView.fddSignStatusFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // CommonObserver's transport failures share fddSignStatusFail with server errors,
                // so the view receives only a message string.
                mView.fddSignStatusFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collected in compositeDisposable like the other requests, so it can be disposed
                // together with them.
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Like the other two requests, this one passes null to getHttpParamsJson because
                // no parameters are needed.
                subscribe(createService(ApiService.class).getSignStatusById(HttpParamsUtils.getHttpParamsJson(null)),observer);
            }
        });
    }


}
