/*
 * Takes an external storage path and stores it in the shared NovelEnvironment.externalPath field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel8;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public final class BooksPathListener implements Marker2 {
    public void setExternalPath(String str) {
        NovelEnvironment.externalPath = str;
    }
}
