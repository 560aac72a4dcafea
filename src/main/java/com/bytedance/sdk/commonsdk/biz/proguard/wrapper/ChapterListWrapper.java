/*
 * Exposes a BrowserTab through the Marker2 interface by holding it in a public field set at
 * construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;

public class ChapterListWrapper implements Marker2 {
    public BrowserTab browserTab;

    public ChapterListWrapper(BrowserTab browserTab) {
        this.browserTab = browserTab;
    }
}
