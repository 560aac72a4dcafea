/*
 * Callback for reward results that also declares the same onSuccess(WithdrawalConfigBean)
 * signature as WithdrawalCallback, so a class implementing both needs only one such method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.withdrawal;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

public interface RewardCallback extends BaseCallback {
    void onReward(BonusResultBean result);
    void onSuccess(WithdrawalConfigBean config);
}
