/*
 * Callback contract that a banner uses to report being closed or expanded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

public interface BannerCallback {

    void onClose();
    void onExpand();
}
