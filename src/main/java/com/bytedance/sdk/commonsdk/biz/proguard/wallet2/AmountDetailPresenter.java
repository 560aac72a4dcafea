/*
 * Fetches pages of the user's fund records and reports them to the attached view through
 * onAmountDetailResult, passing either the parsed list bean with false or null with true. Both
 * methods build a parameter map, turn it into the request body with
 * HttpParamsUtils.getHttpParamsJson, and call ApiService.getUserFundList through subscribe on the
 * IO executor. Each subscription's Disposable goes into the mCompositeDisposable inherited from
 * BasePresenter, so the presenter can dispose every pending request together.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet2;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.AmountDetailCallback;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AmountDetailPresenter extends BasePresenter<AmountDetailCallback> {

    /**
     * Sends the caller's paging and filter values unchanged. For example, loadAmountDetail(20, 1,
     * 0, 2, 1) asks for page 1 with 20 records, fundType 0, currencyType 2 and groupType 1. The
     * map is built before the IO task runs, and the task only reads it.
     */
    public void loadAmountDetail(final int pageSize, final int pageNum, final int fundType, final int currencyType, final int groupType) {
        // 构建请求体
        final Map<String, Object> params = new HashMap<>();
        params.put("currencyType", currencyType);
        params.put("fundType", fundType);
        // type is always sent as 0; callers cannot set it.
        params.put("type", 0);
        // 页码
        params.put("pageNum", pageNum);
        // 每页大小
        params.put("pageSize", pageSize);
        params.put("groupType", groupType);
        // Logs the whole parameter map at error level under a fixed tag on every call.
        Log.e("pgaipc669", params+"");
        // 使用CommonObserver处理响应
        CommonObserver<ResultBean> readerDb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response with its error flag set skips parsing and falls through to the (null,
                // true) call below.
                if (!resultBean.getError()) {
                    // 请求成功，获取资金明细
                    AmountDetailListBean withdrawalResult = resultBean.getJavaBean(AmountDetailListBean.class);
                    // Only a non-empty list counts as data. An empty page, such as a page past the
                    // end of a short history, reaches the view as (null, true), the same as an
                    // error.
                    if (withdrawalResult != null && withdrawalResult.getList() != null && withdrawalResult.getList().size() > 0) {
                        mView.onAmountDetailResult(withdrawalResult, false);
                        return;
                    }
                }
                // 处理失败或无数据情况
                mView.onAmountDetailResult(null, true);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // 请求失败处理
                mView.onAmountDetailResult(null, true);
            }

            // The Disposable is added to the shared CompositeDisposable so it is disposed when
            // that container is cleared or disposed.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // 将Disposable添加到CompositeDisposable中
                mCompositeDisposable.add(d);
            }
        };
        
        // 在IO线程中执行网络请求
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 请求资金明细
                subscribe(getService(ApiService.class).getUserFundList(
                        HttpParamsUtils.getHttpParamsJson(params)), readerDb);
            }
        });
    }

    /**
     * Requests page 1 with 10 records, currencyType 2 and fundType 0, and sends neither type nor
     * groupType. Unlike loadAmountDetail, this method builds the map inside the IO task.
     */
    public void loadDefaultAmountDetail() {
        // 使用CommonObserver处理响应
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // 请求成功，获取资金明细
                    AmountDetailListBean withdrawalResult = resultBean.getJavaBean(AmountDetailListBean.class);
                    // Any parsed bean is passed with false, even when its list is null or empty.
                    // Only an error flag or an unparsable body gives (null, true).
                    if (withdrawalResult != null) {
                        mView.onAmountDetailResult(withdrawalResult, false);
                        return;
                    }
                }
                // 处理失败情况
                mView.onAmountDetailResult(null, true);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // 请求失败处理
                mView.onAmountDetailResult(null, true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // 将Disposable添加到CompositeDisposable中
                mCompositeDisposable.add(d);
            }
        };
        
        // 在IO线程中执行网络请求
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 构建请求体
                Map<String, Object> params = new HashMap<>();
                params.put("currencyType", 2);
                params.put("fundType", 0);
                // 页码
                params.put("pageNum", 1);
                // 每页大小
                params.put("pageSize", 10);
                // 请求资金明细
                subscribe(getService(ApiService.class).getUserFundList(
                        HttpParamsUtils.getHttpParamsJson(params)), commonObserver);
            }
        });
    }
    
}
