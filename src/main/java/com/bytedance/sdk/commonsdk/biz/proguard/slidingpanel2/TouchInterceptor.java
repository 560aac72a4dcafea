package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import android.view.MotionEvent;

// 触摸事件拦截器
public interface TouchInterceptor {
    /**
     * SlidingPanelWrapper passes non-null interceptors to the custom panel layout.
     */
    boolean onInterceptTouchEvent(MotionEvent ev);
}
