/*
 * Fetches invite records and per-member task records through ApiService and passes the results to
 * the attached view. Each public method queues a Runnable on the shared IO executor. The Runnable
 * builds a parameter map, wraps it with HttpParamsUtils.getHttpParamsJson and subscribes a
 * CommonObserver to the request. Every observer adds its Disposable to the mCompositeDisposable
 * inherited from BasePresenter. On completion the observer calls mView with either a parsed bean
 * or null, plus a boolean flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteDetailsListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteListPresenter extends BasePresenter<InviteDetailsListener> {

    /**
     * Unlike loadNonEmptyInviteRecords, this always passes true as the flag, even when a parsed
     * bean holds an empty list.
     */
    public void loadInviteRecords(int pageSize, int pageNum, int pageType) {
        // The map building and the subscribe call happen on the IO executor, not on the caller's
        // thread.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageSize", pageSize);
                map.put("pageNum", pageNum);
                // The server key is "type", while the parameter is named pageType.
                map.put("type", pageType);
                Map<String, Object> params = HttpParamsUtils.getHttpParamsJson(map);
                subscribe(getService(ApiService.class).getInviteRecord(params),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // If the result reports an error, the view gets no call at all,
                                // whereas onFail still reports null.
                                if (!resultBean.getError()) {
                                    InviteRecordListBean javaBean = resultBean.getJavaBean(InviteRecordListBean.class);
                                    if (javaBean != null) {
                                        // The bean is tagged with the pageType that was requested,
                                        // before the view receives it.
                                        javaBean.setSelectType(pageType);
                                        mView.getInviteDetails(javaBean, true);
                                    } else {
                                        mView.getInviteDetails(null, true);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                mView.getInviteDetails(null, true);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                // Registering the disposable lets the composite cancel this
                                // request along with any others the presenter holds.
                                mCompositeDisposable.add(disposable);
                            }
                        });
            }
        });
    }


    /**
     * 列表
     */
    public void loadNonEmptyInviteRecords(int pageSize, int pageNum, int pageType) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageSize", pageSize);
                map.put("pageNum", pageNum);
                map.put("type", pageType);
                Map<String, Object> params = HttpParamsUtils.getHttpParamsJson(map);
                subscribe(getService(ApiService.class).getInviteRecord(params), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            InviteRecordListBean javaBean = resultBean.getJavaBean(InviteRecordListBean.class);
                            // A page counts as data only if its list is present and non-empty. For
                            // example, 3 items gives (bean, false), while 0 items or a null list
                            // gives (null, true), the same as a failure.
                            if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0) {
                                // Only the non-empty branch tags the bean with pageType, because
                                // the null passed below has nothing to tag.
                                javaBean.setSelectType(pageType);
                                mView.getInviteDetails(javaBean, false);
                            } else {
                                mView.getInviteDetails(null, true);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        mView.getInviteDetails(null, true);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }
                });
            }
        });
    }

    /**
     * Pages through getInviteUserTaskRecord for one inviteMemberId and reports the result through
     * getInviteTaskDetails. No select type is set on the bean here.
     */
    public void loadPagedApprenticeTasks(final int pageSize, final int pageNum, final int type, final String inviteMemberId) {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("pageSize", pageSize);
                map.put("pageNum", pageNum);
                map.put("type", type);
                // inviteMemberId goes into the map exactly as given. A null is stored, because
                // HashMap accepts null values.
                map.put("inviteMemberId", inviteMemberId);
                Map<String, Object> params = HttpParamsUtils.getHttpParamsJson(map);
                subscribe(getService(ApiService.class).getInviteUserTaskRecord(params),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // An error result leaves the view without any callback, so a view
                                // waiting on this page gets nothing.
                                if (!resultBean.getError()) {
                                    InviteApprentTaskBean bean = resultBean.getJavaBean(InviteApprentTaskBean.class);
                                    // This uses the same non-empty rule as
                                    // loadNonEmptyInviteRecords: a list of size 0 is reported as
                                    // (null, true).
                                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                        mView.getInviteTaskDetails(bean, false);
                                    } else {
                                        mView.getInviteTaskDetails(null, true);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                // A transport failure is reported the same way as an empty page,
                                // so the view cannot tell the two apart from the arguments.
                                mView.getInviteTaskDetails(null, true);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                mCompositeDisposable.add(disposable);
                            }
                        });
            }
        });
    }

}
