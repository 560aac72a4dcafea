/*
 * Callback taking an event type code and any number of arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

public interface TaskEventListener {
    void onEvent(int eventType, Object... objects);
}
