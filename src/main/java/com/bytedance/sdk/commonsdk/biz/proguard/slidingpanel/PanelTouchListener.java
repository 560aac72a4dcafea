package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

import android.view.MotionEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.TouchInterceptor;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * 一个触摸监听接口
 */
public interface PanelTouchListener extends TouchInterceptor, Marker2 {
    /**
     * 分发触摸事件，并通知处理是否要拦截
     *
     * @param ev 事件
     * @return true: 拦截，false: 不拦截
     */
    @Override
    boolean onInterceptTouchEvent(MotionEvent ev);
}
