/*
 * Requests one page of withdrawal records and reports it to a WithdrawalListCallback view.
 * fetchWithdrawalList creates the observer on the calling thread, then on the AppExecutors IO
 * executor builds the parameter map and subscribes to getUserMultiWithdrawList. A successful
 * result becomes a MultiFissionInviteWithdrawalListNewBean for multiFissionWithdrawalList, and a
 * server error flag or a transport failure both go to multiFissionWithdrawalListFail with the
 * message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.WithdrawalListCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalListPresenter extends BasePresenter<WithdrawalListCallback> {

    /**
     * pageNum and pageSize are forwarded as given with no range check, and endTime is put into the
     * map as a string, null included.
     */
    public void fetchWithdrawalList(String endTime, int pageNum, int pageSize) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionInviteWithdrawalListNewBean result = resultBean.getJavaBean(MultiFissionInviteWithdrawalListNewBean.class);
                    mView.multiFissionWithdrawalList(result);
                } else {
                    mView.multiFissionWithdrawalListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mView.multiFissionWithdrawalListFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the Disposable to the presenter's shared container ties this request to
                // the other subscriptions it holds.
                mCompositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> rawParameters = new HashMap<>();
                rawParameters.put("endTime", endTime);
                rawParameters.put("pageNum", pageNum);
                rawParameters.put("pageSize", pageSize);
                // walletType is fixed at 2 on every call, whatever arguments are passed.
                rawParameters.put("walletType", 2);
                subscribe(getService(ApiService.class).getUserMultiWithdrawList(HttpParamsUtils.getHttpParamsJson(rawParameters)), observer);
            }
        });

    }
}
