/*
 * Callback contract for a view that receives the invite configuration, the share configuration and
 * the multi-fission money result, plus a separate method for a failed money request's message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.invite;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

//多重裂变以及邀请配置共有的接口
public interface InviteConfigCallback extends BaseCallback {


    void getInviteConfig(InviteConfigBean bean);

    void getShareConfig(ShareConfigBean bean);

    void multiFissionMyMoney(MultiFissionMyMoneyBean bean);

    void multiFissionMyMoneyFail(String msg);


}
