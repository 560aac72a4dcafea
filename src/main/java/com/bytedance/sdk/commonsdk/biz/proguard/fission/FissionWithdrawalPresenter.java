/*
 * Fetches the detail of one withdrawal record for a WithdrawalDetailCallback view.
 * loadWithdrawalDetail prepares an observer, then, on the IO executor, sends the withdrawal id as
 * the only parameter to getUserWithdrawDetail. A response without the error flag is parsed into
 * MultiFissionInviteWithdrawalDetailBean and handed to multiFissionWithdrawalDetail. Server errors
 * and transport failures both go to multiFissionWithdrawalDetailFail with a message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.WithdrawalDetailCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionWithdrawalPresenter extends BasePresenter<WithdrawalDetailCallback> {
    public void loadWithdrawalDetail(final String withdrawId) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionInviteWithdrawalDetailBean bean = resultBean.getJavaBean(MultiFissionInviteWithdrawalDetailBean.class);
                    // The parsed bean is forwarded without a null check, so the view receives
                    // whatever getJavaBean returns.
                    mView.multiFissionWithdrawalDetail(bean);
                } else {
                    mView.multiFissionWithdrawalDetailFail(resultBean.getMsg());
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mView.multiFissionWithdrawalDetailFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is kept in the presenter's composite alongside its other
                // subscriptions.
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The map is built inside the Runnable, so the parameters are assembled on the
                // executor's thread rather than the caller's; for withdrawId "7" it holds only
                // withdrawId to "7".
                Map<String, Object> map = new HashMap<>();
                map.put("withdrawId", withdrawId);
                subscribe(getApi(ApiService.class).getUserWithdrawDetail(HttpParamsUtils.getHttpParamsJson(map)), observer);
            }
        });
    }
}
