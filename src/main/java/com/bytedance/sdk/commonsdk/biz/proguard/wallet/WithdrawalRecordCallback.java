/*
 * Callback that delivers withdrawal record list data together with an isRefresh flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

public interface WithdrawalRecordCallback extends BaseCallback {

    void onWithdrawalRecordResult(WithdrawalRecordListBean data, boolean isRefresh);
}
