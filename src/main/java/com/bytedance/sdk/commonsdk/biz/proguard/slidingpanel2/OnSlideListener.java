/*
 * Callback interface that receives a single open-or-closed flag each time a panel slide is
 * reported.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

// 滑动事件监听接口
public interface OnSlideListener {
    void onSlide(boolean isOpen);
}
