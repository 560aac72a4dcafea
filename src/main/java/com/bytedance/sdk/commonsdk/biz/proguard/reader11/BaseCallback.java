/*
 * Abstract base type that implements Marker2 and adds no members of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class BaseCallback implements Marker2 {
}
