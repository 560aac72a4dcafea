/*
 * Fetches the user's fans list and promotion data from the server and reports the results to the
 * FansPromotionCallback view held in mView. Each load method first builds a CommonObserver, then
 * posts a Runnable to the AppExecutors IO executor, which builds the request parameters and hands
 * the ApiService call and the observer to subscribe. A response that is not an error and yields a
 * parsed bean goes to the view's success method. Anything else goes to the matching fail method: a
 * server error, a bean that parses to null, or a transport failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.FansPromotionCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionMyPresenter extends BasePresenter<FansPromotionCallback> {
    //获取我的粉丝
    public void loadMyFans(int pageNum, int pageSize, String receiverId) {
        // The observer is created on the caller's thread before the Runnable captures it, so it
        // exists before executeIo runs the request.
        CommonObserver<ResultBean> mCurrentBook = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Success needs both getError() false and a non-null bean from getJavaBean. For
                // example, an error-free response whose data maps to null still falls through to
                // myFansFail with the server's message.
                if (!resultBean.getError()) {
                    MultiFissionFansBean multiFissionFansBean = resultBean.getJavaBean(MultiFissionFansBean.class);
                    if (multiFissionFansBean != null) {
                        mView.myFansSuccess(multiFissionFansBean);
                        return;
                    }
                }
                mView.myFansFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Transport-level failures reach the same myFansFail callback as server errors, so
                // the view gets only a message string to tell them apart.
                mView.myFansFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription's Disposable is kept in the presenter's shared
                // compositeDisposable so it can be disposed together with the other requests.
                compositeDisposable.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageSize", pageNum);
                map.put("pageNum", pageSize);
                // TextUtils.isEmpty is true for both null and "", so searchMemberId is sent only
                // for a non-empty receiverId. Otherwise the key is left out of the request.
                if (!TextUtils.isEmpty(receiverId)) {
                    map.put("searchMemberId", receiverId);
                }
                subscribe(createService(ApiService.class).getFissionFans(HttpParamsUtils.getHttpParamsJson(map)),mCurrentBook);
            }
        });
    }

    //我的推广
    public void loadMyPromotion(){
        // Routes results the same way as loadMyFans, but parses a MultiFissionPromotionBean and
        // reports through myPromotionSuccess or myPromotionFail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionPromotionBean multiFissionPromotionBean = resultBean.getJavaBean(MultiFissionPromotionBean.class);
                    if (multiFissionPromotionBean != null) {
                        mView.myPromotionSuccess(multiFissionPromotionBean);
                        return;
                    }
                }
                mView.myPromotionFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mView.myPromotionFail(errorMsg);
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
                // This request takes no parameters, so getHttpParamsJson receives null instead of
                // a map.
                subscribe(createService(ApiService.class).getFissionMyPromotion(HttpParamsUtils.getHttpParamsJson(null)),observer);
            }
        });
    }
}
