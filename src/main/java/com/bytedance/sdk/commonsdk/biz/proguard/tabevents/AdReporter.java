/*
 * Empty abstract TaskMarker subtype; AppContextHolder casts its incoming results to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public abstract class AdReporter implements TaskMarker {
}
