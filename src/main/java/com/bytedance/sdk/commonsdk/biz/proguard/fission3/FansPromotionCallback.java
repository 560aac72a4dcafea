/*
 * Two success/failure pairs share one listener: fans results arrive as a MultiFissionFansBean or
 * an error string, and promotion results arrive as a MultiFissionPromotionBean or an error string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;

public interface FansPromotionCallback extends BaseCallback {

    void myFansSuccess(MultiFissionFansBean bean);

    void myFansFail(String errorInfo);

    void myPromotionSuccess(MultiFissionPromotionBean bean);

    void myPromotionFail(String errorInfo);
}
