/*
 * Receives two distinct share configurations, the core ShareConfigBean and the invite-specific
 * InviteShareConfigBean, each through its own method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.invite;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;

public interface ShareConfigCallback extends BaseCallback {

    void getShareConfig(ShareConfigBean bean);

    void getInviteShareConfig(InviteShareConfigBean bean);

}
