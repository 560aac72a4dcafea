/*
 * Fetches one page of the user's withdrawal records and reports it to the view as a record list
 * plus a boolean. The boolean is false only when a non-empty list arrives. An error flag, a
 * missing body, an empty list or a transport failure all give null with true. The request runs on
 * the AppExecutors IO executor, and its subscription joins mCompositeDisposable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawalRecordCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordCallback> {

    public void loadWithdrawalRecords(int pageNum) {

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                if (!resultBean.getError()){
                    WithdrawalRecordListBean withdrawalRecordListBean = resultBean.getJavaBean(WithdrawalRecordListBean.class);
                    // A list of 0 entries, for example past the last page, is handled the same way
                    // as a failed request.
                    if (withdrawalRecordListBean != null && withdrawalRecordListBean.getList() != null && withdrawalRecordListBean.getList().size() > 0){
                        mView.onWithdrawalRecordResult(withdrawalRecordListBean,false);
                    }else{
                        mView.onWithdrawalRecordResult(null,true);
                    }
                }else {
                    mView.onWithdrawalRecordResult(null,true);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // Unlike the bind presenter, a transport failure here still calls the view, so the
                // list screen always gets a result.
                mView.onWithdrawalRecordResult(null,true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNum", pageNum);
                // Page size is fixed at 15, so a reply with 15 items may mean more pages remain.
                map.put("pageSize", 15);
                // walletType is always sent as 1, whatever the caller is showing.
                map.put("walletType", 1);
                request(getService(ApiService.class).getUserWithdrawList(
                        HttpParamsUtils.getHttpParamsJson(map)), observer);

            }
        });

    }
}
