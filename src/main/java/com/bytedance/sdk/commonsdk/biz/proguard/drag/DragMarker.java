/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.drag;

public interface DragMarker {
}
