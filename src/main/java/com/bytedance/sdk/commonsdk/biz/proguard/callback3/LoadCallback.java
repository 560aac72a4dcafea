/*
 * Declares the two outcomes a loader reports, success or failure with an integer error type, plus
 * five load-state constants numbered 0 to 4.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback3;

/**
 * 数据加载回调接口
 */
public interface LoadCallback {
    /**
     * 加载成功回调
     */
    void onSuccess();
    
    /**
     * 加载失败回调
     * 
     * @param errorType 错误类型
     */
    void onFail(int errorType);
    
    // 状态常量
    int STATE_IDLE = 0;
    
    int STATE_LOADING = 1;
    
    int STATE_FAILED = 2;
    
    int STATE_SUCCESS = 3;
    
    int STATE_CANCELLED = 4;
}
