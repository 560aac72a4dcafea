/*
 * Callback delivering a loaded withdrawal config on success, alongside whatever BaseCallback
 * declares.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.withdrawal;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

public interface WithdrawalCallback extends BaseCallback {
    void onSuccess(WithdrawalConfigBean config);
}
