/*
 * Declares the same two methods, with identical parameter types, as InviteDetailsCallback, so one
 * class implementing both needs only one body for each.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.invite;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;

public interface InviteDetailsListener extends BaseCallback {

    void getInviteDetails(InviteRecordListBean bean, boolean isLoadMore);

    void getInviteTaskDetails(InviteApprentTaskBean bean, boolean isTaskList);

}
