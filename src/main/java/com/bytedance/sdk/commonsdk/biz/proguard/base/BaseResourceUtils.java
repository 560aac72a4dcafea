/*
 * Abstract base with no members of its own; it only implements Marker2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class BaseResourceUtils implements Marker2 {
}
