package com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BasePresenter;

/**
 * BasePresenter under its second name.
 */
public abstract class MvpPresenter<V> extends BasePresenter<V> {
}
