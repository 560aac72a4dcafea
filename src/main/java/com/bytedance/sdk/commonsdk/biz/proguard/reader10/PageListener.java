package com.bytedance.sdk.commonsdk.biz.proguard.reader10;

/**
 * 页面状态监听接口。
 *
 * <p>用于接收页面选中、进度变化等事件。</p>
 */
public interface PageListener {

    /**
     * 页面被选中时调用。
     *
     * @param position 页面索引
     */
    void onPageSelected(int position);

    /**
     * 页面进度变化时调用。
     *
     * @param position    页面索引
     * @param progress    当前进度
     */
    void onProgressChanged(int position, int progress);
}
