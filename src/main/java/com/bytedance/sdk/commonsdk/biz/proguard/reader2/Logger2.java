/*
 * Spaces book-recommendation slots every chapterGap chapters across the loaded list. It reduces
 * the items to distinct chapters and finds the chapters holding the first and last BOOKS_RECOMMEND
 * items. It then inserts slots at whole gaps before the first and after the last, or refreshes the
 * last one when too few chapters follow it. A gap of zero or below, or an empty list, changes
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.scroll.ChapterList;

import app.reader.model.ChapterItem;
import reader.data.page.content.item.ItemType;

/**
 * 中间推荐视窗
 */
public class Logger2 implements Runnable {

    public final ChapterList chapterList;

    public Logger2(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void run() {
        CopyOnWriteArrayList<ChapterItem> items = chapterList.items;
        if (items == null || items.size() == 0) {
            return;
        }

        if (chapterList.chapterGap > 0) {
            // Distinct chapter ids in first-seen order, since several items can share one chapter:
            // items in chapters A, A, B give [A, B].
            List<String> chapterIds = null;
            if (chapterList.items != null && chapterList.items.size() != 0) {
                chapterIds = new ArrayList<>();
                for (ChapterItem chapter : chapterList.items) {
                    if (chapter != null && !chapterIds.contains(chapter.chapterId)) {
                        chapterIds.add(chapter.chapterId);
                    }
                }
            }
            // One ChapterItem per distinct id; ids that getChapterItem cannot resolve are skipped.
            List<ChapterItem> chapters = null;
            if (null != chapterList.items && null != chapterIds && chapterIds
                    .size() > 0) {
                chapters = new ArrayList<>();
                for (int i = 0; i < chapterIds.size(); i++) {
                    ChapterItem chapter = chapterList.getChapterItem(chapterIds.get(i));
                    if (chapter != null) {
                        chapters.add(chapter);
                    }
                }
            }

            // Index, among the distinct chapters, of the first recommendation item; endIndex below
            // finds the last one by scanning backwards.
            int startIndex = -1;
            if (chapterList.items != null && chapterList.items.size() != 0 && chapterIds != null
                    && chapterIds.size() != 0) {
                for (int i = 0; i < chapterList.items.size(); i++) {
                    if (chapterList.items.get(i).type == ItemType.BOOKS_RECOMMEND) {
                        startIndex = chapterList.indexOfChapter(chapterIds, chapterList.items.get(i).chapterId);
                        break;
                    }
                }
            }
            int endIndex = -1;
            if (chapterList.items != null && chapterList.items.size() != 0 && chapterIds != null
                    && chapterIds.size() != 0) {
                for (int i = chapterList.items.size() - 1; i >= 0; i--) {
                    if (chapterList.items.get(i).type == ItemType.BOOKS_RECOMMEND) {
                        endIndex = chapterList.indexOfChapter(chapterIds, chapterList.items.get(i).chapterId);
                        break;
                    }
                }
            }
            // No recommendation found leaves both indexes at 0, the same as one in the first
            // chapter.
            startIndex = Math.max(0, startIndex);
            endIndex = Math.max(0, endIndex);

            if (null != chapterIds && chapterIds.size() > 0) {
                // Fewer chapters than one gap: nothing new fits, so only the recommendation at
                // endIndex may be refreshed.
                if (chapterIds.size() < chapterList.chapterGap) {
                    if (chapterList.canRefreshRecommend(chapters)) {
                        ChapterList.refreshPreviousRecommend(chapterList, chapters, endIndex);
                    }
                } else {
                    if (null != chapters && chapters.size() > 0) {
                        // 从后往前
                        int i = startIndex;
                        // With gap 3 and startIndex 7, slots go in at 4 and then 1, and the loop
                        // stops since 1 is below 3.
                        while (i >= chapterList.chapterGap) {
                            i -= chapterList.chapterGap;
                            if (i >= 0) {
                                chapterList.insertRecommend(chapters, i);
                            } else {
                                break;
                            }
                        }

                        // 从前往后
                        if (chapters.size() >= chapterList.chapterGap) {
                            // The last recommendation already sits on the final chapter, so
                            // nothing follows it.
                            if (endIndex == chapters.size() - 1) {
                                return;
                            }

                            // Moving 0 to -1 puts the first forward slot at gap-1: gap 3 over 10
                            // chapters inserts at 2, 5 and 8.
                            if (endIndex == 0) {
                                endIndex -= 1;
                            }

                            // 如果后面的文章数目不足以让间隔为chapterGap，则先把前一个推荐刷新
                            if (chapters.size() - 1 - endIndex < chapterList.chapterGap) {
                                ChapterList.refreshPreviousRecommend(chapterList, chapters, endIndex);
                            } else {
                                for (int j = (endIndex + chapterList.chapterGap); j < chapters
                                        .size(); j += chapterList.chapterGap) {
                                    chapterList.insertRecommend(chapters, j);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
