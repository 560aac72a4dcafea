/*
 * Callback pair invoked when the reader menu is shown or hidden.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * 阅读菜单相关回调接口。
 */
public interface MenuCallback2 {

    void onShow();

    void onHide();
}
