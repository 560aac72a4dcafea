/*
 * Callback for the periodic ticks; timeStamp is System.currentTimeMillis() taken just before each
 * call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.async;

public interface TimeListener
{
    void onTimeEvent(long timeStamp);
}
