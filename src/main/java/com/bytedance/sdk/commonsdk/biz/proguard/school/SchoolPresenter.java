package com.bytedance.sdk.commonsdk.biz.proguard.school;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.schoolview.SchoolView;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Presenter of the school screen: loads the tabs, one tab's lessons, and reports a lesson click.
 * Every load ends in a success or a failure call on the view.
 */
public class SchoolPresenter extends BasePresenter<SchoolView> {

    /** Loads the school tabs (common parameters only). */
    public void loadSchoolTab() {
        request(new Loader() {
            @Override
            Observable<ResultBean> call(ApiService api) {
                return api.getSchoolTab(HttpParamsUtils.getJsonHttpParams());
            }

            @Override
            void onResult(ResultBean result, String failMsg) {
                if (failMsg == null) {
                    mView.OnSchoolTab(result.getJavaBean(JwSchoolTabBean.class));
                } else {
                    mView.OnSchoolTabFail(failMsg);
                }
            }
        });
    }

    /** Loads the lessons of the tab classId. */
    public void loadSchoolLesson(final int classId) {
        request(new Loader() {
            @Override
            Observable<ResultBean> call(ApiService api) {
                Map<String, Object> params = HttpParamsUtils.getJsonHttpParams();
                params.put("classId", classId);
                return api.getSchoolList(params);
            }

            @Override
            void onResult(ResultBean result, String failMsg) {
                if (failMsg == null) {
                    mView.OnSchoolLessonData(result.getJavaBean(JwSchoolLessonBean.class));
                } else {
                    mView.OnSchoolLessonDataFail(failMsg);
                }
            }
        });
    }

    /** Tells the server the lesson id was opened; the answer is not shown. */
    public void reportLessonClick(final int id) {
        request(new Loader() {
            @Override
            Observable<ResultBean> call(ApiService api) {
                Map<String, Object> params = HttpParamsUtils.getJsonHttpParams();
                params.put("id", id);
                return api.reportSchoolClick(params);
            }

            @Override
            void onResult(ResultBean result, String failMsg) {
            }
        });
    }

    private void request(final Loader loader) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (mView != null) {
                    loader.onResult(resultBean, resultBean.getError() ? nonNull(resultBean.getMsg()) : null);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (mView != null) {
                    loader.onResult(null, nonNull(msg));
                }
            }
        };
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(loader.call(getService(ApiService.class)), observer);
            }
        });
    }

    private static String nonNull(String msg) {
        return msg == null ? "" : msg;
    }

    private abstract static class Loader {
        abstract Observable<ResultBean> call(ApiService api);

        abstract void onResult(ResultBean result, String failMsg);
    }
}
