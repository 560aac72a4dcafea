package com.bytedance.sdk.commonsdk.biz.proguard.contract;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * View of PhoneBindPresenter (binding, checking and unbinding the phone number, and closing the
 * account): the results of each request.
 */
public interface PhoneBindView extends BaseCallback {
    void getSmsCodeSuccess();

    void onMineInfoResult(MineInfo mineInfo);

    void onPhoneValidSuccess();

    void onPhoneValidFail(String msg);

    void onUnregisterResult(boolean isOk, String msg);

    void unbindSuccess();
}
