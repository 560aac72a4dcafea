/*
 * Declares no members; implementing it adds a type and no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface ReaderMenuMarker {
}
