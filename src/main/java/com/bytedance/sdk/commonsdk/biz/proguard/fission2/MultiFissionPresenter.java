/*
 * Fetches multi-level fission income data: a summary, per-day statistics and per-user income
 * detail. Each query method first builds a CommonObserver. It then posts a Runnable to the IO
 * executor that assembles the request parameters, serializes them with HttpParamsUtils and
 * subscribes the observer to the matching ApiService call. All three observers share one pattern.
 * A response without the error flag is parsed into its bean and passed to a method on mView. An
 * error flag or a transport failure goes to the shared multiFissionFail callback, so the view has
 * to know which query failed. Every subscription is added to mDisposables.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.MultiFissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * desc: 多级裂变
 * </pre>
 */
public class MultiFissionPresenter extends BasePresenter<MultiFissionCallback> {

    /**
     * 请求我的多级分成收益
     */
    public void queryMyIncome() {
        // The observer is created on the caller's thread and captured by the Runnable below. It
        // holds only callbacks, so building it before the request is posted does not affect the
        // result.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error reported inside an otherwise delivered response is sent to
                // multiFissionFail with the server message. This is the same path a transport
                // failure takes.
                if (!resultBean.getError()) {
                    MultiFissionIncomeBean incomeBean = resultBean.getJavaBean(MultiFissionIncomeBean.class);
                    // The parsed bean is passed on as getJavaBean returns it, with no null check
                    // here.
                    mView.multiFissionMyIncome(incomeBean);
                } else {
                    mView.multiFissionFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                mView.multiFissionFail(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the Disposable to mDisposables keeps this subscription with the
                // presenter's others so they can be disposed together.
                mDisposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The summary query takes no arguments, so null is given to HttpParamsUtils in
                // place of a parameter map.
                subscribe(getService(ApiService.class).getFissionProfitSummary(HttpParamsUtils.getHttpParamsJson(null)), observer);
            }
        });
    }

    /**
     * 查询收益面板-按天收益统计
     * @param timeStart 开始时间
     * @param timeEnd 结束时间
     * @param pageNum 当前页
     * @param pageSize 每页条数
     */
    public void queryDayStat(String timeStart, String timeEnd, int pageNum, int pageSize) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionIncomeDayStatBean incomeBean = resultBean.getJavaBean(MultiFissionIncomeDayStatBean.class);
                    // The day statistics go to their own view method, while errors still share
                    // multiFissionFail with the other queries.
                    mView.multiFissionMyIncomeDayStat(incomeBean);
                } else {
                    mView.multiFissionFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                mView.multiFissionFail(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The parameters sit in a HashMap, so key order carries no meaning. The signature
                // lists pageNum before pageSize, but each value goes in under its own key. For
                // example, pageNum 2 and pageSize 20 put pageNum=2 and pageSize=20 into the map.
                Map<String, Object> httpParams = new HashMap<>();
                // The time bounds are passed through as the given strings. No format check or
                // start-before-end check is done here.
                httpParams.put("timeStart", timeStart);
                httpParams.put("timeEnd", timeEnd);
                httpParams.put("pageSize", pageSize);
                httpParams.put("pageNum", pageNum);
                subscribe(getService(ApiService.class).getFissionIncomeDayStat(
                        HttpParamsUtils.getHttpParamsJson(httpParams)), observer);
            }
        });
    }

    /**
     * 查询收益面板-用户收益明细
     * @param timeStart 开始时间
     * @param timeEnd 结束时间
     * @param withdrawMemberId 用户ID，为空时不传
     * @param pageNum 当前页
     * @param pageSize 每页条数
     * @param inviteType 收益类型
     */
    public void queryIncomeDetail(String timeStart, String timeEnd, String withdrawMemberId, int pageNum, int pageSize, int inviteType) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionIncomeDetailNewBean detailBean = resultBean.getJavaBean(MultiFissionIncomeDetailNewBean.class);
                    // The detail bean goes to multiFissionMyIncomeDetail unchecked, as in the
                    // other two queries.
                    mView.multiFissionMyIncomeDetail(detailBean);
                } else {
                    mView.multiFissionFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                mView.multiFissionFail(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> httpParams = new HashMap<>();
                httpParams.put("timeStart", timeStart);
                httpParams.put("timeEnd", timeEnd);
                // TextUtils.isEmpty is true for both null and "". In either case the
                // withdrawMemberId key is left out of the request entirely rather than sent empty.
                if (!TextUtils.isEmpty(withdrawMemberId)) {
                    httpParams.put("withdrawMemberId", withdrawMemberId);
                }
                httpParams.put("pageSize", pageSize);
                httpParams.put("pageNum", pageNum);
                // inviteType is always included, even when it is 0, since an int has no empty
                // state to skip on.
                httpParams.put("inviteType", inviteType);
                subscribe(getService(ApiService.class).getFissionIncomeDetail(HttpParamsUtils.getHttpParamsJson(httpParams)), observer);
            }
        });
    }

}
