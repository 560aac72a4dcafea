package app.reader.model;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;

import java.util.ArrayList;
import java.util.Map;

import app.reader.model.book.page.ChapterState;
import reader.data.page.content.item.ItemType;
import reader.engine.page.model.item.TailContainer;

/**
 * One item of the reader's page list: a page of a chapter (its chapter and page indexes, the key
 * and position that name it) or an ad, tail or end-of-chapter slot between pages.
 */
public class ChapterItem {
    public ChapterState state = ChapterState.Empty;
    /** What the row shows in the scrolling reader. */
    public ItemType type = ItemType.TEXT;
    /** Where the page's text starts and where it ends (the next page starts there). */
    public final Chapter startCursor = new Chapter();
    public final Chapter endCursor = new Chapter();
    public int chapterIndex;
    public int pageIndex;
    public int pageNumber;
    public int index;
    public int cid;
    public int pageCount;
    public int pageTotal;
    public int pagePosition;
    public int pageEnd;
    public int textLength;
    public int adType;
    public int adCount;
    public String id;
    public String chapterId;
    public String chapterName;
    public String title;
    public String pageKey;
    public String bookId;
    public String bookName;
    public String author;
    public String content;
    public String loadId;
    public long updateTime;
    public boolean enabled = true;
    public boolean hidden;
    public boolean edgePage;
    /** How far the page is scrolled inside its item; the navigation refresh sets it back to 0. */
    public int scrollOffset;
    public boolean forceShow;
    public boolean skipTail;
    public boolean skipOverlay;
    public boolean ttsEnabled = true;
    /** The page's laid-out blocks; null until laid out. */
    public ArrayList<TailContainer> tailList;
    /** Extra data the page carries; items made for a page (thanks, chapter-end comment) copy it. */
    public final Extra extra = new Extra();

    /** The page's extra parameters (name to value), shared with the items copied from it. */
    public static class Extra {
        public Map<String, String> params;

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /** A page that shows content: enabled, not hidden and placed in its chapter. */
    public boolean isAvailable() {
        return enabled && !hidden && chapterIndex >= 0 && pageIndex >= 0;
    }

    public boolean isValid() {
        return chapterIndex >= 0 && (chapterId != null || pageKey != null);
    }

    /** The last page of its chapter. */
    public boolean isLast() {
        return pageTotal > 0 && pagePosition >= pageTotal - 1;
    }

    public boolean isChapterEnd() {
        return isLast() || edgePage;
    }

    public boolean showsOverlay() {
        return !skipOverlay && !hidden;
    }
}
