package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ReadPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.IndexList;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.util.ArrayList;
import java.util.List;

import book.data.load.info.type.Book2;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.page.model.LoadStatus;
import app.reader.model.ChapterItem;
import app.reader.ui.android.library.impl.ReaderApp;
import app.reader.ui.page.view.PageLine;
import reader.core.book.view.enums.PageCursor;
import reader.engine.page.model.item.TailContainer;
import reader.text.view.page.model.CacheManager;

/**
 * The reader's page view: lays the open chapter's paragraphs out into lines and pages by the
 * painter's measured widths, keeps the pages of the chapter shown and the one on screen, and
 * turns page by page. Positions are "paragraph:element:char" texts of the model cache. The page
 * widget's render thread lays pages out and paints them too, so what moves the pages or the
 * painter holds the view's lock.
 */
public class TailPageView extends TextLayout {
    public final ReaderPresenter host;
    public ShiftPageModelCache pageModelCache;
    /** The page on screen; null before a chapter is laid out. */
    public ChapterSlice pageState;
    /** The chapter's pages laid out so far, in order, and their slices. */
    public final List<ChapterSlice> pages = new ArrayList<>();
    public int pageIndex;
    public ReadingTipLayout tipLayout;
    public ReadPageOverlay pageOverlay;
    public int topInset;
    public int bottomInset;
    public int footerHeight;
    public int leftInset;
    public int rightInset;
    public CacheManager backgroundFill = CacheManager.fullscreen;
    /** Whether the bottom overlay's showing was reported for this view. */
    public boolean overlayShown;
    /** Page loads wait while the view is disabled (see isBlocked). */
    public boolean enabled = true;
    /** Seconds read in all books, and what it stood at when the open book was attached. */
    public static long totalReadSeconds;
    public static long baseReadSeconds;
    public long lastTurnTime;
    /** The painter size the shown chapter's pages were laid out at. */
    private int layoutWidth, layoutHeight;

    public TailPageView(ReaderPresenter host) {
        super(host);
        this.host = host;
        this.tipLayout = new ReadingTipLayout(this);
        this.pageOverlay = new ReadPageOverlay(this);
    }

    /** Attaches the book's chapter cache; null detaches it and drops the pages. */
    public void setPageModelCache(ShiftPageModelCache cache) {
        this.pageModelCache = cache;
        if (cache != null) {
            baseReadSeconds = totalReadSeconds;
            lastTurnTime = System.currentTimeMillis();
        }
        clearPages();
    }

    /** Forgets the laid-out pages and the page on screen. */
    public synchronized void clearPages() {
        pages.clear();
        pageIndex = 0;
        pageState = null;
    }

    /** Opens chapterIndex at the position text (paragraph:element:char) and lays out its page. */
    public synchronized boolean gotoPosition(int chapterIndex, String position) {
        if (pageModelCache == null) {
            return false;
        }
        ReadPosition read = pageModelCache.getPositionByOffset(chapterIndex,
                ShiftPageModelCache.parseFirstField(position), ShiftPageModelCache.parseMiddleField(position),
                ShiftPageModelCache.parseLastField(position));
        clearPages();
        if (read.cursor == null) {
            return false;
        }
        ChapterItem item = new ChapterItem();
        item.chapterIndex = read.chapterIndex;
        item.startCursor.moveTo(read.cursor);
        pageState = layoutChapterSlice(painter, item);
        pages.add(pageState);
        layoutWidth = getMaxWidth();
        layoutHeight = getBaseline();
        // A page opened at a position (a jump, the turn into the next chapter) drops the tail ad,
        // as the chapter list's jump does.
        ChapterTailAdManager.getInstance().resetTailData();
        return true;
    }

    /**
     * Lays the page on screen out again at its position (after the font size or line spacing
     * changed) and draws it anew; nothing before a page shows.
     */
    public void reload() {
        synchronized (this) {
            if (pageState == null) {
                return;
            }
            gotoPosition(pageState.chapterIndex, getPagePosition());
        }
        org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget widget = host.getReaderWidget();
        if (widget != null) {
            widget.reset();
            widget.flush();
        }
    }

    /** The cursor where the page on screen starts, or null. */
    public Chapter getPageStartCursor() {
        return pageState == null ? null : pageState.item.startCursor;
    }

    /** The position text of the page on screen in its chapter. */
    public String getPagePosition() {
        Chapter start = getPageStartCursor();
        if (start == null || pageModelCache == null) {
            return ShiftPageModelCache.formatPosition(0, 0, 0);
        }
        return pageModelCache.getPositionInfo(pageState.chapterIndex, start);
    }

    /** The cursor where the page on screen ends, or null. */
    public Chapter getPageEndCursor() {
        return pageState == null ? null : pageState.item.endCursor;
    }

    /** The chapter id of the page on screen from the book's catalog, or null. */
    public String getChapterId() {
        TextModelList catalog = pageModelCache == null ? null : pageModelCache.bookDirectory;
        ChapterEntry entry = catalog == null || pageState == null ? null : catalog.getChapter(pageState.chapterIndex);
        return entry == null ? null : entry.chapterId;
    }

    /** The tip over a page: the name of the chapter the position lies in, "" when unknown. */
    public static String buildTipText(TailPageView view, Chapter position) {
        if (view == null || position == null || position.isEmpty() || view.pageModelCache == null) {
            return "";
        }
        return view.pageModelCache.getChapterName(position.getChapterIndex());
    }

    /**
     * The book's read progress (0..1) at the start of the page on screen; -1 while there is no
     * page, no model cache or no page statistics to show it for.
     */
    public static float getProgressValue(TailPageView view, ChapterProgress statistics) {
        if (view == null || statistics == null || view.pageState == null || view.pageModelCache == null) {
            return -1.0F;
        }
        return view.pageModelCache.getReadProgress(view.pageState.chapterIndex, view.getPagePosition());
    }

    public static ReaderPresenter getPresenter(TailPageView view) {
        return view.host;
    }

    public static boolean isOverlayShown(TailPageView view) {
        return view.overlayShown;
    }

    public static void setOverlayShown(TailPageView view, boolean shown) {
        view.overlayShown = shown;
    }

    public static boolean isBlocked(TailPageView view) {
        return view == null || !view.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getBaseOffset() {
        return leftInset;
    }

    public int getRightInset() {
        return rightInset;
    }

    /** How the background picture (getFile) fills the page. */
    public CacheManager getFileKind() {
        return backgroundFill;
    }

    /** The page background when no picture is set: the colour profile's. */
    public ArgbColor getEmptySegment() {
        return host.getOrCreateTheme().background.getValue();
    }

    /** The height the display cutout takes at the top of the reader's window, 0 without one. */
    public int getNotchHeight() {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        Activity activity = app == null ? null : app.getCurrentActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /** The page item that cursor names (laid out when needed), or null. */
    public ChapterItem findItem(PageCursor cursor) {
        ChapterSlice slice = layoutSlice(painter, cursor);
        return slice == null ? null : slice.item;
    }

    /** Readies a page item for layout: it ends where it starts and belongs to the open book. */
    public void prepareItem(ChapterItem item) {
        item.endCursor.moveTo(item.startCursor);
        if (pageModelCache != null) {
            item.bookId = pageModelCache.bookId;
        }
    }

    /** The page item on screen, or null. */
    public ChapterItem getCurrentChapter() {
        return pageState == null ? null : pageState.item;
    }

    public ReadPageOverlay getPageOverlay() {
        return pageOverlay;
    }

    /**
     * Turns one page towards cursor (next or previous); false when there is none that way. A next
     * turn on the last page of a chapter opens the catalog's next chapter at its start (at once when
     * its text is in, else once the presenter has loaded it).
     */
    public synchronized boolean turnPage(PageCursor cursor) {
        if (!hasNext(cursor)) {
            return cursor == PageCursor.next ? turnToNextChapter() : cursor == PageCursor.previous && turnToPreviousChapter();
        }
        prepareCursor(cursor);
        pageIndex += cursor == PageCursor.previous ? -1 : cursor == PageCursor.next ? 1 : 0;
        countReadTime();
        pageState = pages.get(pageIndex);
        if (pageState.item.endCursor.isChapterEnd()) {
            // Nothing loaded the chapter-tail ad; the chapter's last page is where it shows.
            ChapterTailAdManager.getInstance().loadChapterTail(pageState.item);
        } else {
            // Turned away from its page, the tail ad hides (state 3).
            ChapterTailAdManager.getInstance().setAdState(3);
        }
        return true;
    }

    private boolean turnToNextChapter() {
        TextModelList catalog = pageModelCache == null ? null : pageModelCache.bookDirectory;
        if (pageState == null || catalog == null || !pageState.item.endCursor.isChapterEnd()) {
            return false;
        }
        if (pageState.chapterIndex + 1 >= catalog.chapterItems.size()) {
            // Nothing started the last page in page mode: past the last chapter it loads as the list reader's showLastPageIfNeeded does.
            com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.LastPageHelper.loadLastPage(host.mAppContext, host.currentBook.getNovelId(), host.currentBook, pageModelCache);
            return false;
        }
        int next = pageState.chapterIndex + 1;
        countReadTime();
        host.jumpToChapter(next, ShiftPageModelCache.formatPosition(0, 0, 0));
        return pageState != null && pageState.chapterIndex == next;
    }

    /**
     * The mirror of turnToNextChapter: a previous turn on a chapter's first page opens the chapter
     * before on its last page (on its first when its text has to be loaded first).
     */
    private boolean turnToPreviousChapter() {
        if (pageState == null || pageState.chapterIndex <= 0 || !ShiftPageModelCache.formatPosition(0, 0, 0).equals(getPagePosition())) {
            return false;
        }
        int previous = pageState.chapterIndex - 1;
        countReadTime();
        host.jumpToChapter(previous, ShiftPageModelCache.formatPosition(0, 0, 0));
        if (pageState == null || pageState.chapterIndex != previous) {
            return false;
        }
        while (hasNext(PageCursor.next)) {
            prepareCursor(PageCursor.next);
            pageIndex++;
        }
        pageState = pages.get(pageIndex);
        ChapterTailAdManager.getInstance().loadChapterTail(pageState.item);
        return true;
    }

    /** Adds the time the page left was shown to the time read; more than five minutes counts as five. */
    private void countReadTime() {
        long now = System.currentTimeMillis();
        long seconds = Math.min(now - lastTurnTime, 5 * 60 * 1000L) / 1000;
        totalReadSeconds += seconds;
        lastTurnTime = now;
        // The host's read flow counts it towards this week's reading (the reading tasks).
        com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge bridge = com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.getNovelBridge();
        if (bridge != null) {
            bridge.updateReadTime(0, seconds);
        }
    }

    /**
     * The scrolling (list) reader moved to another page (an auto-scroll step or the list coming to
     * rest; cursor is the way, null there as the list does not tell it): the time read is counted
     * as a page turn counts it, since the list turns no page of this view.
     */
    public void refreshAdConfig(PageCursor cursor) {
        countReadTime();
    }

    /**
     * Draws a laid-out page with textPainter (a page bitmap's painter): the background and the
     * header tip first, then each line's text in the text colour below the header, from the left
     * inset. The view lays out with that painter afterwards, as beginLayout does.
     */
    public void paintPage(StyledTextBase textPainter, ChapterSlice slice) {
        if (tipLayout != null) {
            tipLayout.draw(textPainter, slice.item.startCursor);
        } else {
            textPainter.prepareSegment(getEmptySegment());
        }
        beginLayout(textPainter);
        textPainter.paintSegment(getDefaultColor());
        // The tip offset reads the presenter's resources, so it counts only with a context.
        int top = getTopInset() + (tipLayout != null && host != null && host.mAppContext != null ? tipLayout.getTipOffset() : 0);
        int baseline = textPainter.getLength() - textPainter.getDescent();
        for (PageLine line : slice.lines) {
            textPainter.drawString(getBaseOffset(), top + line.top + baseline, line.source.getText(line.range));
        }
    }

    /**
     * Starts laying out with this painter (the canvas of the page bitmaps). A page painter of
     * another size than the shown page was laid out at (the first page bitmap after the measuring
     * painter, whose sizes are 1) lays that page out again at its position, so it fills the page.
     */
    public synchronized void beginLayout(StyledTextBase textPainter) {
        if (textPainter != null && textPainter != painter) {
            setPainter(textPainter);
        }
        initConfig();
        if (pageState != null && getMaxWidth() > 1 && (getMaxWidth() != layoutWidth || getBaseline() != layoutHeight)) {
            ChapterItem item = new ChapterItem();
            item.chapterIndex = pageState.chapterIndex;
            item.startCursor.moveTo(pageState.item.startCursor);
            clearPages();
            pageState = layoutItem(item, item.startCursor, item.endCursor);
            pages.add(pageState);
            layoutWidth = getMaxWidth();
            layoutHeight = getBaseline();
        }
    }

    /** Fills a page from start: lines while the page height lasts; end is left where it stops. */
    public ChapterSlice layoutItem(ChapterItem item, Chapter start, Chapter end) {
        ChapterSlice slice = new ChapterSlice(item, item.chapterIndex);
        Chapter cursor = new Chapter(start);
        int lineHeight = getLineHeight();
        int height = getHeight();
        int top = 0;
        while (!cursor.isEmpty()) {
            if (cursor.isEndOfParagraph()) {
                if (cursor.isChapterEnd() || !cursor.nextParagraph()) {
                    break;
                }
                continue;
            }
            if (!slice.lines.isEmpty() && top + lineHeight > height) {
                break;
            }
            slice.lines.add(layoutLine(cursor, top, lineHeight));
            top += lineHeight;
        }
        end.moveTo(cursor);
        // A laid-out page holds its chapter's text (state Ready) and names its chapter, as the
        // scrolling list's rows do (the bottom banner shows on such pages only).
        item.state = app.reader.model.book.page.ChapterState.Ready;
        item.chapterId = com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.getChapterCid(item.chapterIndex);
        // The page's blocks and bounds the chapter-end ad measures the space below the text by
        // (ReaderHelper.countChapterLength/getMinAdPages, ChapterTailConfig); nothing filled them.
        item.tailList = new ArrayList<>();
        for (PageLine line : slice.lines) {
            TailContainer block = new TailContainer();
            block.page = line.source;
            block.topOffset = line.top;
            block.adTotal = line.bottom - line.top;
            item.tailList.add(block);
        }
        item.pageCount = item.pageEnd = getTopInset() + height;
        item.pagePosition = getTopInset() + top;
        return slice;
    }

    /** One line from the cursor: whole words while they fit; a word wider than the line is cut. */
    public PageLine layoutLine(Chapter cursor, int top, int lineHeight) {
        BookPage paragraph = cursor.bookPage;
        int fromElement = cursor.elementIndex;
        int fromChar = cursor.charIndex;
        int maxWidth = getMaxWidth();
        int width = 0;
        while (!cursor.isEndOfParagraph()) {
            TextElement element = cursor.getElement();
            int elementWidth = element == TextElement.SPACE ? painter.getSpaceWidth()
                    : measureElement(element, cursor.charIndex);
            if (width + elementWidth > maxWidth) {
                if (width > 0 || !(element instanceof CharSlice)) {
                    if (width == 0) {
                        width = elementWidth;
                        cursor.nextWord();
                    }
                    break;
                }
                CharSlice word = (CharSlice) element;
                int end = cursor.charIndex + 1;
                while (end < word.length && measureSegment(word, cursor.charIndex, end + 1 - cursor.charIndex, false) <= maxWidth) {
                    end++;
                }
                if (end < word.length) {
                    width = measureSegment(word, cursor.charIndex, end - cursor.charIndex, false);
                    cursor.charIndex = end;
                    break;
                }
            }
            width += elementWidth;
            cursor.nextWord();
        }
        int[] range = {fromElement, fromChar, cursor.elementIndex, cursor.charIndex};
        return new PageLine(paragraph, range, top, top + lineHeight, width);
    }

    @Override
    public synchronized ChapterSlice layoutChapterSlice(StyledTextBase textPainter, ChapterItem chapter) {
        if (chapter == null || chapter.startCursor.isEmpty()) {
            return null;
        }
        beginLayout(textPainter);
        return layoutItem(chapter, chapter.startCursor, chapter.endCursor);
    }

    @Override
    public boolean isEmpty() {
        return pageState == null || pageState.lines.isEmpty();
    }

    /** Lays out the page cursor names when it is not laid out yet (the next one after the last). */
    @Override
    public synchronized void prepareCursor(PageCursor cursor) {
        int target = indexOf(cursor);
        while (pageState != null && target >= pages.size() && hasNext(cursor)) {
            ChapterSlice last = pages.get(pages.size() - 1);
            ChapterItem item = new ChapterItem();
            item.chapterIndex = last.chapterIndex;
            item.startCursor.moveTo(last.item.endCursor);
            pages.add(layoutChapterSlice(painter, item));
        }
    }

    /** Whether a page lies that way in the chapter shown. */
    @Override
    public synchronized boolean hasNext(PageCursor cursor) {
        if (pageState == null) {
            return false;
        }
        int target = indexOf(cursor);
        if (target < 0) {
            return false;
        }
        if (target < pages.size()) {
            return true;
        }
        Chapter end = pages.get(pages.size() - 1).item.endCursor;
        return !end.isEmpty() && !end.isChapterEnd();
    }

    private int indexOf(PageCursor cursor) {
        switch (cursor) {
            case previous:
                return pageIndex - 1;
            case next:
                return pageIndex + 1;
            case more_previous:
                return pageIndex - 2;
            case more_next:
                return pageIndex + 2;
            default:
                return pageIndex;
        }
    }

    @Override
    public synchronized ChapterSlice layoutSlice(StyledTextBase textPainter, PageCursor cursor) {
        prepareCursor(cursor);
        int target = indexOf(cursor);
        if (target > 0 && target == pages.size() && pages.get(target - 1).item.endCursor.isChapterEnd()) {
            // After a chapter's last page comes the next chapter's first (auto scroll draws it before
            // it turns there); its text is fetched once ahead, and the pages drawn again once it is in.
            int next = pages.get(target - 1).chapterIndex + 1;
            ReadPosition read = pageModelCache.getPositionByOffset(next, 0, 0, 0);
            if (read.cursor == null && host.currentBook != null && pageModelCache.bookDirectory != null
                    && next < pageModelCache.bookDirectory.chapterItems.size()
                    && pageModelCache.loadStatus.putIfAbsent(next, LoadStatus.PREPARING) == null) {
                AppInfo2.getLoader(host.mAppContext).dispatch(1, host.currentBook.getNovelId(), Book2.ONLINEIMMEDIATELY,
                        new OnlineChapterLoadTask(host.mAppContext, ChapterCache.buildChapterKey(host.currentBook.getNovelId(),
                                next, host.currentBook.getReadType(), 3), host.currentBook, next, 2, pageModelCache,
                                new PageChangeHandler(host, next)), false);
            }
            if (read.cursor != null) {
                ChapterItem item = new ChapterItem();
                item.chapterIndex = read.chapterIndex;
                item.startCursor.moveTo(read.cursor);
                return layoutChapterSlice(painter, item);
            }
        }
        return target >= 0 && target < pages.size() ? pages.get(target) : null;
    }

    @Override
    public int getViewHeight() {
        return footerHeight;
    }

    @Override
    public int getHeight() {
        return getAvailableHeight();
    }

    @Override
    public ReadingTipLayout getTipLayout() {
        return tipLayout;
    }

    /** The page background picture; none is set. */
    @Override
    public ZLFile getFile() {
        return null;
    }

    /** The text colour: the colour profile's. */
    @Override
    public ArgbColor getDefaultColor() {
        return host.getOrCreateTheme().text.getValue();
    }

    @Override
    public ArgbColor getColor(IndexList indices) {
        return getDefaultColor();
    }

    @Override
    public boolean isReady() {
        return pageModelCache != null && pageState != null;
    }

    /** On a line of the page on screen; expanded widens each line by half a line up and down. */
    @Override
    public boolean hitTest(int x, int y, boolean expanded) {
        if (pageState == null) {
            return false;
        }
        int offset = getTopInset() + (tipLayout != null && host != null && host.mAppContext != null ? tipLayout.getTipOffset() : 0);
        int left = getBaseOffset();
        for (PageLine line : pageState.lines) {
            int grow = expanded ? (line.bottom - line.top) / 2 : 0;
            int top = offset + line.top - grow;
            int bottom = offset + line.bottom + grow;
            if (y >= top && y < bottom && x >= left && x <= left + line.width) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsPoint(int x, int y) {
        return x >= 0 && x < getMaxWidth() && y >= getTopInset() && y < getTopInset() + getHeight();
    }

    /** Whether the page on screen shows a paragraph of [start, end]. */
    @Override
    public boolean isWithin(int start, int end) {
        if (pageState == null || pageState.lines.isEmpty()) {
            return false;
        }
        int first = pageState.lines.get(0).source.index;
        int last = pageState.lines.get(pageState.lines.size() - 1).source.index;
        return first <= end && last >= start;
    }

    @Override
    public boolean isBefore(int x, int y) {
        return pageState != null && !pageState.lines.isEmpty() && y < getTopInset() + pageState.lines.get(0).top;
    }

    @Override
    public boolean isAfter(int x, int y) {
        return pageState != null && !pageState.lines.isEmpty()
                && y >= getTopInset() + pageState.lines.get(pageState.lines.size() - 1).bottom;
    }

    @Override
    public boolean isOverlapping(int x, int y) {
        return containsPoint(x, y) && !isBefore(x, y) && !isAfter(x, y);
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The chapter index of the page at cursor (for current the chapter on screen, which the
     * presenter reports as its current chapter); 0 while no page is laid out.
     */
    @Override
    public int getLineIndex(PageCursor cursor) {
        ChapterSlice slice = layoutSlice(painter, cursor);
        return slice == null ? 0 : slice.chapterIndex;
    }

    @Override
    public boolean isFirstPage() {
        return pageIndex == 0;
    }

    /** The paragraph the page on screen starts with. */
    @Override
    public int getPageStart() {
        return pageState == null ? 0 : pageState.item.startCursor.getParagraphIndex();
    }

    @Override
    public int getTopInset() {
        return topInset;
    }

    @Override
    public int getBottomInset() {
        return bottomInset;
    }
}
