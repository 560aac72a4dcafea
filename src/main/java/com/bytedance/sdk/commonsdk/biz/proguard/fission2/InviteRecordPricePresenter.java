/*
 * Loads one page of the invite reward record list for the attached view. queryPriceList moves the
 * work onto the IO executor, puts the page arguments into a parameter map, subscribes to the
 * reward-record call and hands the parsed list to mView. The boolean passed with it is true
 * whenever there is nothing to show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteRecordPriceCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * desc: 邀请记录
 * </pre>
 */
public class InviteRecordPricePresenter extends BasePresenter<InviteRecordPriceCallback> {

    public void queryPriceList(int pageSize, int pageNum) {
        // The request is built and subscribed on the shared IO executor, so the caller's thread
        // returns at once. Results reach the view only through the observer callbacks below.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> httpParams = new HashMap<>();
                httpParams.put("pageSize", pageSize);
                httpParams.put("pageNum", pageNum);

                // HttpParamsUtils serializes the map into the single parameter that
                // getParentUserRewardRecord takes.
                subscribe(getService(ApiService.class).getParentUserRewardRecord(HttpParamsUtils.getHttpParamsJson(httpParams))
                        , new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                if (!resultBean.getError()) {
                                    InviteRecordPriceListBean inviteRecordPriceListBean = resultBean.getJavaBean(InviteRecordPriceListBean.class);
                                    // A null bean, a null list and an empty list are all handled
                                    // alike. For a page whose list has size 0, the view gets
                                    // (null, true) rather than an empty bean.
                                    if (inviteRecordPriceListBean != null && inviteRecordPriceListBean.getList() != null && inviteRecordPriceListBean.getList().size() > 0) {
                                        mView.onInviteRecordPriceList(inviteRecordPriceListBean, false);
                                    } else {
                                        mView.onInviteRecordPriceList(null, true);
                                    }
                                }

                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                                // A failed request reports the same (null, true) as an empty page,
                                // so the view cannot tell the two cases apart from this callback.
                                mView.onInviteRecordPriceList(null, true);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The Disposable goes into the presenter's shared mDisposables, so
                                // this subscription is held alongside the presenter's other
                                // subscriptions.
                                mDisposables.add(d);
                            }
                        });
            }
        });
    }
}
