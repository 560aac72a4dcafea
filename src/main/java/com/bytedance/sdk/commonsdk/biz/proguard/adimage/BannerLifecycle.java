/*
 * Lifecycle callbacks for a banner component: start, stop, resume and removal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

public interface BannerLifecycle {
    /**
     * 开始
     */
    void onStart();
    /**
     * 停止
     */
    void onStop();
    /**
     * 恢复
     */
    void onResume();
    /**
     * 移除
     */
    void onRemove();
}
