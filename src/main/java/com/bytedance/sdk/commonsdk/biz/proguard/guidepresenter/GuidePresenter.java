package com.bytedance.sdk.commonsdk.biz.proguard.guidepresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;

import java.util.HashMap;

/**
 * Newcomer guide: asks the server for the guide reward and hands its amount to the view.
 */
public class GuidePresenter extends BasePresenter<GuideCallback> {

    public void requestGuide() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (view == null) {
                    return;
                }
                if (result.getError()) {
                    view.OnGuideShowFailed(result.getMsg());
                } else {
                    view.OnGuideShow(result.getJavaBean(NewerGuideBean.class));
                }
            }

            @Override
            public void onFail(String failMsg) {
                super.onFail(failMsg);
                if (view != null) {
                    view.OnGuideShowFailed(failMsg);
                }
            }
        };
        AppExecutors.getInstance().executeIo(() -> subscribe(createService(ApiService.class)
                .sendGuideReward(HttpParamsUtils.getHttpParamsJson(new HashMap<>())), observer));
    }
}
