package com.bytedance.sdk.commonsdk.biz.proguard.verifycode;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * View of VerifyCodePresenter (changing the bound phone number).
 */
public interface VerifyCodeView extends BaseCallback {
    void getSmsCodeSuccess();

    void onModifyResult(boolean result, String msg);

    void onMineInfoResult(MineInfo mineInfo);
}
