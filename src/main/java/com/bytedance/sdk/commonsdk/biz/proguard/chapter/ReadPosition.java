package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;

/**
 * Where reading stands: the cursor in the loaded text (null while the chapter has no model), the
 * book's chapter index and the position text "paragraph:element:char".
 */
public class ReadPosition {
    public final Chapter cursor;
    public final int chapterIndex;
    public final String position;

    public ReadPosition(Chapter cursor, int chapterIndex, String position) {
        this.cursor = cursor;
        this.chapterIndex = chapterIndex;
        this.position = position;
    }
}
