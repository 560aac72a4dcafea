/*
 * Abstract base that implements Marker2 and declares no members of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tracker;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class BaseTracker implements Marker2 {

}
