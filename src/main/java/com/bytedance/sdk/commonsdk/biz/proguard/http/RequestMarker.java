/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

public interface RequestMarker {

}
