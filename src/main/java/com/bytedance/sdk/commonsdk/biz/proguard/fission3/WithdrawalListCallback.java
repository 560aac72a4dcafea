/*
 * Success/failure pair for the withdrawal list: the success method receives a
 * MultiFissionInviteWithdrawalListNewBean, and the failure method receives an error string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;

public interface WithdrawalListCallback extends BaseCallback {

    void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListNewBean bean);

    void multiFissionWithdrawalListFail(String errorInfo);
}
