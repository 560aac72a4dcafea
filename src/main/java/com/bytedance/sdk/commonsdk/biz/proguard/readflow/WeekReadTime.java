/*
 * Holds one read-time sync answer: the week total, its status and the last update time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readflow;

public class WeekReadTime {
    public int weekReadTime;
    public String status;
    public String lastUpdateTime;
}
