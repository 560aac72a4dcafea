/*
 * An empty interface with no methods; implementing it only adds a type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker2;

public interface MarkerInterface {
}
