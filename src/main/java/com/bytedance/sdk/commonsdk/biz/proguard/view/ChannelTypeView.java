package com.bytedance.sdk.commonsdk.biz.proguard.view;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;

/**
 * View of ChannelTypePresenter: the channel type read from the server, or the failure message.
 */
public interface ChannelTypeView extends BaseCallback {
    void onChannelSuccess(int channelType);

    void onChannelFail(String msg);
}
