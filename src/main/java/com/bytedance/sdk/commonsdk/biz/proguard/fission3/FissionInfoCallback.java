/*
 * Listener combining three results: getInviteConfig delivers an InviteConfigBean, fission info
 * arrives as a MultiFissionInfoBean or an error string, and fddSignStatus arrives as an
 * FddSignStatusBean or an error string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.fission3;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public interface FissionInfoCallback extends BaseCallback {

    void getInviteConfig(InviteConfigBean bean);

    void multiFissionInfo(MultiFissionInfoBean bean);

    void multiFissionInfoFail(String errorInfo);


    void fddSignStatus(FddSignStatusBean bean);

    void fddSignStatusFail(String errorInfo);
}
