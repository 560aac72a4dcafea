package com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;

/**
 * BasePresenter under its second name.
 */
public abstract class pv4ItZu102pv4ItZu792u102<V> extends BasePresenter<V> {
}
