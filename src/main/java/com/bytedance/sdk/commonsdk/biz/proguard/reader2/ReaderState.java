/*
 * Wraps another ContentCallback and adds first-position work when content arrives. Each callback
 * is forwarded to listener first, and if listener is null nothing happens at all. When position is
 * 0, chapter loading schedules a delayed jump to pageIndex and logs a text-link show event, while
 * a plain result jumps to pageIndex at once. Chapter loading also dispatches a one-time reader
 * performance start event, guarded by the shared PerformanceUtil.readerStarted flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;
import app.reader.model.ChapterItem;

public class ReaderState implements ContentCallback {

    public final LiteReaderView view;
    public final ContentCallback listener;

    public final int position;
    public final int pageIndex;

    public ReaderState(LiteReaderView view, ContentCallback listener, int position,
            int pageIndex) {
        this.view = view;
        this.listener = listener;
        this.position = position;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> volumes) {
        if (listener != null) {
            listener.onChaptersLoaded(volumes);

            if (position == 0){
                // Posted to the main thread with a 300 ms delay, unlike onResult, which calls
                // showCurrentChapterPage directly.
                MainThreadPoster.runOnMainThreadDelayed(new PageScrollRunnable(this), 300L);
                ChapterExtra chapterExtra = PiratedBookRepository.getInstance().chapterExtra;
                // from and chapterId fall back to empty strings, so the event is still logged when
                // the chapter extra or the page entry is missing.
                String from = "";
                if (null != chapterExtra){
                    from = chapterExtra.from;
                }
                int pageItemIndex = pageIndex;
                // The page entry is looked up by pageIndex, not by position.
                ChapterEntry chapterEntry = ReaderHelper.getPageItem(pageItemIndex);
                String chapterId = "";
                if (null != chapterEntry){
                    chapterId = chapterEntry.chapterId;
                }
                EventLogger2.logEvent(
                        "1024",
                        "show",
                        "reader_content",
                        "operating",
                        from,
                        chapterId,
                        "textlink");
            }

            if (ReaderHelper.getLiteReaderActivity() != null) {
                Book book = PiratedBookRepository.getInstance().book;
                if (book != null) {
                    EventDispatcher dispatcher = ReaderInstanceHolder
                            .sInstance.statisticListener;
                    // readerStarted is a static flag set to true after the first dispatch, so
                    // later loads through any ReaderState skip this event.
                    if (null != dispatcher && !PerformanceUtil.readerStarted) {
                        //for performance log
                        dispatcher.dispatch(
                                ReaderEvent.EVENT_READER_PERFORMANCE_START_READER,
                                System.currentTimeMillis() + "",
                                book.getNovelId() + "",
                                book.getChapterId(),
                                "listview",
                                "ready");
                        PerformanceUtil.readerStarted = true;
                    }
                }
            }
        }
    }

    @Override
    public void onResult(String result) {
        if (listener != null) {
            listener.onResult(result);
            if (position == 0) {
                // Unlike onChaptersLoaded, this jump runs immediately on the calling thread.
                view.showCurrentChapterPage(pageIndex);
            }
        }
    }
}
