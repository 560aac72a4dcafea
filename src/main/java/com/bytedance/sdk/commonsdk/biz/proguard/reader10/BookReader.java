/*
 * Declares a book reader that opens a Book, loads pages by book id and URL with events sent to a
 * PageListener, and exposes chapter lists and titles. It also gives the current and next Chapter,
 * resolves chapter text, and can refresh or close.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader10;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

/**
 * 图书阅读器接口。
 */
public interface BookReader {

    /**
     * 打开指定图书。
     *
     * @param book       要打开的图书对象
     */
    void openBook(Book book);

    /**
     * 加载指定页面。
     *
     * @param bookId         图书标识
     * @param mBookTitleUrl  页面地址
     * @param callback       页面回调
     */
    void loadBookPage(int bookId, String mBookTitleUrl, PageListener callback);

    /**
     * 关闭当前图书。
     */
    void close();

    /**
     * 获取章节列表。
     */
    List<Session> getChapters();

    /**
     * 获取章节标题。
     */

    String getChapterTitle(int bookId);

    /**
     * This is indexed by page, while getChapterTitle and resolveText take a book id.
     */
    TaskInfo getChapterItem(int pageIndex);

    void refresh();

    String resolveText(int bookId, Chapter chapter);

    Chapter getCurrentPage();

    Chapter getNextPage();

    void setPageUrl(int pageIndex, String url);
}
