/*
 * Callback for equity data: myEquitySuccess reports success with a MultiFissionEquityBean,
 * myEquityFail reports failure as a string, and getInviteConfig separately delivers an
 * InviteConfigBean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public interface EquityCallback extends BaseCallback {

    void myEquitySuccess(MultiFissionEquityBean bean);

    void myEquityFail(String errorInfo);

    void getInviteConfig(InviteConfigBean bean);
}
