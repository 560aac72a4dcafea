/*
 * Empty abstract TaskMarker subtype; ReloadSink casts its results to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public abstract class InterstitialManager implements TaskMarker {
}
