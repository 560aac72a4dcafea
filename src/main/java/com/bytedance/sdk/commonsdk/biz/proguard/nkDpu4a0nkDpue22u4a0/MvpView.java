package com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;

/**
 * The presenter view type under its second name; see BaseCallback.
 */
public interface MvpView extends BaseCallback {
}
