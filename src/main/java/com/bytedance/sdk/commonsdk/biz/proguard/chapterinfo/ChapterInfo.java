package com.bytedance.sdk.commonsdk.biz.proguard.chapterinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.PagePrefetcher;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.TextBlock;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.TextPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the messages the voice player reads (tts4.Chapter as JSON: id, title, index, the text
 * blocks under "content" and the play settings under "context") from the reader's voice pages.
 */
public class ChapterInfo {

    /**
     * The message of the page the voice reads now (the prefetcher's page); an empty one while no
     * page is set. Callers set its index before sending it.
     */
    public Chapter getChapter() {
        ReadingState state = PagePrefetcher.getInstance().pageManager;
        return state != null ? buildChapter(state) : new Chapter();
    }

    /** The JSON message that has the voice read the page's segments; "" when it has none. */
    public String resolveText(ReadingState page) {
        if (page == null || page.segmentsByIndex == null || page.segmentsByIndex.isEmpty()) {
            return "";
        }
        String json = buildChapter(page).toJson();
        return json != null ? json : "";
    }

    /** A message that has the voice read these texts (a notice, not book text) under voiceId. */
    public String buildToast(List<String> texts, String voiceId) {
        Chapter chapter = new Chapter();
        chapter.chapterId = voiceId;
        chapter.segments = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) {
                TextBlock block = new TextBlock();
                block.index = chapter.segments.size();
                block.type = "text";
                block.data = text;
                chapter.segments.add(block);
            }
        }
        chapter.getSettings().paragraphCount = chapter.segments.size();
        return chapter.toJson();
    }

    /** The page's segments in index order (keys 0..size-1) as text blocks with their positions. */
    private Chapter buildChapter(ReadingState state) {
        Chapter chapter = new Chapter();
        ChapterEntry entry = ReaderHelper.getPageItem(state.chapterIndex);
        chapter.chapterId = entry != null ? entry.chapterId : null;
        chapter.title = state.chapterTitle;
        chapter.index = state.pageIndex;
        chapter.segments = new ArrayList<>();
        Map<Integer, Segment> segments = state.segmentsByIndex;
        if (segments != null) {
            for (int i = 0; i < segments.size(); i++) {
                Segment segment = segments.get(i);
                if (segment == null) {
                    continue;
                }
                TextBlock block = new TextBlock();
                block.index = segment.index;
                block.type = "text";
                block.data = segment.text;
                block.hasTextPosition = true;
                block.textPosition = new TextPosition();
                block.textPosition.groupId = state.bookId;
                block.textPosition.chapterId = chapter.chapterId;
                block.textPosition.segmentId = segment.index;
                block.textPosition.rangeLocation = segment.position;
                block.textPosition.rangeLength = segment.text != null ? segment.text.length() : 0;
                chapter.segments.add(block);
            }
        }
        chapter.getSettings().paragraphCount = chapter.segments.size();
        return chapter;
    }
}
