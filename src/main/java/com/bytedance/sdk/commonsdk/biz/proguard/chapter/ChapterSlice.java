package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.util.ArrayList;

import app.reader.model.ChapterItem;
import app.reader.ui.page.view.PageLine;

/**
 * A page as the page view laid it out: the page item (its start and end cursors), the chapter it
 * belongs to and its lines from top to bottom.
 */
public class ChapterSlice {
    public final ChapterItem item;
    public final int chapterIndex;
    public final ArrayList<PageLine> lines = new ArrayList<>();

    public ChapterSlice(ChapterItem item, int chapterIndex) {
        this.item = item;
        this.chapterIndex = chapterIndex;
    }
}
