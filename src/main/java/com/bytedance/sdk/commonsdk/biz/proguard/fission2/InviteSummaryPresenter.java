/*
 * Loads invite records and one member's task records without paging parameters, and forwards them
 * to an InviteDetailsCallback view. Each method runs its request on the IO executor, subscribes a
 * CommonObserver and registers the Disposable with mCompositeDisposable. A non-empty list reaches
 * the view with false, and an empty or unparsed one arrives as null with true. A failure is shown
 * as a toast instead of reaching the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.invite.InviteDetailsCallback;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InviteSummaryPresenter extends BasePresenter<InviteDetailsCallback> {

    /**
     * 获取邀请列表数据
     */
    public void loadInviteRecords() {
        // The request is built and subscribed on the IO executor, so the caller returns
        // immediately.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // A null map is passed, so no page size, page number or type is supplied by this
                // presenter.
                Map<String, Object> params = HttpParamsUtils.getHttpParamsJson(null);
                subscribe(getService(ApiService.class).getInviteRecord(params), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // An error result triggers neither a view callback nor a toast.
                        if (!resultBean.getError()) {
                            InviteRecordListBean javaBean = resultBean.getJavaBean(InviteRecordListBean.class);
                            // A list of 0 items yields (null, true), and a list of 1 or more
                            // yields (bean, false). No select type is set, unlike the paged
                            // presenter.
                            if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0) {
                                mView.getInviteDetails(javaBean, false);
                            } else {
                                mView.getInviteDetails(null, true);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // Failures only raise a toast with the message. The view gets no callback,
                        // unlike InviteListPresenter, which reports null.
                        ToastUtils.toast(errorMsg);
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
     * 邀请记录-徒弟-任务记录
     */
    public void loadApprenticeTasks(final String inviteMemberId) {
        // The only parameter is inviteMemberId, so no page or type values are sent.
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("inviteMemberId", inviteMemberId);
                Map<String, Object> params = HttpParamsUtils.getHttpParamsJson(map);
                subscribe(getService(ApiService.class).getInviteUserTaskRecord(params),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                if (!resultBean.getError()) {
                                    InviteApprentTaskBean bean = resultBean.getJavaBean(InviteApprentTaskBean.class);
                                    // isEmpty here is equivalent to the size() > 0 test in the
                                    // paged version.
                                    if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                                        mView.getInviteTaskDetails(bean, false);
                                    } else {
                                        mView.getInviteTaskDetails(null, true);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                // As with the record list, the view is not notified on failure, so
                                // any loading state it holds stays as it was.
                                ToastUtils.toast(errorMsg);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                // The subscription joins the presenter's composite, so disposing
                                // that composite also cancels this request.
                                mCompositeDisposable.add(disposable);
                            }
                        });
            }
        });
    }

}
