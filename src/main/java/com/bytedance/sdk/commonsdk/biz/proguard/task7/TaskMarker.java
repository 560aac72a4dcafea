/*
 * Empty marker interface; TaskHolder implements it to tag Chapter holders.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task7;

public interface TaskMarker {
}
