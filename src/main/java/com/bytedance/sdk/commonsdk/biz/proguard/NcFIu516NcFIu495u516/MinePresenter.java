package com.bytedance.sdk.commonsdk.biz.proguard.NcFIu516NcFIu495u516;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.school.callback.SchoolTabListener;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the "mine" page: the user's info and the school tab. Every outcome reaches the
 * view, so its loading state always ends (a failed user-info load reports null).
 */
public class MinePresenter extends BasePresenter<SchoolTabListener> {

    /**
     * Loads the user info: the cached copy unless a refresh is asked or none is cached, else a
     * fresh fetch from the server.
     */
    public void loadMineInfo(boolean refresh) {
        MineInfo cached = UserInfoManager.getInstance().getUserInfo();
        if (cached != null && !refresh) {
            if (mView != null) {
                mView.onMineInfoResult(cached);
            }
            return;
        }
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onSuccess2(MineInfo data) {
                if (mView != null) {
                    mView.onMineInfoResult(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null) {
                    mView.onMineInfoResult(null);
                }
            }
        });
    }

    /** Loads the school tab (common parameters only). */
    public void loadSchoolTab() {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (mView == null) {
                    return;
                }
                if (!resultBean.getError()) {
                    mView.OnSchoolTab(resultBean.getJavaBean(JwSchoolTabBean.class));
                } else {
                    mView.OnSchoolTabFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (mView != null) {
                    mView.OnSchoolTabFail(msg);
                }
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).getSchoolTab(HttpParamsUtils.getJsonHttpParams()), observer);
            }
        });
    }
}
