/*
 * Declares no methods, so implementing it adds only a type tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker;

public interface Marker2 {
}
