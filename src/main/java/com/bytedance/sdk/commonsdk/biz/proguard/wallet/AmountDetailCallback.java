/*
 * Callback that delivers amount detail list data together with an isRefresh flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;

public interface AmountDetailCallback extends BaseCallback {

    void onAmountDetailResult(AmountDetailListBean data, boolean isRefresh);
}
