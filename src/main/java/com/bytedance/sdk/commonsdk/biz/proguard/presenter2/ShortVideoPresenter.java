/*
 * Fetches short video categories, paged short video lists and the task list from ApiService and
 * reports each outcome to the attached view. Each request method first builds a CommonObserver on
 * the calling thread. It then posts a job to the IO executor that assembles a parameter map, turns
 * it into a JSON payload with HttpParamsUtils and passes the service call and the observer to the
 * inherited subscribe. The observers register their subscriptions in mCompositeDisposable and send
 * both server-reported errors and onFail failures to the matching fail callback on mView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.ShortVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 短剧页面 P 层。
 * <p>
 * 负责调用 {@link ApiService} 获取短剧分类列表、短剧详情列表、任务列表，
 * 将结果通过 {@link ShortVideoListener} 回调给 View 层展示。
 */
public class ShortVideoPresenter extends BasePresenter<ShortVideoListener> {

    /**
     * 获取短剧分类列表
     */
    public void requestShortVideoCategories(String devId) {
        /** 请求结果回调 */
        CommonObserver<ResultBean> mReaderDb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response that arrives but carries the error flag goes to the fail callback
                // with the server's message instead of being converted.
                if (!resultBean.getError()) {
                    ShortVideoCategoryBean bean = resultBean.getJavaBean(ShortVideoCategoryBean.class);
                    mView.onShortVideoCategoryResult(bean);
                } else {
                    mView.onShortVideoCategoryFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                mView.onShortVideoCategoryFail(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collects the subscription with the presenter's other requests so they can be
                // disposed together.
                mCompositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("devId", devId);
                // The content config is read on the IO thread, so ContentConfig.mTTConfigBean and
                // its init object must already be set; a null there throws inside the job, not at
                // the caller.
                params.put("videoAppId", ContentConfig.mTTConfigBean.getInit().getSite_id());
                params.put("videoServerKey", ContentConfig.mTTConfigBean.getInit().getServerKey());

                subscribe(getService(ApiService.class).getShortVideoCategoryList(HttpParamsUtils.getHttpParamsJson(params)), mReaderDb);
            }
        });
    }

    /**
     * Queries the task list with isActivateFirstButton as the only request field, while listType
     * is not sent and is handed back unchanged with the result.
     */
    public void requestTaskList(int isActivateFirstButton, int listType) {
        /** 请求结果回调 */
        CommonObserver<ResultBean> mReaderDb = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    TaskMainBean mProfileUser = resultBean.getJavaBean(TaskMainBean.class);
                    // A successful response whose converted TaskMainBean is null is treated as a
                    // failure with a null message, so onTaskListResultFail must accept null.
                    if(null != mProfileUser){
                        mView.onTaskListResult(mProfileUser, listType);
                    }else {
                        mView.onTaskListResultFail(null);
                    }
                }else {
                    mView.onTaskListResultFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                mView.onTaskListResultFail(e);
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
                Map<String, Object> params = new HashMap<>();
                params.put("isActivateFirstButton", isActivateFirstButton);

                subscribe(getService(ApiService.class).userJwTaskQuery(HttpParamsUtils.getHttpParamsJson(params)), mReaderDb);
            }
        });

    }

    /**
     * 获取短剧详情列表
     *
     * @param devId          设备ID
     * @param pageNum        页码
     * @param pageSize       每页数量
     * @param mCurrentBook   排序方式
     * @param mChapterInfo   查询类型
     * @param mReadState     短剧ID
     * @param categoryIds    分类ID
     */
    public void requestShortVideoList(String devId, int pageNum, int pageSize, int mCurrentBook,
                                      String mChapterInfo, String mReadState, String categoryIds) {
        /** 请求结果回调 */
        CommonObserver<ResultBean> lastUpdateTime = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    ShortVideoListBean bean = resultBean.getJavaBean(ShortVideoListBean.class);
                    mView.onShortVideoListResult(bean);
                } else {
                    mView.onShortVideoListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                mView.onShortVideoListFail(e);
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
                // Builds nine fields, and the String arguments are put as given; a null one stays
                // in the map as a null value because HashMap accepts null values, which leaves its
                // handling to getHttpParamsJson.
                Map<String, Object> params = new HashMap<>();
                params.put("devId", devId);
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                params.put("order", mCurrentBook);
                params.put("queryType", mChapterInfo);
                params.put("shortPlayIds", mReadState);
                params.put("categoryIds", categoryIds);
                params.put("videoAppId", ContentConfig.mTTConfigBean.getInit().getSite_id());
                params.put("videoServerKey", ContentConfig.mTTConfigBean.getInit().getServerKey());

                // The service call is only created and subscribed here on the IO thread, after the
                // observer above was built on the caller's thread.
                subscribe(getService(ApiService.class).getShortVideoDetailList(HttpParamsUtils.getHttpParamsJson(params)), lastUpdateTime);
            }
        });
    }
}
