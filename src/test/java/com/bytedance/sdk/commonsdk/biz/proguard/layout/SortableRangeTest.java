package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterTextModel;

import org.junit.Test;

import app.reader.engine.text.model.TextSpan;
import app.reader.model.ChapterItem;

public class SortableRangeTest {
    private final ChapterTextModel model = new ChapterTextModel("a\nb\nc\nd\ne", null);

    private ChapterItem page(int startParagraph, int endParagraph) {
        ChapterItem item = new ChapterItem();
        item.startCursor.bookPage = BookPage.create(model, startParagraph);
        item.endCursor.bookPage = BookPage.create(model, endParagraph);
        return item;
    }

    @Test
    public void aPageOverlapsTheRangeOnlyWhenItStartsBeforeTheRangeEnds() {
        SortableRange range = new SortableRange(null);
        range.startPoint = new TextSpan(1, 0, 0) { };
        range.endPoint = new TextSpan(2, 0, 0) { };
        assertTrue(range.overlaps(page(0, 3)));
        assertFalse(range.overlaps(page(3, 4)));
    }
}
