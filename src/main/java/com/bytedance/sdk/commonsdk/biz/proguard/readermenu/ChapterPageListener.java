package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;

/**
 * The chapter menu's listener on its catalog header: a click there leads away from the page (the
 * book's detail), so the reader's menu closes.
 */
public class ChapterPageListener implements ReaderPagerTabBar.PageListener {
    public final ReaderMenuController controller;

    public ChapterPageListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onHeaderClick() {
        controller.hideMenu();
    }

    @Override
    public void onChapterHeaderClick() {
        controller.hideMenu();
    }
}
