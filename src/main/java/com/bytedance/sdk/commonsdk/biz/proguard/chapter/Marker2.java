/*
 * Empty interface declaring no methods, so it works only as a type tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public interface Marker2 {
}
