/*
 * Success/failure pair for withdrawal detail: the success method receives a
 * MultiFissionInviteWithdrawalDetailBean, and the failure method receives an error string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;

public interface WithdrawalDetailCallback extends BaseCallback {

    void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean bean);

    void multiFissionWithdrawalDetailFail(String errorInfo);
}
