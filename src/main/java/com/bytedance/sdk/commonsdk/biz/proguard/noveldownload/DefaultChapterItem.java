package com.bytedance.sdk.commonsdk.biz.proguard.noveldownload;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Empty Marker2 implementation. A shared instance is held in
 * NovelDownloadDataManager.defaultCallback.
 */
public final class DefaultChapterItem implements Marker2 {
}
