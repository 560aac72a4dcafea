package com.bytedance.sdk.commonsdk.biz.proguard.presenter;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * View of InviteFissionPresenter: the invite config (null when missing) and the multi-level
 * fission info.
 */
public interface InviteFissionView extends BaseCallback {
    void getInviteConfig(InviteConfigBean inviteConfigBean);

    void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean);

    void multiFissionInfoFail(String message);
}
