/*
 * Contract that EventReporter implements: report a plain event, report a timed event stage (type 0
 * starts it), or end a timed action, each with a result callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;

import java.util.Map;

/**
 * 事件接口
 */
public interface EventSink {
    void reportEvent(String eventName, Map<String, Object> paramMap, ResultCallback callback);

    void reportTimedEvent(String eventName, int timeType, Map<String, Object> paramMap, ResultCallback callback);

    void endTimedEvent(int code, String msg, ResultCallback callback);

}
