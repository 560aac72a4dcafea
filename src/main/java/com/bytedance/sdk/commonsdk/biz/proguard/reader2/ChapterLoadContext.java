/*
 * Pairs the holder, whose host reader view is scrolled, with the chapter that AddListDataRunnable
 * looks up after an insert.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.model.ChapterItem;

/**
 * 待加载章节上下文：持有者与目标章节。
 */
public class ChapterLoadContext {
    public final ChapterListCallback2 holder;
    public final ChapterItem chapter;

    public ChapterLoadContext(ChapterListCallback2 holder, ChapterItem chapter) {
        this.holder = holder;
        this.chapter = chapter;
    }
}
