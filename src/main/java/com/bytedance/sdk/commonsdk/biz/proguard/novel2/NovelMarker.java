/*
 * Empty interface that declares no members.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

public interface NovelMarker {
}
