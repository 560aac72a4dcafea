package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;

/**
 * Holds the local (document) book being read: its record in the download table, with the
 * document id in rawData (the txtid column).
 */
public final class CurrentBookHolder {
    private static final CurrentBookHolder INSTANCE = new CurrentBookHolder();

    public OnlineBookInfo currentBook;

    public static CurrentBookHolder getInstance() {
        return INSTANCE;
    }
}
