package org.geometerplus.zlibrary.text.model;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.BookDirectory;

/** The text of one book or chapter as the engine lays it out: paragraphs and their lengths. */
public interface ZLTextModel {
    /** The chapters found in the text, or null when it has none. */
    BookDirectory getBookDirectory();

    int getParagraphsNumber();

    /** The text of paragraph index. */
    String getParagraphText(int index);

    /** The number of characters before paragraph index (the whole text at getParagraphsNumber()). */
    int getTextLength(int index);

    /** The chapter paragraph index belongs to. */
    int getCurrentChapterIndex(int index);
}
