/*
 * Event implementing TaskMarker that carries one OnlineBookInfo in a public, non-final field, set
 * by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabevents;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public class BookInfoEvent implements TaskMarker {
    public OnlineBookInfo bookInfo;

    public BookInfoEvent(OnlineBookInfo onlineBookInfo, String str) {
        this.bookInfo = onlineBookInfo;
    }
}
