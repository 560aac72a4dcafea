/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public interface ChapterListener {
}
