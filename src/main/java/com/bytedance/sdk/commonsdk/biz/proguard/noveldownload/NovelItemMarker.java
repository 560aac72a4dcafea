/*
 * Empty marker type; NovelDownloadDataManager.defaultItem holds one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldownload;

public interface NovelItemMarker {
}
