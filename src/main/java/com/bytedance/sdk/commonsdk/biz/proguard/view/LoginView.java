package com.bytedance.sdk.commonsdk.biz.proguard.view;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.login.UserInfo;

/**
 * View of the SMS and one-key login presenters.
 */
public interface LoginView extends BaseCallback {
    void getSmsCodeSuccess();

    void onLoginSuccess(UserInfo userInfo);

    void onLoginComplete(UserInfo userInfo);

    void onLoginFailed(String msgError);

    void showDeregisterAudit(String phone, String deviceId);

    void showDeregisterReviewing(String phone, String deviceId);
}
