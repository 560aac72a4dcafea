package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;

/**
 * Posted (NovelUtils.postEvent) when a reader bottom action is clicked (NovelUtility.handleBottomAction):
 * the context it came from and the chapter id.
 */
public class ReaderBookEvent {
    public final Context context;
    public final String cid;

    public ReaderBookEvent(Context context, String cid) {
        this.context = context;
        this.cid = cid;
    }
}
