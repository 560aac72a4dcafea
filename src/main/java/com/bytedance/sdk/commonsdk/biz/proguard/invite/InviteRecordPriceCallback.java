/*
 * Receives an invite record price list together with the isRefresh flag that the caller passes for
 * that delivery.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.invite;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;

public interface InviteRecordPriceCallback extends BaseCallback {

    void onInviteRecordPriceList(InviteRecordPriceListBean bean, boolean isRefresh);
}
