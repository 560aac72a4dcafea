/*
 * Presenter that loads the channel type: loadChannelType moves to an I/O thread and sends a
 * channel-mark check request whose parameters come from HttpParamsUtils.getHttpParamsJson(null).
 * On an error-free response it copies the remark and task show type into the shared QuickManager
 * singleton before it tells the view. A server error flag and an HTTP-layer failure both reach
 * onChannelFail with their message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.presenter3;

import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.view.ChannelTypeView;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.ResultBean;

public class ChannelTypePresenter  extends BasePresenter<ChannelTypeView> {


    /**
     * Returns as soon as the work is queued on the I/O executor; the result arrives later through
     * the view callbacks.
     */
    public void loadChannelType() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                        .getService(ApiService.class)
                        .chMarkCheck(HttpParamsUtils.getHttpParamsJson(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // When getError is true, the server's message goes to onChannelFail and
                        // QuickManager is left unchanged.
                        if (!resultBean.getError()) {
                            ChannelTypeBean bean = resultBean.getJavaBean(ChannelTypeBean.class);
                            if (bean != null) {
                                // The singleton fields are written before the view callback, so
                                // code reached from onChannelSuccess already sees the new values.
                                QuickManager.INSTANCE.chRemark = bean.getChRemark();
                                QuickManager.INSTANCE.taskShowType = bean.getTaskShowType();
                                Logger2.	error3( "渠道类型2："+ bean.getChRemark());
                                view.onChannelSuccess(bean.getChRemark());
                            } else {
                                // If getJavaBean returns null, the response still counts as a
                                // success: the view gets -1 and QuickManager keeps its earlier
                                // values.
                                view.onChannelSuccess(-1);
                            }
                        } else {
                            view.onChannelFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Transport failures go to the same view method as server errors, so the
                        // view cannot tell the two apart by which method is called.
                        view.onChannelFail(msg);
                    }
                });
            }
        });
    }
}
