package com.bytedance.sdk.commonsdk.biz.proguard.noveldownload;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2;

/**
 * Empty Marker2 implementation. A shared instance is held in
 * NovelDownloadDataManager.defaultCallback.
 */
public final class DefaultChapterItem implements Marker2 {
}
