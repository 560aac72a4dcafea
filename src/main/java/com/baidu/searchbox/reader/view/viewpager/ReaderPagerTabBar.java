package com.baidu.searchbox.reader.view.viewpager;

/**
 * The tab bar of the reader's catalog pages. Its listener is told of clicks on the catalog's
 * book header.
 */
public class ReaderPagerTabBar {

    public interface PageListener {
        /** The header's detail part was clicked. */
        void onHeaderClick();

        /** The header was clicked and the book's detail was asked for. */
        void onChapterHeaderClick();
    }
}
