package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

/**
 * Memberless marker event; HeaderRefreshSink casts every event it receives to it.
 */
public class TabEvent implements TaskMarker {
}
