/*
 * Callbacks a page draw reports to; onOutOfMemory follows an OutOfMemoryError.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public interface PageCallback {
    void onRenderStart();

    /**
     * 页面绘制内存不足时调用
     */
    void onOutOfMemory();
}
